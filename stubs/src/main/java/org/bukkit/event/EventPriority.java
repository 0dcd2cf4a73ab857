// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.event;

/** The order handlers run in, first to last. */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
