// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutChat extends net.minecraft.server.Packet {
	public PacketPlayOutChat(IChatBaseComponent component, ChatMessageType type) {
		super(component, type == ChatMessageType.GAME_INFO);
	}
}
