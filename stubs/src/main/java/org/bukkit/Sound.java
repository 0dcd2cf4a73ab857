// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit;

/** The old names of v1_8 servers and the ENTITY_ names of v1_9 to v1_12 side by side. */
public enum Sound {
	CHICKEN_WALK, WITHER_SHOOT, ZOMBIE_INFECT, ENTITY_CHICKEN_STEP, ENTITY_WITHER_SHOOT, ENTITY_ZOMBIE_INFECT
}
