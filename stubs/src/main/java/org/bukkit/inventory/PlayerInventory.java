// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

/** 36 slots; slot 0 is the item in hand, and items given go to the first free slot after it. */
public class PlayerInventory {
	private final ItemStack[] items = new ItemStack[36];

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public void addItem(ItemStack item) {
		for (int slot = 1; slot < items.length; slot++) {
			if (items[slot] == null) {
				items[slot] = item;
				return;
			}
		}
	}

	/** Takes one item of that type from the first stack that holds it. */
	public void removeOne(Material type) {
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null && items[slot].getType() == type) {
				items[slot].setAmount(items[slot].getAmount() - 1);
				if (items[slot].getAmount() <= 0) {
					items[slot] = null;
				}
				return;
			}
		}
	}

	public HashMap<Integer, ItemStack> all(Material type) {
		HashMap<Integer, ItemStack> found = new HashMap<Integer, ItemStack>();
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null && items[slot].getType() == type) {
				found.put(slot, items[slot]);
			}
		}
		return found;
	}

	public boolean containsAtLeast(ItemStack item, int amount) {
		int count = 0;
		for (ItemStack stack : all(item.getType()).values()) {
			count += stack.getAmount();
		}
		return count >= amount;
	}
}
