/*
 * Loads team spawn points from the config into world metadata on enable, connects the ms command
 * and the three listeners, and writes the metadata back to the config on disable. The config keeps
 * each point under Spawnpoint.<world>.<team> with x, y and z children. In memory, each world
 * carries an "ms" metadata map from team name to those three values, which the command and
 * listeners read and change between enable and disable.
 */
package de.renviza.multipleSpawns.main;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MultipleSpawnsPlugin extends JavaPlugin {
	/**
	 * Set in onEnable and read by the other classes through getPlugin(); it is null until then.
	 */
	private static MultipleSpawnsPlugin plugin;
	FileConfiguration config = this.getConfig();

	@SuppressWarnings("deprecation")
	@Override
	public void onEnable() {
		// Must be assigned before MsCommand is built, since that class's field initializer calls
		// getPlugin().getConfig().
		plugin = this;
		if (config.contains("Spawnpoint")) {
			for (String world : config.getConfigurationSection("Spawnpoint").getKeys(false)) {
				Map<String, Map<String, Double>> teamSpawns = new HashMap<>();
				for (String team : config.getConfigurationSection("Spawnpoint").getConfigurationSection(world)
						.getKeys(false)) {
					Map<String, Double> spawn = new HashMap<String, Double>();
					// Each value is cast to Number, so a whole number in the file (an Integer) loads
					// as well as a decimal one.
					spawn.put("x", ((Number) config.getConfigurationSection("Spawnpoint").getConfigurationSection(world)
							.getConfigurationSection(team).get("x")).doubleValue());
					spawn.put("y", ((Number) config.getConfigurationSection("Spawnpoint").getConfigurationSection(world)
							.getConfigurationSection(team).get("y")).doubleValue());
					spawn.put("z", ((Number) config.getConfigurationSection("Spawnpoint").getConfigurationSection(world)
							.getConfigurationSection(team).get("z")).doubleValue());
					teamSpawns.put(team, spawn);
					// Set again after each team, so the world ends up holding the map with all its
					// teams; unloaded worlds are skipped.
					if (Bukkit.getWorld(world) != null) {
						Bukkit.getWorld(world).setMetadata("ms", new FixedMetadataValue(getPlugin(), teamSpawns));
					}
				}
			}
		}
		this.getCommand("ms").setExecutor(new MsCommand());
		// Executor and tab completer are two separate MsCommand objects; both read the same plugin
		// config.
		this.getCommand("ms").setTabCompleter(new MsCommand());
		PluginManager pluginManager = Bukkit.getPluginManager();
		pluginManager.registerEvents(new RespawnEvent(), this);
		pluginManager.registerEvents(new BedEnterEvent(), this);
		pluginManager.registerEvents(new WorldTravelEvent(), this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onDisable() {
		List<World> worlds = Bukkit.getWorlds();
		for (World world : worlds) {
			if (world.hasMetadata("ms")) {
				Map<String, Map<String, Double>> teamSpawns = (Map<String, Map<String, Double>>) world.getMetadata("ms")
						.get(0).value();
				// Keys are only set here, never removed, so config entries for teams or worlds
				// missing from the metadata stay in the file unchanged.
				for (String team : teamSpawns.keySet()) {
					config.set("Spawnpoint." + world.getName() + "." + team + ".x", teamSpawns.get(team).get("x"));
					config.set("Spawnpoint." + world.getName() + "." + team + ".y", teamSpawns.get(team).get("y"));
					config.set("Spawnpoint." + world.getName() + "." + team + ".z", teamSpawns.get(team).get("z"));
				}
			}
		}
		this.saveConfig();
	}

	public static MultipleSpawnsPlugin getPlugin() {
		return plugin;
	}
}
