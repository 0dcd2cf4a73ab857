// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
