// Stand-in for the Bukkit API: teams by name, each entry in at most one team.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
	final Map<String, Team> teams = new LinkedHashMap<>();

	public Team registerNewTeam(String name) {
		return teams.computeIfAbsent(name, n -> new Team(this, n));
	}

	public Team getTeam(String name) {
		return teams.get(name);
	}

	public Set<Team> getTeams() {
		return new HashSet<>(teams.values());
	}

	public Team getEntryTeam(String entry) {
		return teams.values().stream().filter(team -> team.entries.contains(entry)).findFirst().orElse(null);
	}
}
