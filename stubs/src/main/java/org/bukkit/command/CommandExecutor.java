// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
