/*
 * Sends a text to a player on v1_8_R2 internals by parsing a JSON text object with the nested
 * ChatSerializer and sending a chat packet with the byte 2; the player must be this build's
 * CraftPlayer.
 */
package com.valrevio.AdrianSRJose.ArrowCount.bar.versions.V1_8_R2;

import com.valrevio.AdrianSRJose.ArrowCount.bar.Bar;

import net.minecraft.server.v1_8_R2.IChatBaseComponent;
import net.minecraft.server.v1_8_R2.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_8_R2.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class bar implements Bar {
    public void enviarMensaje(Player p, String mess) {
        IChatBaseComponent barraComponente = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + mess + "\"}");
        PacketPlayOutChat barraPaquete = new PacketPlayOutChat(barraComponente, (byte)2);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(barraPaquete);
    }
}
