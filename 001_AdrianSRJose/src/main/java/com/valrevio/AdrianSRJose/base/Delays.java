/*
 * Tracks named cooldowns as an end time per player under each name, plus one callback per name.
 * createNewDelay registers a callback and addDelay records or overwrites an end time.
 * hasActiveDelay checks an end time against the clock by itself, while the repeating task from the
 * constructor walks every entry each second and feeds the callbacks.
 */
package com.valrevio.AdrianSRJose.base;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Named cooldowns per player. Once a second each running delay's callback gets the whole seconds
 * left; at 0 or less the delay ends.
 */
public class Delays {

	private static Delays instance;

	/**
	 * Looked up for every entry on each pass, so a name needs its callback before players are
	 * added under it.
	 */
	private final Map<String, DelayUpdate> updates = new HashMap<String, DelayUpdate>();
	private final Map<String, Map<Player, Long>> ends = new HashMap<String, Map<Player, Long>>();

	public Delays(JavaPlugin plugin) {
		instance = this;
		new BukkitRunnable() {
			@Override
			public void run() {
				long now = System.currentTimeMillis();
				for (Map.Entry<String, Map<Player, Long>> delay : ends.entrySet()) {
					Iterator<Map.Entry<Player, Long>> players = delay.getValue().entrySet().iterator();
					while (players.hasNext()) {
						Map.Entry<Player, Long> end = players.next();
						// Truncates toward zero: 9500 ms left gives 9, and 900 ms gives 0, which
						// ends the delay on this pass.
						int secondsLeft = (int) ((end.getValue() - now) / 1000);
						if (secondsLeft <= 0) {
							players.remove();
						}
						// Also called after the removal, so each callback's last call gets 0 or
						// less.
						updates.get(delay.getKey()).update(end.getKey(), secondsLeft);
					}
				}
			}
		}.runTaskTimer(plugin, 20, 20);
	}

	public static Delays getInstance() {
		return instance;
	}

	public void createNewDelay(String name, DelayUpdate update) {
		updates.put(name, update);
	}

	public void addDelay(Player player, long endMillis, String name) {
		if (!ends.containsKey(name)) {
			ends.put(name, new HashMap<Player, Long>());
		}
		ends.get(name).put(player, endMillis);
	}

	public boolean hasActiveDelay(Player player, String name) {
		Long end = ends.containsKey(name) ? ends.get(name).get(player) : null;
		return end != null && System.currentTimeMillis() < end;
	}
}
