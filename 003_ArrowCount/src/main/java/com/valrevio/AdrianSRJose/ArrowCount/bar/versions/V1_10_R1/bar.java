/*
 * Sends a text to a player on v1_10_R1 internals by wrapping it in a JSON text object, parsing
 * that with ChatSerializer and sending a chat packet built with the byte 2; the player must be
 * this build's CraftPlayer.
 */
package com.valrevio.AdrianSRJose.ArrowCount.bar.versions.V1_10_R1;

import com.valrevio.AdrianSRJose.ArrowCount.bar.Bar;

import net.minecraft.server.v1_10_R1.IChatBaseComponent;
import net.minecraft.server.v1_10_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_10_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class bar implements Bar {
		public void enviarMensaje(Player p, String mess) {
		   	IChatBaseComponent actionComponent =  IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + mess + "\"}");
		    PacketPlayOutChat actionPacket = new PacketPlayOutChat(actionComponent, (byte)2);
		    ((CraftPlayer)p).getHandle().playerConnection.sendPacket(actionPacket);
		}
}
