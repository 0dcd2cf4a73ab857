// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package net.minecraft.server.v1_12_R1;

public enum ChatMessageType {
	CHAT, GAME_INFO
}
