// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
