// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package net.minecraft.server.v1_12_R1;

public class IChatBaseComponent extends net.minecraft.server.ChatComponent {
	IChatBaseComponent(String json) {
		super(json);
	}

	public static class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			return new IChatBaseComponent(json);
		}
	}
}
