// Stand-in for the Bukkit API: a plug-in described by the plugin.yml on the class path.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	/**
	 * Read once from the class path's plugin.yml and shared by every plug-in, where Bukkit gives
	 * each plug-in its own description.
	 */
	public static final Map<String, Object> DESCRIPTION = new Yaml()
			.load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
	private final Path configFile = Paths.get("plugins", (String) DESCRIPTION.get("name"), "config.yml");
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private FileConfiguration config;

	public FileConfiguration getConfig() {
		if (config == null) {
			try {
				config = new FileConfiguration(configFile, getClass().getResourceAsStream("/config.yml"));
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return config;
	}

	public void saveConfig() {
		getConfig().save(configFile);
	}

	public PluginCommand getCommand(String name) {
		if (!((Map<?, ?>) DESCRIPTION.get("commands")).containsKey(name)) {
			return null;
		}
		return commands.computeIfAbsent(name, n -> new PluginCommand());
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
