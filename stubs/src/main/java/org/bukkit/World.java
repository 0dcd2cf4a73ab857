// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/** One flat world: STONE below y 64, AIR from there up, but for the blocks that were set. */
public class World {
	private final Map<String, Material> blocks = new HashMap<String, Material>();
	public final List<Entity> entities = new ArrayList<Entity>();

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Material getTypeAt(int x, int y, int z) {
		Material type = blocks.get(x + " " + y + " " + z);
		return type != null ? type : y < 64 ? Material.STONE : Material.AIR;
	}

	public void setTypeAt(int x, int y, int z, Material type) {
		blocks.put(x + " " + y + " " + z, type);
		Bukkit.getServer().print("block " + x + " " + y + " " + z + " " + type);
	}

	public void playEffect(Location location, Effect effect, int data) {
		Bukkit.getServer().print("effect " + effect + " " + data + " at " + location);
	}

	public void playEffect(Location location, Effect effect, int data, int radius) {
		playEffect(location, effect, data);
	}

	public Item dropItem(Location location, ItemStack item) {
		return new Item(location, item);
	}
}
