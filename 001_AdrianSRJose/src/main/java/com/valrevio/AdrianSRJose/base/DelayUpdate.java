/*
 * Callback given a player and the seconds left on their delay.
 */
package com.valrevio.AdrianSRJose.base;

import org.bukkit.entity.Player;

public interface DelayUpdate {
	public void update(Player player, int secondsLeft);
}
