/*
 * Exercises the TeslaCoil plug-in through console lines. A coil is built as three blocks with a
 * top block and a sign, then activated by a lever click or torch placement followed by redstone
 * power. The tests check the lightning, fireballs and wither skulls its repeating ping fires at
 * targets named on the sign, and also cover the coils.yml save file, /teslareload permissions, the
 * per-player coil limit, switching off when power is lost, the approach warning and the iron fence
 * cage.
 */
package net.jaldavia.darklust.TeslaCoil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.PluginTest;
import org.junit.Before;
import org.junit.Test;

public class TeslaCoilTest extends PluginTest {
	/**
	 * This is a relative path, the same one TeslaObject.activate writes to from the working
	 * directory.
	 */
	private static final Path COILS = Paths.get("plugins/TeslaCoil/coils.yml");

	public TeslaCoilTest() {
		super("TeslaCoil");
	}

	// Steve, an op, stands outside every coil's reach; a lever waits at 2 64 5
	@Before
	public void steve() {
		run("player Steve w 0 64 30", "op Steve", "set w 2 64 5 69");
	}

	// Three iron blocks at X 64 0, the block TOP on them, and a sign on their north side
	private void coil(int x, int top, String sign) {
		run("set w " + x + " 64 0 42", "set w " + x + " 65 0 42", "set w " + x + " 66 0 42", "set w " + x + " 67 0 " + top, "sign w " + x + " 64 -1 |" + sign + "|");
	}

	// The player clicks the lever and the column is powered; twice, as the listener handles every second event
	private String activate(String player, int x) {
		return run("click " + player + " 2 64 5", "power w " + x + " 64 0 on", "power w " + x + " 64 0 on");
	}

	@Test
	public void firstStartWritesConfigAndSavedCoilsPingAgain() throws Exception {
		start(null);
		// 88 is the default death block, and it is used below as the top of the wither coil.
		assertTrue(Files.readString(config).contains("deathblocktype: 88"));
		coil(0, 0, "z");
		activate("Steve", 0);
		restart();
		// The saved coil comes back after the restart, and its ping strikes the zombie within 20
		// ticks without being activated again.
		assertTrue(run("spawn Zombie w 3 64 3", "tick 20").contains("lightning at w 3.0 64.0 3.0"));
		// a saved coil whose column is gone is passed over
		run("set w 0 65 0 0");
		assertTrue(restart().contains("Loaded"));
		assertFalse(run("tick 20").contains("lightning"));
	}

	@Test
	public void teslareloadReloadsForTheConsoleAndPermittedPlayers() throws Exception {
		start(null);
		Files.writeString(config, "teslaradius: 2\n");
		assertEquals("TeslaCoil settings reloaded.", run("/teslareload").trim());
		coil(0, 0, "z");
		// The new config sets teslaradius 2, which replaces the height-based radius, so the
		// activation strike lands at 64 + 2 = 66 instead of the 72 seen with default settings.
		assertTrue(activate("Steve", 0).contains("lightning at w 0.0 66.0 0.0"));
		run("player Al w 0 64 40");
		// A player without teslacoil.reload is refused, while the console needs no permission.
		assertEquals("[Al] You cannot use this command.", run("Al /teslareload").trim());
		run("perm Al teslacoil.reload");
		assertEquals("[Al] TeslaCoil settings reloaded.", run("Al /teslareload").trim());
	}

	@Test
	public void placingATorchAndPoweringActivatesTheCoil() throws Exception {
		start(null);
		coil(0, 0, "z");
		// Right-clicking with a redstone torch counts like the lever click, and with default
		// settings the activation strike lands at 0 72 0.
		assertTrue(run("click Steve 9 64 9 REDSTONE_TORCH_ON", "power w 0 64 0 on").contains("lightning at w 0.0 72.0 0.0"));
		assertEquals("68 ON|z||", run("get w 0 64 -1").trim());
		String saved = Files.readString(COILS);
		// mobs is true because the sign lists the one-letter code z, and players is false because
		// no longer word is listed.
		assertTrue(saved.contains("Block{w,0,64,0}") && saved.contains("user: Steve") && saved.contains("mobs: true") && saved.contains("players: false"));
	}

