// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit;

public enum GameMode {
	SURVIVAL, CREATIVE, SPECTATOR
}
