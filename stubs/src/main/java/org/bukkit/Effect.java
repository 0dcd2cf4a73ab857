// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit;

public enum Effect {
	BOW_FIRE, COLOURED_DUST, CRIT, EXTINGUISH, FIREWORKS_SPARK, FLAME, HEART, MAGIC_CRIT, MOBSPAWNER_FLAMES, SLIME,
	SMOKE, SNOWBALL_BREAK, SPELL, STEP_SOUND, TILE_BREAK, VILLAGER_THUNDERCLOUD
}
