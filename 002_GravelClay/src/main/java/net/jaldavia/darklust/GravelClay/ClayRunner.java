/*
 * Turns dropped gravel into clay balls once it has settled in water. The player listener schedules
 * one instance per drop, and run later re-reads the dropped item entity held in the event, finds
 * it among its chunk's entities and swaps it for clay if it lies in stationary water.
 */
package net.jaldavia.darklust.GravelClay;

import org.bukkit.Chunk;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class ClayRunner implements Runnable {

	public PlayerDropItemEvent e;
    int clayValue;
    
	public ClayRunner(PlayerDropItemEvent e, int clayValue){
		this.e = e;
		this.clayValue = clayValue;
	}
	
	public void run() {
	    // 13 = gravel
	    if(e.getItemDrop().getItemStack().getTypeId() == 13){
	        World playerWorld = e.getPlayer().getWorld();
            // The amount scales the stack by the configured ratio: for example, 3 gravel with
            // clayValue 4 gives 12 clay balls.
            ItemStack claydust = new ItemStack(Material.CLAY_BALL,e.getItemDrop().getItemStack().getAmount()*clayValue);
            int drop = e.getItemDrop().getEntityId();
            Chunk eventChunk = e.getItemDrop().getLocation().getBlock().getChunk();
            Entity[] chunkEntities = eventChunk.getEntities();
            for(int i=0;i<chunkEntities.length;i++){
                // replace the dropped gravel with clay if it lies in stationary water (9)
                if(chunkEntities[i].getEntityId() == drop & (e.getItemDrop().getLocation().getBlock().getTypeId() == 9)){
                	playerWorld.dropItem(chunkEntities[i].getLocation(), claydust);
                	chunkEntities[i].remove();
                }
            }
	    }
	}
}
