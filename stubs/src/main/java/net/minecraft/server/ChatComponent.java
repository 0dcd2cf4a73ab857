// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package net.minecraft.server;

import com.google.gson.JsonParser;

/** A JSON text component of any version, read with Gson. */
public class ChatComponent {
	final String text;

	protected ChatComponent(String json) {
		text = JsonParser.parseString(json).getAsJsonObject().get("text").getAsString();
	}
}
