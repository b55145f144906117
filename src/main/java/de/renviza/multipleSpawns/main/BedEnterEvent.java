/*
 * Records the bed a team member lies down in as that team's spawn point in the player's world. The
 * points live in the world's "ms" metadata as a map from team name to a map of "x", "y" and "z"
 * doubles. MsCommand writes the same layout, RespawnEvent reads it, and MultipleSpawnsPlugin loads
 * it from the config and saves it back.
 */
package de.renviza.multipleSpawns.main;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

public class BedEnterEvent implements Listener {
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onPlayerBedEnter(PlayerBedEnterEvent event) {
		Player p = event.getPlayer();
		World world = p.getWorld();
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		Scoreboard board = manager.getMainScoreboard();
		// Players on no team of the main scoreboard are ignored, so nothing is stored for them.
		Team team = board.getEntryTeam(p.getName());
		if (team != null) {
			Location loc = event.getBed().getLocation();
			if (world.hasMetadata("ms")) {
				// Only the first metadata value under "ms" is read; the map is changed in place
				// and then set again under this plugin's key.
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
					// This is the first point for this team in this world, so a new entry is added
					// to the existing map of other teams.
					Map<String, Double> spawn = new HashMap<String, Double>();
					spawn.put("x", loc.getX());
					spawn.put("y", loc.getY());
					spawn.put("z", loc.getZ());
					teamSpawns.put(team.getName(), spawn);
					world.removeMetadata("ms", MultipleSpawnsPlugin.getPlugin());
					world.setMetadata("ms", new FixedMetadataValue(MultipleSpawnsPlugin.getPlugin(), teamSpawns));
				}
			} else {
				// No points are stored for this world yet, so a fresh map holding only this team
				// is created.
				Map<String, Map<String, Double>> teamSpawns = new HashMap<>();
				Map<String, Double> spawn = new HashMap<String, Double>();
				spawn.put("x", loc.getX());
				spawn.put("y", loc.getY());
				spawn.put("z", loc.getZ());
				teamSpawns.put(team.getName(), spawn);
				world.setMetadata("ms", new FixedMetadataValue(MultipleSpawnsPlugin.getPlugin(), teamSpawns));
			}
		}
	}
}