	@Test
	public void activationNeedsARecentClickPermissionAndThreeBlocks() throws Exception {
		start(null);
		run("set w 10 64 0 42", "set w 10 65 0 42");
		// A two-block column is not a coil, so powering it does nothing.
		assertFalse(activate("Steve", 10).contains("lightning"));
		run("tick 60");
		coil(0, 0, "z");
		run("player Al w 0 64 40");
		// Al is neither an op nor holds teslacoil.use, so activation is refused.
		assertEquals("[Al] \u00A7cYou are not allowed to activate tesla coils!", activate("Al", 0).trim());
		run("click Steve 2 64 5", "tick 60");
		// The click is followed by 60 ticks before the power arrives, so it no longer counts and
		// nothing happens.
		assertEquals("", run("power w 0 64 0 on", "power w 0 64 0 on"));
	}

	@Test
	public void coilLimitHoldsWithoutNoLimit() throws Exception {
		start("coillimit: 1\n");
		coil(0, 0, "z");
		coil(10, 0, "z");
		run("player Al w 0 64 40", "perm Al teslacoil.use");
		activate("Al", 0);
		assertEquals("[Al] \u00A7cYou've reached the limit for the amount of coils you can have!", activate("Al", 10).trim());
		run("perm Al teslacoil.nolimit");
		// The click from the refused attempt still counts, so with teslacoil.nolimit powering
		// alone activates Al's second coil.
		assertTrue(run("power w 10 64 0 on", "power w 10 64 0 on").contains("lightning at w 10.0 72.0 0.0"));
	}

	@Test
	public void anActiveCoilIsNotActivatedAgain() throws Exception {
		start(null);
		coil(0, 0, "z");
		activate("Steve", 0);
		// Powering a coil that is already active gives no second activation strike.
		assertEquals("", run("power w 0 64 0 on", "power w 0 64 0 on"));
	}

	@Test
	public void pingStrikesWhatTheSignNamesAndTurnsSandToGlass() throws Exception {
		start(null);
		coil(0, 0, "z");
		activate("Steve", 0);
		run("spawn Creeper w 1 64 1", "spawn Zombie w 3 64 3", "set w 3 63 3 12");
		assertEquals("", run("tick 19"));
		// Only the zombie, listed as z, is struck and not the creeper, on the 20th tick, and the
		// sand (12) under it turns to glass (20).
		assertEquals("lightning at w 3.0 64.0 3.0", run("tick 1").trim());
		assertEquals("20", run("get w 3 63 3").trim());
	}

	@Test
	public void excludeModeStrikesAllButTheListed() throws Exception {
		start(null);
		coil(0, 0, "exclude,z");
		activate("Steve", 0);
		run("spawn Creeper w 1 64 1", "spawn Zombie w 3 64 3");
		// exclude,z strikes the creeper and spares the zombie.
		assertEquals("lightning at w 1.0 64.0 1.0", run("tick 20").trim());
	}

	@Test
	public void aPumpkinHidesANamedPlayer() throws Exception {
		start(null);
		coil(0, 0, "Steve");
		activate("Steve", 0);
		run("player Steve w 2 64 2");
		assertEquals("lightning at w 2.0 64.0 2.0", run("tick 20").trim());
		run("helmet Steve PUMPKIN");
		// A pumpkin helmet stops the named player from being struck, and taking it off makes him a
		// target again.
		assertEquals("", run("tick 20"));
		run("helmet Steve AIR");
		assertEquals("lightning at w 2.0 64.0 2.0", run("tick 20").trim());
	}

	@Test
	public void safeLightningDamagesAndWithersTakeMore() throws Exception {
		start("safelightning: true\nsandtoglass: false\n");
		coil(0, 0, "exclude");
		activate("Steve", 0);
		run("spawn Wither w 3 64 3", "spawn Zombie w 4 64 4", "set w 4 63 4 12", "tick 20");
		String entities = run("entities w");
		// With safelightning the wither ends with less health than the zombie, and sandtoglass
		// false leaves the sand at 12.
		assertTrue(entities.contains("Wither 3 64 3 health 10") && entities.contains("Zombie 4 64 4 health 15"));
		assertEquals("12", run("get w 4 63 4").trim());
	}

