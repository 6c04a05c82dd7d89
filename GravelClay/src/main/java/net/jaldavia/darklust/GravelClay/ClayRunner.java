/*
 * Runs one delayed check on a dropped item. If it is gravel and its block is stationary water, the
 * item entity is found in its chunk by ID, removed, and replaced at its location with clay balls
 * worth the gravel count times clayValue.
 */
package net.jaldavia.darklust.GravelClay;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class ClayRunner implements Runnable {
	private int clayValue;
	public PlayerDropItemEvent e;

	public ClayRunner(PlayerDropItemEvent e, int clayValue) {
		this.e = e;
		this.clayValue = clayValue;
	}
	
	@Override
	public void run() {
		if (e.getItemDrop().getItemStack().getTypeId() == Material.GRAVEL.getId()) {
			World world = e.getPlayer().getWorld();
			// Example: 3 gravel with a clayValue of 4 give one stack of 12 clay balls.
			ItemStack stack = new ItemStack(Material.CLAY_BALL, e.getItemDrop().getItemStack().getAmount() * clayValue);
			int entityID = e.getItemDrop().getEntityId();
			Chunk chunk = e.getItemDrop().getLocation().getBlock().getChunk();
			Entity[] entities = chunk.getEntities();
			for (int i = 0; i < entities.length; i++) {
				if (entities[i].getEntityId() == entityID & e.getItemDrop().getLocation().getBlock().getTypeId() == Material.STATIONARY_WATER.getId()){
						world.dropItem(entities[i].getLocation(), stack);
						entities[i].remove();
					}
			}
		}
	}
}
