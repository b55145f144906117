/*
 * Reacts to a player arriving in a new world. It finds the player's team on the main scoreboard
 * and reads that world's "ms" metadata, a map from team name to x, y and z. Only when both exist
 * and the map has the team does the player move there.
 */
package de.renviza.multipleSpawns.main;

import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

/**
 * Sends a team member arriving in another world to the team's stored spawn there; otherwise the
 * player stays where they arrived.
 */
public class WorldTravelEvent implements Listener {
	@SuppressWarnings("unchecked")
	@EventHandler
	public void onPlayerChangedWorld(PlayerChangedWorldEvent event) {
		Player p = event.getPlayer();
		World world = p.getWorld();
		ScoreboardManager manager = Bukkit.getScoreboardManager();
		Scoreboard board = manager.getMainScoreboard();
		// Null for a player in no team, which skips the move.
		Team team = board.getEntryTeam(p.getName());
		if (team != null && world.hasMetadata("ms")) {
			// Only the first value stored under "ms" is read.
			Map<String, Map<String, Double>> teamSpawns = (Map<String, Map<String, Double>>) world.getMetadata("ms")
					.get(0).value();
			if (teamSpawns.get(team.getName()) != null) {
				Map<String, Double> spawn = teamSpawns.get(team.getName());
				// The coordinates unbox from Double, so an entry missing x, y or z throws a
				// NullPointerException.
				p.teleport(new Location(world, spawn.get("x"), spawn.get("y"), spawn.get("z")));
			}
		}
	}
}
