// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Fish extends Projectile {
	public Fish(Location location, Vector velocity, Entity shooter) {
		super(EntityType.FISHING_HOOK, location, velocity, shooter);
	}
}
