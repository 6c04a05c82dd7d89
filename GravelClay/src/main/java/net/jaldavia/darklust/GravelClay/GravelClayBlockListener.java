/*
 * Converts gravel to clay next to water and makes breaking clay beside water yield water and clay
 * balls. The flow handler skips worlds named in GravelClay.ignored, then scans outward from the
 * flow's destination block and turns gravel touching stationary water into clay. The break handler
 * counts water around a broken clay block and, at three, swaps the break for water plus four clay
 * balls. Only the flow handler checks the enabled flag.
 */
package net.jaldavia.darklust.GravelClay;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.inventory.ItemStack;

public class GravelClayBlockListener implements Listener {
	/**
	 * The first six entries are the face neighbours; the inner loop below uses only those.
	 */
	private BlockFace[] compassBlock = { BlockFace.NORTH, BlockFace.SOUTH,
			BlockFace.EAST, BlockFace.WEST, BlockFace.UP, BlockFace.NORTH_WEST,
			BlockFace.SOUTH_EAST, BlockFace.SOUTH_WEST, BlockFace.NORTH_EAST,
			BlockFace.DOWN };
	/**
	 * Compared to "true" ignoring case.
	 */
	private String enabled;

	public GravelClayBlockListener(String enabled) {
		this.enabled = enabled;
	}	
	
    @EventHandler(priority=EventPriority.HIGH) 
	public void onBlockFromTo(BlockFromToEvent event) {
		for (String s : GravelClay.ignored){
			if (event.getBlock().getWorld().getName().equals(s)){
				return;
			}
		}
		if (((event.getBlock().getTypeId() == Material.WATER.getId()) | (event.getBlock().getTypeId() == Material.STATIONARY_WATER.getId())) & enabled.equalsIgnoreCase("true")) {
			// i is the distance, from 0 to 4 blocks, along each listed direction.
			for (int i = 0; i < 5; i++) {
				for (int j = 0; j < compassBlock.length; j++) {
					// At i = 0 this is the destination block itself.
					Block b = event.getToBlock().getRelative(compassBlock[j], i);
					for (int k = 0; k < 6; k++) {
						Block c = b.getRelative(compassBlock[k]);
						// Only stationary water converts gravel, and any one matching neighbour is
						// enough.
						if (b.getTypeId() == Material.GRAVEL.getId() & c.getTypeId() == Material.STATIONARY_WATER.getId()) {
							b.setTypeId(Material.CLAY.getId());
						}
					}
				}
			}
		}
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent event) {
		if (event.getBlock().getType() == Material.CLAY && !event.isCancelled()) {
			int count = 0;
			// All ten directions count, diagonals and DOWN included, so water north, east and
			// below reaches three.
			for (int i = 0; i < compassBlock.length; i++) {
				if (event.getBlock().getRelative(compassBlock[i]).getType() == Material.WATER
						|| event.getBlock().getRelative(compassBlock[i])
								.getType() == Material.STATIONARY_WATER) {
					count++;
				}
				// Checked inside the loop so it fires as soon as the third water block is found.
				if (count == 3) {
					// Cancelling stops the normal break, so the block becomes water instead of
					// dropping clay.
					event.setCancelled(true);
					event.getBlock().setType(Material.WATER);
					event.getBlock()
							.getWorld()
							.dropItem(event.getBlock().getLocation(),
									new ItemStack(Material.CLAY_BALL, 4));
					break;
				}
			}
		}
	}
}
