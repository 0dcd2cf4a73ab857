/*
 * Checks 002's three jump tiers on a v1_12 server through console lines and the log lines they
 * add. A "fly" line from a tier holder on the ground is a jump. It sets a velocity whose two
 * nonzero parts both equal the tier's configured height, plays a sound, draws a trail until
 * landing and starts a cooldown, after which flight is armed again.
 */
package com.valrevio.AdrianSRJose.AcrobatJump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 002's build, the three tiers, on a v1_12 server. */
class JumpTest {
	@TempDir
	File folder;
	Server server;

	/**
	 * Not run before each test, since one test restarts the server after editing its config.
	 */
	void start() throws Exception {
		server = Server.start("v1_12_R1", folder, getClass().getClassLoader());
	}

	/**
	 * Returns only the log lines these console lines add, as a view of the live log.
	 */
	List<String> run(String... lines) throws Exception {
		int from = server.log.size();
		server.console(lines);
		return server.log.subList(from, server.log.size());
	}

	@Test
	void startReadsTheHeightsFromTheConfigOnDisk() throws Exception {
		start();
		File config = new File(folder, "plugins/AcrobatJump/config.yml");
		String saved = new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8);
		assertTrue(saved.contains("Altura-Rango-Normal: 1.5"), saved);
		// Only the value on disk changes; the restart below must pick up 3 rather than the default
		// 1.5.
		Files.write(config.toPath(), saved.replace("Altura-Rango-Normal: 1.5", "Altura-Rango-Normal: 3").getBytes(StandardCharsets.UTF_8));
		start();
		assertTrue(run("join Steve", "perm Steve AcrobatJump.Jump.Normal", "move Steve 0.5 64 0.5", "fly Steve")
				.contains("velocity Steve (0.00, 3.00, 3.00)"));
	}

	@Test
	void normalTierJumpsThenWaitsTenSeconds() throws Exception {
		start();
		server.console("join Steve", "perm Steve AcrobatJump.Jump.Normal", "join Alex", "perm Alex AcrobatJump.Jump.Normal",
				"move Steve 0.5 64 0.5", "move Alex 0.5 64 0.5");
		Player steve = server.getPlayer("Steve"), alex = server.getPlayer("Alex");
		// 1.50 is the Normal height from the default config, and the same value lands in both y
		// and z.
		assertEquals("[velocity Steve (0.00, 1.50, 1.50), sound ENTITY_WITHER_SHOOT to Steve]", run("fly Steve").toString());
		assertFalse(steve.isFlying() || steve.getAllowFlight());
		List<String> flight = run("fly Alex", "tick 60");
		// Both fly 39 ticks, each with 7 dust particles and a step a tick; nothing once landed.
		assertEquals(2 * 39 * 7, flight.stream().filter(line -> line.startsWith("effect COLOURED_DUST")).count());
		assertEquals(39, flight.stream().filter("sound ENTITY_CHICKEN_STEP to Steve"::equals).count());
		// The landing damage of the jump, 11.82 here, is cancelled as for any tier holder.
		assertTrue(flight.contains("fall damage Steve 11.82 cancelled"));
		// Once landed, the trail is over: a fall without a jump draws none.
		assertTrue(run("move Steve 0.5 70 1", "tick 1").stream().noneMatch(line -> line.startsWith("effect")));

		// Within the 10-second Delay from the config, a second press logs nothing and flight stays
		// off.
		assertTrue(run("move Steve 0.5 64 1", "fly Steve").isEmpty());
		assertFalse(steve.getAllowFlight());
		// Alex loses his tier and his flight, so the end of his cooldown must not arm him again.
		alex.permissions.clear();
		alex.setAllowFlight(false);
		// Real time, since Delays compares end times with the system clock; 10 s is the config's
		// Delay.
		Thread.sleep(10000);
		// Twenty ticks give the once-a-second Delays task a pass, which plays the ready sound and
		// arms Steve again.
		assertTrue(run("tick 20").contains("sound ENTITY_ZOMBIE_INFECT to Steve"));
		assertTrue(steve.getAllowFlight());
		assertFalse(alex.getAllowFlight());
	}

	@Test
	void vipTiersJumpHigherWithTheirOwnTrails() throws Exception {
		start();
		server.console("join Vip", "perm Vip AcrobatJump.Jump.VIP", "move Vip 0.5 64 0.5", "join Plus",
				"perm Plus AcrobatJump.Jump.VIP+", "move Plus 0.5 64 0.5");
		// VIP jumps 2.00 with a firework-spark trail, and VIP+ 2.50 with coloured dust, both from
		// (0.50, 64.00, 0.50).
		List<String> vip = run("fly Vip", "tick 1");
		assertTrue(vip.contains("velocity Vip (0.00, 2.00, 2.00)") && vip.contains("effect FIREWORKS_SPARK 1 at (0.50, 64.00, 0.50)"), vip.toString());
		List<String> plus = run("fly Plus", "tick 1");
		assertTrue(plus.contains("velocity Plus (0.00, 2.50, 2.50)") && plus.contains("effect COLOURED_DUST 1 at (0.50, 64.00, 0.50)"), plus.toString());
		// A hundred ticks so both have landed; a later fall then draws no trail.
		server.console("tick 100");
		assertTrue(run("move Vip 0.5 70 0.5", "move Plus 0.5 70 0.5", "tick 1").stream().noneMatch(line -> line.startsWith("effect")));
	}

	@Test
	void tierHoldersTakeNoFallDamage() throws Exception {
		start();
		List<String> falls = run("join A", "perm A AcrobatJump.Jump.Normal", "join B", "perm B AcrobatJump.Jump.VIP", "join C",
				"perm C AcrobatJump.Jump.VIP+", "join D", "move A 0.5 70 0.5", "move B 0.5 70 0.5", "move C 0.5 70 0.5",
				"move D 0.5 70 0.5", "tick 20");
		// D holds no tier and is the only one to take the 3.00.
		assertTrue(falls.containsAll(Arrays.asList("fall damage A 3.00 cancelled", "fall damage B 3.00 cancelled",
				"fall damage C 3.00 cancelled", "fall damage D 3.00 taken")), falls.toString());
	}

	@Test
	void moveMonitorArmsTierHoldersOnSolidGroundAndGroundsFliers() throws Exception {
		start();
		// Steve holds only the VIP tier, not op as in 001's test.
		server.console("join Steve", "perm Steve AcrobatJump.Jump.VIP", "join Alex", "move Steve 0.5 64 1", "move Alex 0.5 64 1");
		Player steve = server.getPlayer("Steve"), alex = server.getPlayer("Alex");
		assertTrue(steve.getAllowFlight());
		assertFalse(alex.getAllowFlight());

		alex.setAllowFlight(true);
		alex.setFlying(true);
		server.console("move Steve 0.5 70 1");
		steve.setAllowFlight(false);
		// Up in the air the move monitor leaves flight off; Alex, who may not jump, keeps the flight he was given.
		server.console("move Steve 0.5 69 1", "move Alex 0.5 64 2");
		assertFalse(steve.getAllowFlight());
		assertTrue(alex.isFlying());

		// A flying tier holder is grounded, outside creative and spectator mode.
		for (String mode : new String[] {"survival", "creative", "spectator"}) {
			server.console("mode Steve " + mode);
			steve.setAllowFlight(true);
			steve.setFlying(true);
			server.console("move Steve 0.5 64 2");
			assertEquals(!mode.equals("survival"), steve.isFlying(), mode);
		}
	}
}
