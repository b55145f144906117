/*
 * Each test starts with no saved config: start deletes the config file, then restart enables a
 * fresh plug-in through StandInServer with three worlds, puts Alice in team Red and leaves Carol
 * teamless at the same spot. The helpers turn command replies, tab completions, the "ms" metadata
 * of world and respawn locations into strings, so each assertion compares printed forms.
 */
package de.renviza.multipleSpawns.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.StandInServer;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Before;
import org.junit.Test;

/** Drives the plug-in as the stand-in server does, in target/. */
public class MultipleSpawnsPluginTest {
	/**
	 * Resolved against the working directory; deleting it before each test means enable finds no
	 * saved spawns.
	 */
	private final Path configFile = Paths.get("plugins/MultipleSpawns/config.yml");
	/**
	 * Holds each message the ms command sends, in order, because ms passes said::add as the
	 * sender.
	 */
	private final List<String> said = new ArrayList<>();
	private JavaPlugin plugin;
	private World world;
	private Player alice;
	private Player carol;

	@Before
	public void start() throws Exception {
		Files.deleteIfExists(configFile);
		restart();
	}

	/**
	 * Also run mid-test to imitate a server restart: StandInServer.start replaces worlds,
	 * scoreboard and listeners, so the team and players are rebuilt while the config file on disk
	 * is kept.
	 */
	private void restart() throws Exception {
		plugin = StandInServer.start();
		world = Bukkit.getWorld("world");
		Bukkit.getScoreboardManager().getMainScoreboard().registerNewTeam("Red").addEntry("Alice");
		alice = new Player("Alice", new Location(world, 1.26, 70, -2.04));
		carol = new Player("Carol", alice.getLocation());
	}

	private void ms(String... args) {
		// said::add serves as a CommandSender because that interface has the single method
		// sendMessage.
		plugin.getCommand("ms").execute(said::add, "ms", args);
	}

	private String tab(String... args) {
		return "" + plugin.getCommand("ms").tabComplete(alice, "ms", args);
	}

	private String spawns() {
		// Throws when world has no "ms" metadata, since get(0) of the empty list fails, so call it
		// only after a spawn was stored.
		return "" + world.getMetadata("ms").get(0).value();
	}

	private void call(Object event) throws Exception {
		Bukkit.getPluginManager().callEvent(event);
	}

	private String respawn(Player p) throws Exception {
		// Offers world 0 64 0, so that string in an assertion means the plug-in left the location
		// alone.
		PlayerRespawnEvent event = new PlayerRespawnEvent(p, new Location(world, 0, 64, 0));
		call(event);
		return "" + event.getRespawnLocation();
	}

	@Test
	public void enableLoadsSpawnsWrittenAsWholeOrDecimalNumbers() throws Exception {
		Files.createDirectories(configFile.getParent());
		// The entry for gone names no loaded world; only world's metadata is checked, with 10 and
		// 64 read back as 10.0 and 64.0.
		Files.write(configFile, "Spawnpoint: {world: {Red: {x: 10, y: 64, z: -3.5}}, gone: {Red: {x: 1, y: 2, z: 3}}}".getBytes());
		restart();
		assertEquals("{Red={x=10.0, y=64.0, z=-3.5}}", spawns());
	}

	@Test
	public void msStoresReplacesAndAddsTeamSpawns() {
		Bukkit.getScoreboardManager().getMainScoreboard().registerNewTeam("Blue");
		ms("Red", "10.5", "64", "-3", "world");
		// Arguments are parsed to doubles, so 64 is echoed as 64.0.
		assertEquals("[§aSpawn point of team §eRed §aset to §e10.5 64.0 -3.0 §ain §eworld§a.]", "" + said);
		ms("Red", "1", "2", "3", "world");
		ms("Blue", "4", "5", "6", "world");
		// Red's second call replaces its first, leaving one entry per team.
		assertEquals("{Red={x=1.0, y=2.0, z=3.0}, Blue={x=4.0, y=5.0, z=6.0}}", spawns());
	}

