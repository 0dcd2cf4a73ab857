// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.craftbukkit.v1_8_R2.entity;

public class CraftPlayer extends org.bukkit.entity.Player {
	public CraftPlayer(String name) {
		super(name);
	}
}
