// Stand-in for the Bukkit API: a player; the stand-in server prints its messages.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private Location location;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Only stores the location; Bukkit's returns a boolean and fires PlayerTeleportEvent.
	 */
	public void teleport(Location location) {
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println(name + ": " + message);
	}
}
