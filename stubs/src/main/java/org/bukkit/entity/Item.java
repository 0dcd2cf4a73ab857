// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class Item extends Entity {
	public Item(Location location, ItemStack item) {
		super(EntityType.DROPPED_ITEM, location, new Vector());
	}

	public void setPickupDelay(int ticks) {
	}
}
