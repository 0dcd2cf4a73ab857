/*
 * On v1_11_R1 internals, puts the text in a JSON text object, parses it with the nested
 * ChatSerializer and sends the player a chat packet carrying the byte 2 through their connection;
 * the cast needs this build's CraftPlayer.
 */
package com.valrevio.AdrianSRJose.ArrowCount.bar.versions.V1_11_R1;

import com.valrevio.AdrianSRJose.ArrowCount.bar.Bar;

import net.minecraft.server.v1_11_R1.IChatBaseComponent;
import net.minecraft.server.v1_11_R1.PacketPlayOutChat;

import org.bukkit.craftbukkit.v1_11_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class bar implements Bar {
    public void enviarMensaje(Player p, String mess) {
        IChatBaseComponent barraComponente = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + mess + "\"}");
        PacketPlayOutChat barraPaquete = new PacketPlayOutChat(barraComponente, (byte)2);
        ((CraftPlayer)p).getHandle().playerConnection.sendPacket(barraPaquete);
    }
}
