/*
 * Checks ArrowCount, which shows a player's arrow count on the action bar, across server starts in
 * one folder, so a config written between starts is what the next start reads. The bar appears
 * after a permitted arrow shot outside creative. An empty-quiver notice appears after a right
 * click with a bow and no arrows.
 */
package com.valrevio.AdrianSRJose.ArrowCount;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArrowCountTest {
	@TempDir
	File folder;

	/**
	 * Each call starts a new server on the same folder, so the config on disk carries over.
	 */
	Server start(String version) throws Exception {
		return Server.start(version, folder, getClass().getClassLoader());
	}

	String config() throws Exception {
		return new String(Files.readAllBytes(new File(folder, "plugins/ArrowCount/config.yml").toPath()), StandardCharsets.UTF_8);
	}

	void writeConfig(String yaml) throws Exception {
		// Creates the plugin folder so a config can be written before the first start.
		new File(folder, "plugins/ArrowCount").mkdirs();
		Files.write(new File(folder, "plugins/ArrowCount/config.yml").toPath(), yaml.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void startWritesTheConfigAndCountsAShot() throws Exception {
		Server server = start("v1_12_R1");
		assertTrue(server.log.contains("§a§lArrowCount Enabled"));
		assertTrue(config().contains("Symbol: '&8&l|'") && config().contains("Total: '&7&l(Total: {TOTAL})'")
				&& config().contains("NoArrows: '&4&l(EMPTY)'"), config());
		server.console("join Steve", "perm Steve ArrowCount.use", "give Steve ARROW 3", "shoot Steve ARROW");
		// Three arrows less the shot one leaves 2: one Symbol per arrow, a space, then Total with
		// {TOTAL} filled in and & codes turned into §.
		assertTrue(server.log.contains("action bar Steve: §8§l|§8§l| §7§l(Total: 2)"), server.log.toString());
		// Two stacks of two: the shot arrow is taken off once.
		server.console("give Steve ARROW 2", "shoot Steve ARROW");
		assertTrue(server.log.contains("action bar Steve: §8§l|§8§l|§8§l| §7§l(Total: 3)"), server.log.toString());
	}

	@Test
	void startAddsOnlyMissingKeysAndKeepsEmptyValues() throws Exception {
		// Total is missing, Symbol is empty and NoArrows is set.
		writeConfig("ArrowCount-Config:\n  Symbol: ''\n  NoArrows: '&cnone'\n");
		Server server = start("v1_12_R1");
		// Start adds the missing Total with its default and leaves the two given keys as they
		// were, the empty one included.
		assertTrue(config().contains("Symbol: ''") && config().contains("NoArrows: '&cnone'")
				&& config().contains("Total: '&7&l(Total: {TOTAL})'"), config());
		server.console("join Steve op", "give Steve ARROW 1", "shoot Steve ARROW", "hold Steve BOW", "click Steve");
		// The empty Symbol leaves nothing before the space, and the bar still shows with no arrows
		// left.
		assertTrue(server.log.contains("action bar Steve:  §7§l(Total: 0)"), server.log.toString());
		// A bow click with no arrows shows the configured NoArrows text.
		assertTrue(server.log.contains("action bar Steve: §cnone"), server.log.toString());

		String untouched = "ArrowCount-Config:\n  Symbol: x\n  Total: y\n  NoArrows: z\n";
		writeConfig(untouched);
		start("v1_12_R1");
		// A config that has every key is left byte for byte.
		assertEquals(untouched, config());
	}

	@Test
	void shotsWithoutPermissionInCreativeOrOfSnowballsShowNothing() throws Exception {
		Server server = start("v1_12_R1");
		// Alex lacks ArrowCount.use, a snowball is not an arrow, and creative shots draw no bar.
		server.console("join Alex", "give Alex ARROW 3", "shoot Alex ARROW", "join Steve op", "give Steve ARROW 3",
				"shoot Steve SNOWBALL", "mode Steve creative", "shoot Steve ARROW");
		assertTrue(server.log.stream().noneMatch(line -> line.startsWith("action bar")), server.log.toString());

		// With both Symbol and Total empty, nothing is shown even for a permitted shot.
		writeConfig("ArrowCount-Config:\n  Symbol: ''\n  Total: ''\n");
		server = start("v1_12_R1");
		server.console("join Steve op", "give Steve ARROW 3", "shoot Steve ARROW");
		assertTrue(server.log.stream().noneMatch(line -> line.startsWith("action bar")), server.log.toString());
	}

	@Test
	void emptyQuiverNoticeOnlyForARightClickWithABowAndNoArrow() throws Exception {
		Server server = start("v1_12_R1");
		server.console("join Steve op", "hold Steve BOW", "click Steve");
		assertEquals(1, server.log.stream().filter("action bar Steve: §4§l(EMPTY)"::equals).count(), server.log.toString());
		// Holding an arrow, holding string, or being in creative makes the click add no notice.
		server.console("give Steve ARROW 1", "click Steve", "join Alex op", "hold Alex STRING", "click Alex",
				"join Sam op", "mode Sam creative", "hold Sam BOW", "click Sam");
		assertEquals(1, server.log.stream().filter(line -> line.startsWith("action bar")).count(), server.log.toString());

		// An empty NoArrows turns the notice off.
		writeConfig("ArrowCount-Config:\n  NoArrows: ''\n");
		server = start("v1_12_R1");
		server.console("join Steve op", "hold Steve BOW", "click Steve");
		assertTrue(server.log.stream().noneMatch(line -> line.startsWith("action bar")), server.log.toString());
	}

	@Test
	void theBarOfEachServerVersion() throws Exception {
		// Every version listed here draws the bar; v1_9_R2, tried below, only logs that the bar
		// can't be shown.
		for (String version : new String[] { "v1_8_R1", "v1_8_R2", "v1_8_R3", "v1_10_R1", "v1_11_R1", "v1_12_R1" }) {
			Server server = start(version);
			server.console("join Steve op", "hold Steve BOW", "click Steve");
			assertTrue(server.log.contains("action bar Steve: §4§l(EMPTY)"), version + " " + server.log);
		}
		Server server = start("v1_9_R2");
		server.console("join Steve op", "hold Steve BOW", "click Steve");
		assertTrue(server.log.contains("§cImcompatible Server Bar"), server.log.toString());
		assertTrue(server.log.stream().noneMatch(line -> line.startsWith("action bar")), server.log.toString());
	}
}
