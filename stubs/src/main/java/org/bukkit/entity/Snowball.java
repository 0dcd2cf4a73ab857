// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Snowball extends Projectile {
	public Snowball(Location location, Vector velocity, Entity shooter) {
		super(EntityType.SNOWBALL, location, velocity, shooter);
	}
}
