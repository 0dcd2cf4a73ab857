// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package net.minecraft.server.v1_8_R3;

/** Position 2 is the action bar. */
public class PacketPlayOutChat extends net.minecraft.server.Packet {
	public PacketPlayOutChat(IChatBaseComponent component, byte position) {
		super(component, position == 2);
	}
}
