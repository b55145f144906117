/*
 * Handles the ms command, which takes a team name, three coordinates and a world name, and stores
 * those coordinates as the team's spawn point in that world's "ms" metadata. It also offers tab
 * completion for each of those five arguments. Each failure sends a message from the config's
 * messages section and returns false; success sends messages.spawnpointSaved with its placeholders
 * filled in. The stored layout matches what BedEnterEvent writes and RespawnEvent reads.
 */
package de.renviza.multipleSpawns.main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;
import org.bukkit.util.StringUtil;

public class MsCommand implements TabExecutor {
	/**
	 * Read when the object is built, so MultipleSpawnsPlugin.getPlugin() must already return the
	 * plugin at that point.
	 */
	FileConfiguration config = MultipleSpawnsPlugin.getPlugin().getConfig();
	@SuppressWarnings("deprecation")
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Any other argument count, including none, is answered with the coordsNotFound message
		// rather than a separate usage message.
		if (args.length == 5) {
			ScoreboardManager manager = Bukkit.getScoreboardManager();
			Scoreboard board = manager.getMainScoreboard();
			if (board.getTeam(args[0]) != null) {
				Team team = board.getTeam(args[0]);
				if (Bukkit.getWorld(args[4]) != null) {
					World world = Bukkit.getWorld(args[4]);
					// Parsing here only catches bad numbers such as "abc"; this Location is
					// discarded and built again below once the values are known to parse.
					try {
						new Location(world, Double.parseDouble(args[1]), Double.parseDouble(args[2]),
								Double.parseDouble(args[3]));
					} catch (Exception e) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
								config.getString("messages.coordsNotFound")));
						return false;
					}
					Location loc = new Location(world, Double.parseDouble(args[1]), Double.parseDouble(args[2]),
							Double.parseDouble(args[3]));
					// Same update as on bed entry: replace this team's entry or add a new one,
					// then set the map again under this plugin's key.
					if (world.hasMetadata("ms")) {
						Map<String, Map<String, Double>> teamSpawns = (Map<String, Map<String, Double>>) world
								.getMetadata("ms").get(0).value();
						if (teamSpawns.get(team.getName()) != null) {
							Map<String, Double> spawn = teamSpawns.get(team.getName());
							spawn.remove("x");
							spawn.remove("y");
							spawn.remove("z");
							spawn.put("x", loc.getX());
							spawn.put("y", loc.getY());
							spawn.put("z", loc.getZ());
							world.removeMetadata("ms", MultipleSpawnsPlugin.getPlugin());
							world.setMetadata("ms", new FixedMetadataValue(MultipleSpawnsPlugin.getPlugin(), teamSpawns));
						} else {
							Map<String, Double> spawn = new HashMap<String, Double>();
							spawn.put("x", loc.getX());
							spawn.put("y", loc.getY());
							spawn.put("z", loc.getZ());
							teamSpawns.put(team.getName(), spawn);
							world.removeMetadata("ms", MultipleSpawnsPlugin.getPlugin());
							world.setMetadata("ms", new FixedMetadataValue(MultipleSpawnsPlugin.getPlugin(), teamSpawns));
						}
					} else {
						Map<String, Map<String, Double>> teamSpawns = new HashMap<>();
						Map<String, Double> spawn = new HashMap<String, Double>();
						spawn.put("x", loc.getX());
						spawn.put("y", loc.getY());
						spawn.put("z", loc.getZ());
						teamSpawns.put(team.getName(), spawn);
						world.setMetadata("ms", new FixedMetadataValue(MultipleSpawnsPlugin.getPlugin(), teamSpawns));
					}
					// Coordinates are printed in Java's default double form, so an argument typed
					// as 10 shows as 10.0.
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							config.getString("messages.spawnpointSaved").replace("%team%", team.getName())
									.replace("%locX%", loc.getX() + "").replace("%locY%", loc.getY() + "")
									.replace("%locZ%", loc.getZ() + "").replace("%world%", world.getName())));
					return true;
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
							config.getString("messages.worldNotFound")));
				}
			} else {
				sender.sendMessage(
						ChatColor.translateAlternateColorCodes('&', config.getString("messages.teamNotFound")));
			}
		} else {
			sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.coordsNotFound")));
		}
		return false;
	}

	@SuppressWarnings("deprecation")
	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String label, String[] args) {
		List<String> completions = new ArrayList<>();
		List<String> commands = new ArrayList<>();
		// Console senders have no location, so the coordinate suggestions below are offered only
		// to players.
		Player p = sender instanceof Player ? (Player) sender : null;
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		Scoreboard board = manager.getMainScoreboard();
		Set<Team> teams = board.getTeams();

		if (args.length == 1) {
			for (Team team : teams) {
				commands.add(team.getName());
			}
			StringUtil.copyPartialMatches(args[0], commands, completions);
			return completions;
		} else if (args.length == 2 && p != null) {
			// The whole remaining triple is offered as one suggestion; a player at 12.345, 64.0,
			// -3.96 is offered "12.3 64.0 -4.0".
			double x = round(p.getLocation().getX(), 1);
			double y = round(p.getLocation().getY(), 1);
			double z = round(p.getLocation().getZ(), 1);
			commands.add(x + " " + y + " " + z);
			StringUtil.copyPartialMatches(args[1], commands, completions);
		} else if (args.length == 3 && p != null) {
			// With x already typed, only y and z are suggested; at the fourth argument only z
			// remains.
			double y = round(p.getLocation().getY(), 1);
			double z = round(p.getLocation().getZ(), 1);
			commands.add(y + " " + z);
			StringUtil.copyPartialMatches(args[2], commands, completions);
		} else if (args.length == 4 && p != null) {
			double z = round(p.getLocation().getZ(), 1);
			commands.add(z + "");
			StringUtil.copyPartialMatches(args[3], commands, completions);
		} else if (args.length == 5) {
			// The fifth argument lists every loaded world by name.
			List<World> worlds = Bukkit.getWorlds();
			for (World world : worlds) {
				commands.add(world.getName());
			}
			StringUtil.copyPartialMatches(args[4], commands, completions);
			return completions;
		} else {
			// More than five arguments, or coordinate positions for a non-player sender, get an
			// empty list.
			return completions;
		}
		return completions;
	}

	/**
	 * Scales by 10 to the power of precision, rounds to the nearest long and scales back; with
	 * precision 1, 12.345 becomes 123.45, then 123, then 12.3.
	 */
	private static double round(double value, int precision) {
		int scale = (int) Math.pow(10, precision);
		return (double) Math.round(value * scale) / scale;
	}
}
