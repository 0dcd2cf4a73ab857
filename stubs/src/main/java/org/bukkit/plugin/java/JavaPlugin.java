// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

/** A plugin's main class; the server gives it its name, data folder, class loader and commands. */
public abstract class JavaPlugin implements CommandExecutor {
	private String name;
	private File dataFolder;
	private ClassLoader loader;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;

	public final void init(String name, File dataFolder, ClassLoader loader, Map<?, ?> commands) {
		this.name = name;
		this.dataFolder = dataFolder;
		this.loader = loader;
		if (commands != null) {
			for (Map.Entry<?, ?> command : commands.entrySet()) {
				String usage = String.valueOf(((Map<?, ?>) command.getValue()).get("usage"));
				this.commands.put(command.getKey().toString().toLowerCase(), new PluginCommand(command.getKey().toString(), usage, this));
			}
		}
	}

	public String getName() {
		return name;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/** The command of that name in plugin.yml, any case; null when it declares none. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}

	public FileConfiguration getConfig() {
		try {
			if (config == null) {
				config = FileConfiguration.load(configFile(), loader.getResourceAsStream("config.yml"));
			}
			return config;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Copies the jar's config.yml when the plugin has none on disk. */
	public void saveDefaultConfig() {
		try (InputStream in = loader.getResourceAsStream("config.yml")) {
			if (!configFile().exists()) {
				dataFolder.mkdirs();
				Files.copy(in, configFile().toPath());
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