	@Test
	public void fireAndWitherCoilsShootAtTheTarget() throws Exception {
		start(null);
		coil(0, 89, "z");
		coil(40, 88, "z");
		activate("Steve", 0);
		activate("Steve", 40);
		String shots = run("spawn Zombie w 3 64 3", "spawn Zombie w 43 64 3", "tick 20");
		// Both shots start at y 71, which is the source at 64 plus height 3 plus 4, and head to
		// the target at 3 64 3, giving 3 -7 3.
		assertTrue(shots.contains("Fireball #") && shots.contains(" at w 0.0 71.0 0.0 heading 3.0 -7.0 3.0"));
		assertTrue(shots.contains("WitherSkull #") && shots.contains(" at w 40.0 71.0 0.0 heading 3.0 -7.0 3.0"));
		// The fire coil leaves fire (51) one block above its top block, and the wither coil leaves
		// air there.
		assertEquals("51", run("get w 0 68 0").trim());
		assertEquals("0", run("get w 40 68 0").trim());
		// in exclude mode each unlisted target is shot at from the coil's own height
		coil(80, 89, "exclude");
		activate("Steve", 80);
		shots = run("spawn Zombie w 81 64 1", "spawn Zombie w 85 64 5", "tick 20");
		assertTrue(shots.contains("heading 1.0 -7.0 1.0") && shots.contains(" at w 80.0 71.0 0.0 heading 5.0 -7.0 5.0"));
	}

	@Test
	public void anUnpoweredCoilIsSwitchedOff() throws Exception {
		start(null);
		coil(0, 0, "z");
		activate("Steve", 0);
		run("spawn Zombie w 3 64 3", "power w 0 64 0 off");
		// After power is lost there are no strikes, the sign shows OFF and the coil's entry is
		// removed from coils.yml.
		assertEquals("", run("tick 20"));
		assertEquals("68 OFF|z||", run("get w 0 64 -1").trim());
		assertFalse(Files.readString(COILS).contains("Block{w,0,64,0}"));
		// its ping has stopped
		assertEquals("", run("power w 0 64 0 on", "tick 40"));
	}

	@Test
	public void aNamedPlayerCrossingTheRingIsWarnedOnceIn2Seconds() throws Exception {
		start(null);
		coil(0, 0, "Steve");
		activate("Steve", 0);
		run("player Al w 0 64 18", "move Steve 0 64 18");
		// Steve is named on the sign, and moving from 18 to 17 crosses the warning ring.
		assertEquals("[Steve] \u00A7c!!!!!!WARNING!!!!! YOU ARE NEARING A LIVE TESLA COIL.", run("move Steve 0 64 17").trim());
		// A second crossing soon after is not warned again, and Al, who is not named, is never
		// warned.
		assertEquals("", run("move Steve 0 64 18", "move Steve 0 64 17", "move Al 0 64 17"));
		run("tick 40");
		// Once 40 ticks (2 seconds) have passed messages show again, and moving out from 18 to 19
		// gives the safe-distance message.
		assertEquals("[Steve] \u00A7cYou are at a safe distance now.", run("move Steve 0 64 18", "move Steve 0 64 19").trim());
	}

	@Test
	public void breakingACageBarTakesTheCageDown() throws Exception {
		start("buildcage: true\n");
		coil(0, 0, "z");
		activate("Steve", 0);
		// With buildcage the coil gets iron fence (101) around its column and stacked above it.
		assertEquals("101", run("get w 1 64 0").trim());
		assertEquals("101", run("get w 0 70 0").trim());
		// Breaking one bar is cancelled and the whole cage is taken down instead.
		assertEquals("cancelled", run("break Steve 1 64 0").trim());
		assertEquals("0", run("get w 1 64 0").trim());
		assertEquals("0", run("get w 0 70 0").trim());
		run("set w 30 64 30 101");
		// Fence that belongs to no cage breaks normally.
		assertEquals("", run("break Steve 30 64 30"));
		// a break another plug-in cancelled leaves the cage standing
		coil(20, 0, "z");
		activate("Steve", 20);
		server.getPluginManager().registerEvents(new Protection(), null);
		assertEquals("cancelled", run("break Steve 21 64 0").trim());
		assertEquals("101", run("get w 20 70 0").trim());
	}
}
