package com.valrevio.AdrianSRJose.AcrobatJump;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.valrevio.AdrianSRJose.base.Delays;

import java.io.File;
import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** 002's build on a v1_8 server: its own JVM, since AcrobatJump keeps the version in a static field. */
class JumpOnV1_8Test {
	@TempDir
	File folder;

	@Test
	void oldSoundNamesExtinguishAndTheReadySoundWatcher() throws Exception {
		Server server = Server.start("v1_8_R3", folder, getClass().getClassLoader());
		server.console("join Steve", "perm Steve AcrobatJump.Jump.Normal", "move Steve 0.5 64 0.5", "fly Steve", "tick 1");
		assertTrue(server.log.containsAll(Arrays.asList("sound WITHER_SHOOT to Steve",
				"effect EXTINGUISH 1 at (0.50, 64.00, 0.50)", "sound CHICKEN_WALK to Steve")), server.log.toString());
		// The cooldown is ended now rather than waited out: the watcher plays at the next tick, Delays' callback at its
		// next second, and both only once.
		Delays.getInstance().addDelay(server.getPlayer("Steve"), System.currentTimeMillis(), "Steve");
		int from = server.log.size();
		server.console("tick 40");
		assertEquals("[sound ZOMBIE_INFECT to Steve, sound ZOMBIE_INFECT to Steve]", server.log.subList(from, server.log.size())
				.stream().filter(line -> line.startsWith("sound ZOMBIE")).collect(Collectors.toList()).toString());
	}
}
