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

	public Set<String> getKeys(boolean deep) {
		return map.keySet();
	}

	@SuppressWarnings("unchecked")
	public Object get(String path) {
		String[] keys = path.split("\\.", 2);
		Object value = map.get(keys[0]);
		if (keys.length == 2) {
			value = value instanceof Map ? new ConfigurationSection((Map<String, Object>) value).get(keys[1]) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public boolean contains(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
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
