// Stand-in for the Bukkit API: the server's state, set up by StandInServer.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Holds state set by StandInServer.start; real Bukkit asks its Server instead.
 */
public final class Bukkit {
	static final Map<String, World> worlds = new LinkedHashMap<>();
	static ScoreboardManager scoreboardManager;
	static PluginManager pluginManager;

	public static ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public static World getWorld(String name) {
		return worlds.get(name);
	}

	public static List<World> getWorlds() {
		return new ArrayList<>(worlds.values());
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}
}
