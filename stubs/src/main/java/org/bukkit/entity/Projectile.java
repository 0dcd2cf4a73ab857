// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class Projectile extends Entity {
	private final Entity shooter;

	public Projectile(EntityType type, Location location, Vector velocity, Entity shooter) {
		super(type, location, velocity);
		this.shooter = shooter;
	}

	public Entity getShooter() {
		return shooter;
	}
}
