/*
 * Sends a text to a player on v1_12_R1 internals as a JSON text object parsed by ChatSerializer,
 * with the chat packet typed by ChatMessageType.GAME_INFO rather than a byte; the player must be
 * this build's CraftPlayer.
 */
package com.valrevio.AdrianSRJose.ArrowCount.bar.versions.V1_12_R1;

import com.valrevio.AdrianSRJose.ArrowCount.bar.Bar;

import net.minecraft.server.v1_12_R1.ChatMessageType;
import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class bar implements Bar {
		public void enviarMensaje(Player p, String mess) {
		   	IChatBaseComponent actionComponent =  IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + mess + "\"}");
		    PacketPlayOutChat actionPacket = new PacketPlayOutChat(actionComponent, ChatMessageType.GAME_INFO);
		    ((CraftPlayer)p).getHandle().playerConnection.sendPacket(actionPacket);
		}
}
