/*
 * Converts gravel into clay blocks when water flows nearby, and turns a broken clay block with
 * enough water around it into water plus clay balls. The flow handler skips worlds in the static
 * ignored list and runs only when the block conversion flag is "true"; the break handler has
 * neither check.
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
    
    String enabled;
    
    /**
     * Ten directions probed around a block; the gravel check uses only the first six, and the
     * break handler uses all ten.
     */
    BlockFace[] compassBlock = {BlockFace.NORTH,BlockFace.SOUTH,BlockFace.EAST,BlockFace.WEST,BlockFace.UP,BlockFace.NORTH_WEST,BlockFace.SOUTH_EAST,BlockFace.SOUTH_WEST,BlockFace.NORTH_EAST,BlockFace.DOWN};
    public GravelClayBlockListener(String enabled){
        this.enabled = enabled;
    }
    
    @EventHandler(priority=EventPriority.HIGH)
    public void onBlockFromTo(BlockFromToEvent e) {
        for(String s:GravelClay.ignored){
            if(e.getBlock().getWorld().getName().equals(s)){
                return;
            }
        }
        int usedBlock = e.getBlock().getTypeId();

        // 8/9 = flowing/stationary water
        if ((usedBlock == 8 | usedBlock == 9) & enabled.equalsIgnoreCase("true")){
            // Scans distances 0 to 4 in each of the ten directions from the block the water flows
            // into. Any gravel that touches stationary water on one of the first six faces becomes
            // a clay block.
            for(int j=0;j<5;j++){
                for(int i=0;i<compassBlock.length;i++){
                    Block testBlock = e.getToBlock().getRelative(compassBlock[i], j);
                    for(int a=0;a<6;a++){
                        // gravel (13) next to stationary water becomes a clay block (82)
                        if(testBlock.getTypeId() == 13 & testBlock.getRelative(compassBlock[a]).getTypeId() == 9){
                            testBlock.setTypeId(82);
                        }
                    }
                }
            }
        }
    }
    
    @EventHandler(priority=EventPriority.HIGH)
    public void onBlockBreak(BlockBreakEvent e) {
        if(e.getBlock().getType() == Material.CLAY && !e.isCancelled()){
            int count = 0;
            for(int i=0;i<compassBlock.length;i++){
                if(e.getBlock().getRelative(compassBlock[i]).getType() == Material.WATER | e.getBlock().getRelative(compassBlock[i]).getType() == Material.STATIONARY_WATER){
                    count += 1;
                }
                // Checked after each neighbour, so the break is replaced as soon as the third
                // water neighbour is found; with fewer than three the break proceeds normally.
                if(count == 3){
                    e.setCancelled(true);
                    e.getBlock().setType(Material.WATER);
                    e.getBlock().getWorld().dropItem(e.getBlock().getLocation(), new ItemStack(Material.CLAY_BALL,4));
                    return;
                }
            }
        }
    }
}
