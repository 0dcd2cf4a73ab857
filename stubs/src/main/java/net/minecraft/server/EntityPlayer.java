// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package net.minecraft.server;

import org.bukkit.entity.Player;

/** A player's handle on every version; its connection plays the client's part. */
public class EntityPlayer {
	public final PlayerConnection playerConnection;

	public EntityPlayer(Player player) {
		playerConnection = new PlayerConnection(player);
	}
}
