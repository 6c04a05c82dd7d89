package net.jaldavia.darklust.TeslaCoil;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Sign;

/**
 * Reads the sign beside a coil's source block. Lines 2 to 4 list its targets: one-letter mob
 * codes and player names. The word "exclude" strikes everything but those instead.
 */
public class SignReader {

	public ArrayList<String> mobs = new ArrayList<String>();
	public boolean isexclude;
	
	//Also sets what the coil may target
	public SignReader(TeslaObject coil, boolean readOnly) {
		this(coil.getSource(), readOnly);
		coil.canTargetMobs = isexclude;
		coil.canTargetPlayers = isexclude;
		for (String type : mobs) {
			if (type.length() == 1) {
				coil.canTargetMobs = true;
			} else {
				coil.canTargetPlayers = true;
			}
		}
	}
	
	//Unless readOnly, line 1 shows whether the coil is on
	public SignReader(Block source, boolean readOnly) {
		for (BlockFace face : new BlockFace[] { BlockFace.NORTH, BlockFace.EAST, BlockFace.SOUTH, BlockFace.WEST }) {
			Block b = source.getRelative(face);
			if (b.getType() == Material.SIGN_POST || b.getType() == Material.WALL_SIGN) {
				Sign sign = (Sign) b.getState();
				for (int i = 1; i < 4; i++) {
					for (String word : sign.getLine(i).split("[ ,]+")) {
						if (word.equalsIgnoreCase("exclude")) {
							isexclude = true;
						} else if (!word.isEmpty()) {
							mobs.add(word);
						}
					}
				}
				if (!readOnly) {
					sign.setLine(0, TeslaObject.isCoil(source) && source.isBlockPowered() ? "ON" : "OFF");
					sign.update();
				}
				return;
			}
		}
	}
}
