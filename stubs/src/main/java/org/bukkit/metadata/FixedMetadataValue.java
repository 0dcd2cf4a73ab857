// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {
	public FixedMetadataValue(JavaPlugin owningPlugin, Object value) {
	}
}
