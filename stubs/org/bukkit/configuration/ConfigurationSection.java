// Stand-in for the Bukkit API: values under dotted paths over nested sections.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {
	protected final Map<String, Object> map;
	protected ConfigurationSection defaults;

	public ConfigurationSection(Map<String, Object> map) {
		this.map = map;
	}

	/**
	 * Ignores deep and returns only top-level keys; Bukkit with true lists nested paths too.
	 */
	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	public Object get(String path) {
		int dot = path.lastIndexOf('.');
		ConfigurationSection section = dot < 0 ? this : getConfigurationSection(path.substring(0, dot));
		Object value = section == null ? null : section.map.get(path.substring(dot + 1));
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		// A non-string throws here; Bukkit returns its toString.
		return (String) get(path);
	}

	@SuppressWarnings("unchecked")
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		String[] keys = path.split("\\.", 2);
		if (keys.length == 1) {
			map.put(path, value);
		} else {
			new ConfigurationSection((Map<String, Object>) map.computeIfAbsent(keys[0], k -> new LinkedHashMap<>()))
					.set(keys[1], value);
		}
	}
}
