// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package net.minecraft.server.v1_8_R1;

public class IChatBaseComponent extends net.minecraft.server.ChatComponent {
	IChatBaseComponent(String json) {
		super(json);
	}
}
