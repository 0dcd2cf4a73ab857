/*
 * Checks SpiderMan, where a right click while holding string shoots a web. The web sets a web
 * block where it lands and pulls the player there. The test runs across server starts in one
 * folder. A config switch, saved by the SpiderMan command, turns web shooting on or off. Fall
 * damage stays cancelled for the holder of SpiderMan.Hilo either way.
 */
package com.valrevio.AdrianSRJose.SpiderMan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpiderManTest {
	@TempDir
	File folder;
	Server server;

	void start() throws Exception {
		server = Server.start("v1_12_R1", folder, getClass().getClassLoader());
		// Steve holds SpiderMan.Hilo and string; Alex has string only.
		server.console("join Steve", "perm Steve SpiderMan.Hilo", "hold Steve STRING", "join Alex", "hold Alex STRING");
	}

	List<String> run(String... lines) throws Exception {
		int from = server.log.size();
		server.console(lines);
		return server.log.subList(from, server.log.size());
	}

	/**
	 * The lines that start with prefix, as one list string for an equality check.
	 */
	static String starting(String prefix, List<String> lines) {
		return lines.stream().filter(line -> line.startsWith(prefix)).collect(Collectors.toList()).toString();
	}

	File config() {
		return new File(folder, "plugins/SpiderMan/config.yml");
	}

	@Test
	void startSavesTheConfigWhoseSwitchDecidesWebShooting() throws Exception {
		start();
		assertTrue(server.log.contains("§b§l[SpiderMan] Enabled"));
		assertTrue(new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8).contains("Is Enabled: true"));
		// The web flies out as a dropped item at 3.5 along z.
		assertTrue(run("click Steve").contains("velocity DROPPED_ITEM (0.00, 0.00, 3.50)"));

		// With the switch turned off on disk, the next start shoots nothing.
		Files.write(config().toPath(), "SpiderMan_Config:\n  Is Enabled: false\n".getBytes(StandardCharsets.UTF_8));
		start();
		assertEquals(0, run("click Steve", "tick 20").size());
	}

	@Test
	void commandSwitchesWebShootingForPermittedSendersAndSavesIt() throws Exception {
		start();
		// Without A.spiderman the sender gets only the usage line.
		assertEquals("[message to Alex: /SpiderMan enable|disable]", run("as Alex SpiderMan disable").toString());
		assertEquals("[message to Alex: §cSpiderMan Disabled]",
				run("perm Alex A.spiderman", "as Alex SpiderMan disable").toString());
		// The switch is off at once and stays off across a restart, so the command saved it.
		assertEquals(0, run("click Steve", "tick 20").size());
		start();
		assertEquals(0, run("click Steve", "tick 20").size());
		// From the console the lowercase name also works.
		assertEquals("[§bSpiderMan Enabled]", run("spiderman enable").toString());
		// An unknown word, no word, or an extra word gets no reply.
		assertEquals(0, run("SpiderMan off", "SpiderMan", "SpiderMan disable now").size());
		start();
		assertTrue(run("click Steve").size() > 0);
	}

	@Test
	void aWebPullsThePlayerTowardsWhereItLands() throws Exception {
		start();
		// Far: 24.5 blocks ahead, the player is lifted half a block and thrown in an arc.
		List<String> far = run("click Steve", "tick 8");
		// 28 snowball-break effects over 8 ticks as the web flies.
		assertEquals(28, far.stream().filter(line -> line.startsWith("effect SNOWBALL_BREAK")).count());
		assertTrue(far.containsAll(Arrays.asList("block 0 64 25 WEB", "teleport Steve (0.50, 64.50, 0.50)",
				"velocity Steve (0.00, 0.94, 2.71)")), far.toString());
		// Forty ticks later the web block is set back to air.
		assertEquals("[block 0 64 25 AIR]", starting("block", run("tick 40")));
		// Near, level with the player: the whole offset as velocity.
		assertTrue(run("move Steve 0.5 64 0.5", "look Steve 0 60", "click Steve", "tick 2").containsAll(
				Arrays.asList("block 0 64 2 WEB", "velocity Steve (0.00, 0.00, 1.75)")));
		// Near and above: a small push up.
		assertTrue(run("tick 40", "set 0 64 2 STONE", "move Steve 0.5 64 0.5", "look Steve 0 53.13", "click Steve", "tick 2")
				.containsAll(Arrays.asList("block 0 65 2 WEB", "velocity Steve (0.00, 0.32, 0.00)")));
		// Standing at (0, 0, 1), the block of the string's direction, the player is also confused and webbed.
		assertTrue(run("tick 40", "move Steve 0 0 1", "look Steve 0 0", "click Steve", "tick 2")
				.containsAll(Arrays.asList("potion CONFUSION 20 20 to Steve", "block 0 0 1 WEB")));
	}

	@Test
	void noWebWithoutPermissionStringOrRightClick() throws Exception {
		start();
		// Alex lacks the permission and Steve holds a bow, so nothing happens.
		assertEquals(0, run("click Alex", "hold Steve BOW", "click Steve", "tick 20").size());
		server.console("hold Steve STRING");
		// A left click shoots nothing, even with string and permission.
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(server.getPlayer("Steve"), Action.LEFT_CLICK_AIR));
		assertEquals(0, run("tick 20").size());
	}

	@Test
	void webShootersTakeNoFallDamage() throws Exception {
		start();
		assertEquals("[fall damage Steve 3.00 cancelled, fall damage Alex 3.00 taken]",
				starting("fall", run("move Steve 0.5 70 0.5", "move Alex 0.5 70 0.5", "tick 20")));
		// The protection holds after web shooting is switched off.
		assertEquals("[fall damage Steve 3.00 cancelled]", starting("fall", run("SpiderMan disable", "move Steve 0.5 70 0.5", "tick 20")));
	}
}
