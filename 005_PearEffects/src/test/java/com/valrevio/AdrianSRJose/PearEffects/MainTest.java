/*
 * Checks PearEffects' heart trails on a v1_12 server, reading the log lines that a few console
 * lines add. Steve is an op, Sam holds love.effect.use and Alex holds neither. Fishing hooks and
 * thrown projectiles from the first two draw hearts until they are on the ground; Alex's draw
 * none.
 */
package com.valrevio.AdrianSRJose.PearEffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = Server.start("v1_12_R1", folder, getClass().getClassLoader());
		server.console("join Steve op", "join Alex", "join Sam", "perm Sam love.effect.use");
	}

	/**
	 * Returns only the log lines these console lines add.
	 */
	List<String> run(String... lines) throws Exception {
		int from = server.log.size();
		server.console(lines);
		return server.log.subList(from, server.log.size());
	}

	@Test
	void startAndStop() {
		assertTrue(server.log.contains("§bPearEffects Enabled ;) "));
		server.stop();
		assertTrue(server.log.contains("§dPearEffects Disabled ;)"));
	}

	@Test
	void fishingHooksGetHeartsEveryFourTicksUntilOnTheGround() throws Exception {
		// Ticks 1, 5 and 9; the hook lands at tick 7, and the last run still plays.
		assertEquals("[effect HEART 1 at (0.50, 65.62, 0.50), effect HEART 1 at (0.50, 65.14, 6.50), "
				+ "effect HEART 1 at (0.50, 64.00, 11.00)]", run("fish Steve FISHING", "tick 20").toString());
		// A caught-fish state draws the same three hearts.
		assertEquals(3, run("fish Sam CAUGHT_FISH", "tick 20").size());
		// A hook already in the ground draws none, and neither does Alex's.
		assertEquals(0, run("fish Steve IN_GROUND", "fish Alex FISHING", "tick 20").size());
	}

	@Test
	void projectilesGetHeartsUntilOnTheGround() throws Exception {
		// An arrow from tick 5, every tick, with data 2; it lands at tick 7.
		assertEquals("[effect HEART 2 at (0.50, 65.14, 12.50), effect HEART 2 at (0.50, 64.82, 15.50), "
				+ "effect HEART 2 at (0.50, 64.42, 18.50), effect HEART 2 at (0.50, 64.00, 21.50)]",
				run("shoot Steve ARROW", "tick 20").toString());
		// The others from tick 3, every 2 ticks.
		for (String type : new String[] { "SNOWBALL", "EGG", "THROWN_EXP_BOTTLE" }) {
			// Four hearts, at ticks 3, 5, 7 and 9, the last on the ground at z 11.00.
			assertEquals("[effect HEART 1 at (0.50, 65.54, 3.50), effect HEART 1 at (0.50, 65.14, 6.50), "
					+ "effect HEART 1 at (0.50, 64.42, 9.50), effect HEART 1 at (0.50, 64.00, 11.00)]",
					run("shoot Sam " + type, "tick 20").toString(), type);
		}
		assertEquals(0, run("shoot Alex ARROW", "shoot Alex SNOWBALL", "shoot Alex EGG", "shoot Alex THROWN_EXP_BOTTLE",
				"tick 20").size());
	}
}
