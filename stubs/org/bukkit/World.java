// Stand-in for the Bukkit API: a loaded world and its metadata.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Only a name and metadata, where Bukkit's World is a server-implemented interface.
 */
public class World {
	private final String name;
	private final Map<String, List<MetadataValue>> metadata = new HashMap<>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setMetadata(String key, MetadataValue value) {
		removeMetadata(key, value.getOwningPlugin());
		metadata.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
	}

	public List<MetadataValue> getMetadata(String key) {
		return new ArrayList<>(metadata.getOrDefault(key, new ArrayList<>()));
	}

	public boolean hasMetadata(String key) {
		return !getMetadata(key).isEmpty();
	}

	public void removeMetadata(String key, JavaPlugin owningPlugin) {
		metadata.getOrDefault(key, new ArrayList<>()).removeIf(v -> v.getOwningPlugin() == owningPlugin);
	}
}
