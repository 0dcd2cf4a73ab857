// Part of the stand-in Bukkit server (see README.md and stand-in.md): not the game.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Values under dotted paths. A path this section does not set reads from the defaults that its
 * root holds (the jar's config.yml); isSet looks at this section alone.
 */
public class ConfigurationSection {
	protected final Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final ConfigurationSection root;
	private final String prefix;
	protected ConfigurationSection defaults;

	protected ConfigurationSection(ConfigurationSection root, String prefix) {
		this.root = root != null ? root : this;
		this.prefix = prefix;
	}

	private Object own(String path) {
		String[] keys = path.split("\\.");
		ConfigurationSection section = this;
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.values.get(keys[i]);
			if (!(child instanceof ConfigurationSection)) {
				return null;
			}
			section = (ConfigurationSection) child;
		}
		return section.values.get(keys[keys.length - 1]);
	}

	public Object get(String path) {
		Object value = own(path);
		return value != null || root.defaults == null ? value : root.defaults.get(prefix + path);
	}

	public boolean isSet(String path) {
		return own(path) != null;
	}

	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			values.put(path, value);
			return;
		}
		String key = path.substring(0, dot);
		if (!(values.get(key) instanceof ConfigurationSection)) {
			values.put(key, new ConfigurationSection(root, prefix + key + "."));
		}
		((ConfigurationSection) values.get(key)).set(path.substring(dot + 1), value);
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection(root, prefix + path + ".");
		set(path, section);
		return section;
	}

	public boolean isConfigurationSection(String path) {
		return get(path) instanceof ConfigurationSection;
	}

	/** This section's own child; one only in the defaults is made here, empty, and returned. */
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = own(path);
		if (value instanceof ConfigurationSection) {
			return (ConfigurationSection) value;
		}
		return isConfigurationSection(path) ? createSection(path) : null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/** Fills this section from a map YAML gave. */
	protected void fill(Map<?, ?> map) {
		for (Map.Entry<?, ?> entry : map.entrySet()) {
			String key = String.valueOf(entry.getKey());
			if (entry.getValue() instanceof Map) {
				createSection(key).fill((Map<?, ?>) entry.getValue());
			} else {
				values.put(key, entry.getValue());
			}
		}
	}

	/** The map YAML writes. */
	protected Map<String, Object> toMap() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			Object value = entry.getValue();
			map.put(entry.getKey(), value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value);
		}
		return map;
	}
}
