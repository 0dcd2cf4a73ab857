/*
 * Checks 001's plugin on a server started fresh before each test, with Steve joined as an op and
 * Alex as a plain player. It feeds console lines and reads player state and the server log. It
 * covers what enabling leaves behind, how moves arm or ground a player who may jump, and fall
 * damage.
 */
package com.valrevio.AdrianSRJose.AcrobatJump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 001's build, whose permission is "": only ops hold it. */
class JumpTest {
	@TempDir
	File folder;
	Server server;
	Player op, alex;

	@BeforeEach
	void start() throws Exception {
		server = Server.start("v1_8_R3", folder, getClass().getClassLoader());
		server.console("join Steve op", "join Alex");
		op = server.getPlayer("Steve");
		alex = server.getPlayer("Alex");
	}

	@Test
	void startSavesTheConfig() throws Exception {
		// §b§l is what ChatColor.AQUA and BOLD become in the enable message.
		assertTrue(server.log.contains("§b§l[AcrobatJump] Enabled"));
		// The same version Server.start was given, read back from the server class's package.
		assertEquals("v1_8_R3", AcrobatJump.getVersion());
		String config = new String(Files.readAllBytes(new File(folder, "plugins/AcrobatJump/config.yml").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(config.contains("Altura-Rango-Normal: 1.5") && config.contains("Altura-Rango-VIP: 2.0")
				&& config.contains("Altura-Rango-VIP+: 2.5") && config.contains("Delay: 10"), config);
	}

	@Test
	void moveMonitorArmsOpsOnSolidGroundAndGroundsFliers() throws Exception {
		server.console("move Steve 0.5 64 1", "move Alex 0.5 64 1");
		// Standing on solid ground arms only the op.
		assertTrue(op.getAllowFlight());
		assertFalse(alex.getAllowFlight());

		alex.setAllowFlight(true);
		alex.setFlying(true);
		// Steve is lifted six blocks and then stripped of flight, so the next move shows whether
		// being airborne arms him again.
		server.console("move Steve 0.5 70 1");
		op.setAllowFlight(false);
		// Up in the air the move monitor leaves flight off; Alex, who may not jump, keeps the flight he was given.
		server.console("move Steve 0.5 69 1", "move Alex 0.5 64 2");
		assertFalse(op.getAllowFlight());
		assertTrue(alex.isFlying());

		// A flying op is grounded, outside creative and spectator mode.
		for (String mode : new String[] {"survival", "creative", "spectator"}) {
			server.console("mode Steve " + mode);
			op.setAllowFlight(true);
			op.setFlying(true);
			server.console("move Steve 0.5 64 2");
			// Creative and spectator keep the flight the test gave, so only survival expects
			// false.
			assertEquals(!mode.equals("survival"), op.isFlying(), mode);
		}
	}

	@Test
	void opsTakeNoFallDamage() throws Exception {
		// A six-block fall from 70 to 64: both log 3.00 damage, and only the op's is cancelled.
		server.console("move Steve 0.5 70 0.5", "move Alex 0.5 70 0.5", "tick 20");
		assertTrue(server.log.contains("fall damage Steve 3.00 cancelled"));
		assertTrue(server.log.contains("fall damage Alex 3.00 taken"));
	}
}
