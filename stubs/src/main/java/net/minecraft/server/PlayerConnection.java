// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package net.minecraft.server;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/** Shows what a packet carries on the player's action bar or in the chat. */
public class PlayerConnection {
	private final Player player;

	PlayerConnection(Player player) {
		this.player = player;
	}

	public void sendPacket(Packet packet) {
		Bukkit.getServer().print((packet.actionBar ? "action bar " : "chat ") + player.getName() + ": " + packet.text);
	}
}
