// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Egg extends Projectile {
	public Egg(Location location, Vector velocity, Entity shooter) {
		super(EntityType.EGG, location, velocity, shooter);
	}
}