	@Test
	public void msAnswersEachFaultWithItsOwnMessageAndStoresNothing() {
		ms("Green", "1", "2", "3", "world");
		ms("Red", "1", "2", "3", "nowhere");
		ms("Red", "x", "2", "3", "world");
		ms("Red", "1", "2");
		// Too few arguments get the same message as a coordinate that is not a number.
		String[] keys = { "teamNotFound", "worldNotFound", "coordsNotFound", "coordsNotFound" };
		for (int i = 0; i < keys.length; i++) {
			// Expected text is the configured message with & replaced by §, so only the colour
			// marker is translated.
			assertEquals(plugin.getConfig().getString("messages." + keys[i]).replace('&', '§'), said.get(i));
		}
		assertFalse(world.hasMetadata("ms"));
	}

	@Test
	public void tabCompletesTeamsOwnPositionAndWorlds() {
		// Lower-case r matches Red, so team matching ignores case.
		assertEquals("[Red]", tab("r"));
		// Alice's own position is offered with one decimal: 1.26 gives 1.3, -2.04 gives -2.0 and
		// 70 gives 70.0.
		assertEquals("[1.3 70.0 -2.0]", tab("Red", ""));
		// The fifth argument world_ matches only the two worlds whose names start with it, not
		// world itself.
		assertEquals("[world_nether, world_the_end]", tab("Red", "1", "2", "3", "world_"));
	}

	@Test
	public void bedBecomesTheSpawnOfTheSleepersTeam() throws Exception {
		// Carol is in no team, so her bed stores nothing.
		call(new PlayerBedEnterEvent(carol, new Block(alice.getLocation())));
		assertFalse(world.hasMetadata("ms"));
		call(new PlayerBedEnterEvent(alice, new Block(alice.getLocation())));
		// A later bed replaces the earlier one, so Red ends at 30 64 30.
		call(new PlayerBedEnterEvent(alice, new Block(new Location(world, 30, 64, 30))));
		assertEquals("{Red={x=30.0, y=64.0, z=30.0}}", spawns());
	}

	@Test
	public void respawnAtTheTeamsSpawnInThePlayersWorldElseTheDefault() throws Exception {
		Bukkit.getScoreboardManager().getMainScoreboard().registerNewTeam("Blue").addEntry("Bob");
		ms("Red", "10.5", "64", "-3", "world");
		assertEquals("world 10.5 64.0 -3.0", respawn(alice));
		// Carol, in no team, keeps the offered default.
		assertEquals("world 0.0 64.0 0.0", respawn(carol));
		// Bob's team Blue has no spawn, so the default stays too.
		assertEquals("world 0.0 64.0 0.0", respawn(new Player("Bob", alice.getLocation())));
		alice.teleport(new Location(Bukkit.getWorld("world_nether"), 0, 80, 0));
		// Red's spawn is only in world, so in the nether Alice keeps the default.
		assertEquals("world 0.0 64.0 0.0", respawn(alice));
	}

	@Test
	public void travellingTeamMemberMovesToTheTeamsSpawnThere() throws Exception {
		ms("Red", "100", "50", "100", "world_nether");
		for (Player p : new Player[] { alice, carol }) {
			p.teleport(new Location(Bukkit.getWorld("world_nether"), 0, 80, 0));
			// Each player is moved first and the event fired afterwards, as after a real world
			// change.
			call(new PlayerChangedWorldEvent(p));
		}
		assertEquals("world_nether 100.0 50.0 100.0", "" + alice.getLocation());
		// Carol has no team and stays where she arrived.
		assertEquals("world_nether 0.0 80.0 0.0", "" + carol.getLocation());
	}

	@Test
	public void disableSavesSpawnsThatTheNextEnableLoads() throws Exception {
		ms("Red", "10.5", "64", "-3", "world");
		// onDisable must run before restart, or the new plug-in finds no saved spawn and Alice
		// respawns at the default.
		plugin.onDisable();
		restart();
		assertEquals("world 10.5 64.0 -3.0", respawn(alice));
	}
}
