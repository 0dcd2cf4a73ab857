// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Arrow extends Projectile {
	public Arrow(Location location, Vector velocity, Entity shooter) {
		super(EntityType.ARROW, location, velocity, shooter);
	}
}
