// Stand-in for the Bukkit API: a metadata value that stays as it was set.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue extends MetadataValue {
	public FixedMetadataValue(JavaPlugin owningPlugin, Object value) {
		super(owningPlugin, value);
	}
}
