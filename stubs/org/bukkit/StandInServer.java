// Stand-in for the Bukkit server: loads the plug-in of plugin.yml and runs console lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public final class StandInServer {
	/** Loads three worlds, then creates and enables the plug-in. */
	public static JavaPlugin start() throws ReflectiveOperationException {
		Bukkit.worlds.clear();
		for (String name : new String[] { "world", "world_nether", "world_the_end" }) {
			Bukkit.worlds.put(name, new World(name));
		}
		Bukkit.scoreboardManager = new ScoreboardManager();
		Bukkit.pluginManager = new PluginManager();
		// Builds plugin.yml's main class by reflection and enables it at once; a real server loads
		// jars and calls onLoad first.
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) JavaPlugin.DESCRIPTION.get("main"))
				.getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public static void main(String[] args) throws Exception {
		JavaPlugin plugin = start();
		Scoreboard board = Bukkit.getScoreboardManager().getMainScoreboard();
		PluginManager events = Bukkit.getPluginManager();
		Map<String, Player> players = new HashMap<>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			// A tab line keeps its trailing space as an empty last argument.
			String[] w = (line.startsWith("tab ") ? line : line.trim()).split(" +", -1);
			Player p = w.length > 1 ? players.get(w[1]) : null;
			try {
				if (line.startsWith("team add ")) {
					board.registerNewTeam(w[2]);
					System.out.println("Added team " + w[2]);
				} else if (line.startsWith("team join ")) {
					board.getTeam(w[2]).addEntry(w[3]);
					System.out.println(w[3] + " joined team " + w[2]);
				} else if (w[0].equals("tp")) {
					Location to = new Location(Bukkit.getWorld(w[2]), Double.parseDouble(w[3]),
							Double.parseDouble(w[4]), Double.parseDouble(w[5]));
					if (p == null) {
						players.put(w[1], p = new Player(w[1], to));
					}
					World from = p.getWorld();
					p.teleport(to);
					if (from != to.getWorld()) {
						events.callEvent(new PlayerChangedWorldEvent(p));
					}
					System.out.println(p.getName() + " is in " + p.getLocation());
				} else if (w[0].equals("sleep")) {
					events.callEvent(new PlayerBedEnterEvent(p, new Block(new Location(p.getWorld(),
							Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])))));
					System.out.println(w[1] + " entered a bed");
				} else if (w[0].equals("kill")) {
					// Respawn always starts from world 0 64 0, where a real server uses a bed or
					// the world's spawn.
					PlayerRespawnEvent event = new PlayerRespawnEvent(p, new Location(Bukkit.getWorld("world"), 0, 64, 0));
					events.callEvent(event);
					p.teleport(event.getRespawnLocation());
					System.out.println(p.getName() + " is in " + p.getLocation());
				} else if (w[0].equals("as")) {
					plugin.getCommand(w[2]).execute(p, w[2], Arrays.copyOfRange(w, 3, w.length));
				} else if (w[0].equals("tab")) {
					System.out.println(plugin.getCommand(w[2]).tabComplete(p, w[2], Arrays.copyOfRange(w, 3, w.length)));
				} else if (plugin.getCommand(w[0]) != null) {
					plugin.getCommand(w[0]).execute(System.out::println, w[0], Arrays.copyOfRange(w, 1, w.length));
				} else {
					System.out.println("Unknown command: " + line);
				}
			} catch (Exception e) {
				System.out.println("Error: " + e);
			}
		}
		plugin.onDisable();
	}
}
