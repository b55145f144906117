// Stand-in for the Bukkit API: a team on a scoreboard and its entries (player names).
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

public class Team {
	private final Scoreboard scoreboard;
	private final String name;
	final Set<String> entries = new HashSet<>();

	Team(Scoreboard scoreboard, String name) {
		this.scoreboard = scoreboard;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addEntry(String entry) {
		scoreboard.teams.values().forEach(team -> team.entries.remove(entry));
		entries.add(entry);
	}
}
