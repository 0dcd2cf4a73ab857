// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package net.minecraft.server;

/** A chat packet of any version: its text, and whether it goes to the action bar. */
public abstract class Packet {
	final String text;
	final boolean actionBar;

	protected Packet(ChatComponent component, boolean actionBar) {
		this.text = component.text;
		this.actionBar = actionBar;
	}
}
