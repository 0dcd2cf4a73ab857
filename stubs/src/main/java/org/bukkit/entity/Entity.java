// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.BlockFace;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.util.Vector;

/** An entity of the flat world, moved by the server's ticks. */
public class Entity {
	private final EntityType type;
	private Location location;
	private Vector velocity;
	private boolean dead, onGround;
	private double fallFrom;
	private int groundTicks;
	private final Set<String> metadata = new HashSet<String>();

	public Entity(EntityType type, Location location, Vector velocity) {
		this.type = type;
		this.location = location.clone();
		this.velocity = velocity;
		this.fallFrom = location.getY();
		location.getWorld().entities.add(this);
	}

	public EntityType getType() {
		return type;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	public void setVelocity(Vector velocity) {
		this.velocity = velocity.clone();
		if (velocity.getX() != 0 || velocity.getY() != 0 || velocity.getZ() != 0) {
			onGround = false;
		}
		Bukkit.getServer().print("velocity " + this + " " + velocity);
	}

	public boolean teleport(Location location) {
		place(location);
		Bukkit.getServer().print("teleport " + this + " " + location);
		return true;
	}

	/** Puts the entity there, on the ground when the block under it is not AIR. */
	public void place(Location location) {
		this.location = location.clone();
		fallFrom = location.getY();
		onGround = location.getBlock().getRelative(BlockFace.DOWN).getType() != Material.AIR;
	}

	public void setRotation(float yaw, float pitch) {
		location = new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), yaw, pitch);
	}

	public boolean isOnGround() {
		return onGround;
	}

	public boolean isDead() {
		return dead;
	}

	public void remove() {
		dead = true;
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.add(key);
	}

	public boolean hasMetadata(String key) {
		return metadata.contains(key);
	}

	/** One server tick: the move of an entity in the air, its landing on top of what it hit, its end. */
	public void tick() {
		if (dead) {
			return;
		}
		if (onGround) {
			dead = type == EntityType.ARROW && ++groundTicks >= 1200;
			return;
		}
		location.add(velocity.getX(), velocity.getY(), velocity.getZ());
		velocity.setY(velocity.getY() - 0.08);
		fallFrom = Math.max(fallFrom, location.getY());
		if (location.getBlock().getType() != Material.AIR) {
			do {
				location.setY(Math.floor(location.getY()) + 1);
			} while (location.getBlock().getType() != Material.AIR);
			velocity = new Vector();
			onGround = true;
			dead = type == EntityType.SNOWBALL || type == EntityType.EGG || type == EntityType.THROWN_EXP_BOTTLE;
			landed(fallFrom - location.getY());
		}
		moved();
	}

	void landed(double fall) {
	}

	void moved() {
	}

	@Override
	public String toString() {
		return type.toString();
	}
}
