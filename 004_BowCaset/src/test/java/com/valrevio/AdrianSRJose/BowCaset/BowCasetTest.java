/*
 * Checks BowCaset's arrow trails on a v1_12 server, where Steve joins with nine arrows before each
 * test. It counts log lines that start with an effect name and its data. The enchantment on the
 * held item picks the trail. Some trails change once the arrow lands, and some end in a one-time
 * burst.
 */
package com.valrevio.AdrianSRJose.BowCaset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Arrow;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BowCasetTest {
	@TempDir
	File folder;
	Server server;

	@BeforeEach
	void start() throws Exception {
		server = Server.start("v1_12_R1", folder, getClass().getClassLoader());
		server.console("join Steve", "give Steve ARROW 9");
	}

	long count(String prefix) {
		return server.log.stream().filter(line -> line.startsWith(prefix)).count();
	}

	@Test
	void startAndStop() {
		// The messages' own text is hidden; what shows is their colour and format codes.
		assertEquals("§6§l", server.log.get(0));
		assertTrue(BowCaset.getInstance() instanceof BowCaset);
		server.stop();
		assertEquals("§4§l", server.log.get(server.log.size() - 1));
	}

	@Test
	void flameSmokesUntilTheArrowIsDead() throws Exception {
		server.console("hold Steve BOW ARROW_FIRE", "shoot Steve ARROW", "tick 20");
		// 7 ticks in flight, then on the ground.
		assertEquals(20, count("effect SMOKE 4"));
		// By the time these ticks pass the arrow is dead, so five more ticks add no smoke.
		server.console("tick 1200");
		long smoke = count("effect SMOKE");
		server.console("tick 5");
		assertEquals(smoke, count("effect SMOKE"));
	}

	@Test
	void infinityCritsInFlightAndOnTheGroundThenBurstsOnceDead() throws Exception {
		server.console("hold Steve BOW ARROW_INFINITE", "shoot Steve ARROW", "tick 10");
		// Ten ticks: 7 in flight with data 4, 3 on the ground with data 1, and no burst yet.
		assertEquals(7, count("effect MAGIC_CRIT 4"));
		assertEquals(3, count("effect MAGIC_CRIT 1"));
		assertEquals(0, count("effect STEP_SOUND"));
		server.console("tick 1200");
		server.console("tick 5");
		assertEquals(1, count("effect STEP_SOUND 57"));
		assertEquals(1, count("effect TILE_BREAK 57"));
		// 1200 ground crits in all: 3 from the first ten ticks and 1197 more before the arrow
		// died. The burst, with data 57, comes once.
		assertEquals(1200, count("effect MAGIC_CRIT 1"));
	}

	@Test
	void punchSlimesInFlightThenBurstsOnLanding() throws Exception {
		server.console("hold Steve BOW ARROW_KNOCKBACK", "shoot Steve ARROW", "tick 20");
		// Seven slime lines with data 3 in flight, eight with data 1, and one burst with data 165
		// on landing.
		assertEquals(7, count("effect SLIME 3"));
		assertEquals(8, count("effect SLIME 1"));
		assertEquals(1, count("effect STEP_SOUND 165"));
		assertEquals(1, count("effect TILE_BREAK 165"));
	}

	@Test
	void powerOrSharpnessFlamesInFlightThenBurstsOnLanding() throws Exception {
		// A Power bow, then a Sharpness sword in hand. Each shot adds half of every count below: 7
		// bow-fire, 7 flame, 3 thunderclouds, 1 spell and 1 spawner flame.
		server.console("hold Steve BOW ARROW_DAMAGE", "shoot Steve ARROW", "tick 20",
				"hold Steve DIAMOND_SWORD DAMAGE_ALL", "shoot Steve ARROW", "tick 20");
		assertEquals(14, count("effect BOW_FIRE"));
		assertEquals(14, count("effect FLAME 3"));
		assertEquals(6, count("effect VILLAGER_THUNDERCLOUD"));
		assertEquals(2, count("effect SPELL"));
		assertEquals(2, count("effect MOBSPAWNER_FLAMES"));
	}

	@Test
	void eachEnchantmentRunsItsOwnTrailAndOthersGetNone() throws Exception {
		// Fire and Punch together: both trails run from the first tick.
		server.console("hold Steve BOW ARROW_FIRE ARROW_KNOCKBACK", "shoot Steve ARROW", "tick 1");
		assertEquals(1, count("effect SMOKE"));
		assertEquals(1, count("effect SLIME 3"));
		int before = server.log.size();
		// A snowball, an unenchanted bow, and a bare launch event for a hand-made arrow start no
		// trail.
		server.console("shoot Steve SNOWBALL", "hold Steve BOW", "shoot Steve ARROW");
		Location eye = server.getPlayer("Steve").getEyeLocation();
		Bukkit.getPluginManager().callEvent(new ProjectileLaunchEvent(new Arrow(eye, new Vector(0, 0, 3), null)));
		server.console("tick 1");
		// Only the first arrow's two trails run on.
		assertEquals(before + 4, server.log.size());
	}
}
