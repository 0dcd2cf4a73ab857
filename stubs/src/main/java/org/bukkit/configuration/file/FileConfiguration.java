// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A plugin's config.yml, with the jar's config.yml as its defaults. */
public class FileConfiguration extends ConfigurationSection {
	public FileConfiguration() {
		super(null, "");
	}

	/** Reads the file when it exists, over the defaults when there are some. */
	public static FileConfiguration load(File file, InputStream defaults) throws IOException {
		FileConfiguration config = new FileConfiguration();
		if (defaults != null) {
			FileConfiguration jar = new FileConfiguration();
			jar.fill(read(defaults));
			config.defaults = jar;
		}
		if (file.exists()) {
			config.fill(read(new FileInputStream(file)));
		}
		return config;
	}

	private static Map<?, ?> read(InputStream in) throws IOException {
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			return (Map<?, ?>) new Yaml().load(reader);
		}
	}

	public void save(File file) throws IOException {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(toMap(), writer);
		}
	}
}
