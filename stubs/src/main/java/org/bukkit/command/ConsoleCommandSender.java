// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.command;

import org.bukkit.Bukkit;

/** The console has every permission; what it is sent prints as it comes. */
public class ConsoleCommandSender implements CommandSender {
	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}
}
