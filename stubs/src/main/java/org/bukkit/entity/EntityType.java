// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.entity;

public enum EntityType {
	ARROW, DROPPED_ITEM, EGG, FISHING_HOOK, PLAYER, SNOWBALL, THROWN_EXP_BOTTLE
}
