// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.command;

public interface CommandSender {
	boolean hasPermission(String permission);

	void sendMessage(String message);
}
