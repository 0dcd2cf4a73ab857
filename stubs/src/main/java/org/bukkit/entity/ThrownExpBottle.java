// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class ThrownExpBottle extends Projectile {
	public ThrownExpBottle(Location location, Vector velocity, Entity shooter) {
		super(EntityType.THROWN_EXP_BOTTLE, location, velocity, shooter);
	}
}
