/*
 * Drives the GravelClay plug-in through console lines and checks what it does: the config written
 * on first start, the gravel and water bucket recipe, flowing water turning gravel into clay, clay
 * with enough water around it breaking into water and clay balls, and dropped gravel in still
 * water turning into clay balls. Each test calls start first, with null for the default config or
 * with YAML text, then run, which returns what the console lines print. Block ids follow the stub
 * Material table: 8 water, 9 stationary water, 13 gravel, 82 clay.
 */
package net.jaldavia.darklust.GravelClay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import org.bukkit.PluginTest;
import org.junit.Test;

public class GravelClayTest extends PluginTest {
	public GravelClayTest() {
		super("GravelClay");
	}

	@Test
	public void firstStartWritesDefaultsAndLogs() throws Exception {
		assertTrue(start(null).contains("[GravelClay] version 1.0 by [Quarrydev] is enabled."));
		String written = Files.readString(config);
		// The switches are written as quoted strings, while claydustcount is a plain number.
		assertTrue(written.contains("blockconvert: 'true'") && written.contains("claydustcount: 4") && written.contains("userecipe: 'true'"));
		assertTrue(restart().contains("[GravelClay] version 1.0 is disabled."));
	}

	@Test
	public void gravelAndWaterBucketCraftFourClayBalls() throws Exception {
		start(null);
		assertEquals("CLAY_BALL x4", run("craft WATER_BUCKET GRAVEL").trim());
	}

	@Test
	public void flowingWaterTurnsGravelBesideStationaryWaterToClay() throws Exception {
		start(null);
		// water flows east onto 1 64 0; gravel south of it touches stationary water
		assertEquals("82", run("set w 0 64 0 8", "set w 1 64 1 13", "set w 1 64 2 9", "flow w 0 64 0 EAST", "get w 1 64 1").trim());
	}

	@Test
	public void clayWithThreeWaterNeighboursTurnsToWaterAndDropsClay() throws Exception {
		start(null);
		run("player Al w 0 64 0", "set w 3 64 3 82", "set w 2 64 3 9", "set w 4 64 3 8", "set w 3 64 4 9");
		// There are three water neighbours, two stationary and one flowing, so the plug-in cancels
		// the break and puts water (8) where the clay was instead of air.
		assertTrue(run("break Al 3 64 3").endsWith("cancelled\n"));
		assertEquals("8", run("get w 3 64 3").trim());
		// Four clay balls matches the default claydustcount of 4 checked in the first test.
		assertTrue(run("entities w").contains("Item 3 64 3 CLAY_BALL x4"));
		// a break another plug-in cancelled is left alone
		server.getPluginManager().registerEvents(new Protection(), null);
		run("set w 3 64 3 82", "break Al 3 64 3");
		assertEquals("82", run("get w 3 64 3").trim());
	}

	@Test
	public void droppedGravelInStationaryWaterBecomesClayBalls() throws Exception {
		// Here itemconvert is written in capitals as 'TRUE' and still works, unlike userecipe in
		// the settings test further down.
		start("basic:\n  itemconvert: 'TRUE'\n  claydustcount: 2\n");
		run("player Al w 0 64 0", "set w 5 64 5 9", "drop Al GRAVEL 3 5 64 5", "tick 19");
		// After 19 ticks the gravel is still there, and the 20th tick converts it, so 3 gravel
		// times claydustcount 2 gives 6 clay balls.
		assertTrue(run("entities w").contains("GRAVEL x3"));
		run("tick 1");
		String entities = run("entities w");
		assertTrue(entities.contains("Item 5 64 5 CLAY_BALL x6"));
		assertFalse(entities.contains("GRAVEL"));
	}

	@Test
	public void ignoredWorldsKeepTheirGravel() throws Exception {
		start("basic:\n  blockconvert: 'True'\nignoredworlds:\n- nether\n");
		run("player Al nether 5 64 5", "set nether 5 64 5 9", "drop Al GRAVEL 1", "tick 20");
		run("set nether 0 64 0 8", "set nether 1 64 1 13", "set nether 1 64 2 9", "flow nether 0 64 0 EAST");
		assertEquals("13", run("get nether 1 64 1").trim());
		assertTrue(run("entities nether").contains("GRAVEL x1"));
		// the same in another world converts
		run("set w 0 64 0 8", "set w 1 64 1 13", "set w 1 64 2 9", "flow w 0 64 0 EAST");
		assertEquals("82", run("get w 1 64 1").trim());
	}

	@Test
	public void clayWithTwoWaterNeighboursBreaksAsUsual() throws Exception {
		start(null);
		run("player Al w 0 64 0", "set w 3 64 3 82", "set w 2 64 3 9", "set w 4 64 3 8");
		// With only two water neighbours the break is not cancelled, so nothing is printed and the
		// block becomes air.
		assertEquals("", run("break Al 3 64 3"));
		assertEquals("0", run("get w 3 64 3").trim());
	}

	@Test
	public void settingsNotTrueTurnJobsOffAndRecipeNeedsLowerCase() throws Exception {
		// Values other than true switch blockconvert and itemconvert off, and upper-case 'TRUE'
		// leaves the recipe unregistered, so no recipe line is logged at startup.
		assertFalse(start("basic:\n  blockconvert: 'false'\n  itemconvert: 'no'\n  userecipe: 'TRUE'\n").contains("recipe added"));
		assertEquals("no recipe", run("craft GRAVEL WATER_BUCKET").trim());
		run("set w 0 64 0 8", "set w 1 64 1 13", "set w 1 64 2 9", "flow w 0 64 0 EAST");
		assertEquals("13", run("get w 1 64 1").trim());
		run("player Al w 5 64 5", "set w 5 64 5 9", "drop Al GRAVEL 1", "tick 20");
		assertTrue(run("entities w").contains("GRAVEL x1"));
	}

	@Test
	public void onlyGravelInStationaryWaterTurns() throws Exception {
		start(null);
		run("player Al w 5 64 5", "set w 5 64 5 9", "drop Al CLAY_BALL 2", "drop Al GRAVEL 1 9 64 9", "tick 20");
		String entities = run("entities w");
		// Clay balls in stationary water stay as they are, and gravel at 9 64 9, where no water
		// was set, stays gravel; 2 clay balls times 4 would have given the x8 that must not
		// appear.
		assertTrue(entities.contains("Item 5 64 5 CLAY_BALL x2") && entities.contains("Item 9 64 9 GRAVEL x1"));
		assertFalse(entities.contains("CLAY_BALL x8"));
	}
}
