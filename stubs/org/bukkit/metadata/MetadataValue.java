// Stand-in for the Bukkit API: a metadata value and the plug-in that owns it.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class MetadataValue {
	private final JavaPlugin owningPlugin;
	private final Object value;

	protected MetadataValue(JavaPlugin owningPlugin, Object value) {
		this.owningPlugin = owningPlugin;
		this.value = value;
	}

	public Object value() {
		return value;
	}

	public JavaPlugin getOwningPlugin() {
		return owningPlugin;
	}
}
