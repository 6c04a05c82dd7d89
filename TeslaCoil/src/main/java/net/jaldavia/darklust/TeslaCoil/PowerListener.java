/*
 * Turns a redstone-powered coil block into an active coil for the online players in
 * TeslaCoil.playerQueue, meaning those who recently used a lever, button or redstone torch. A coil
 * already in coilList is ignored. Each queued player must pass the permission and limit checks
 * before setUser and activate run.
 */
package net.jaldavia.darklust.TeslaCoil;

import org.bukkit.ChatColor;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPhysicsEvent;

/**
 * This class listens for power block events
 */
public class PowerListener implements Listener {
	
	/**
	 * Static and shared by every instance, it flips on each qualifying event, so only every other
	 * one reaches the player loop.
	 */
	private static boolean failsafe;
    
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockPhysics(final BlockPhysicsEvent e) {
		//Checks if teslacoil sign, from main file
		Block b = e.getBlock();
    	TeslaObject te = TeslaObject.getCoil(b);
    	if (te != null && e.getBlock().isBlockPowered()) {
    		for (TeslaObject listed : TeslaCoil.coilList) {
    			if (listed.getSource().equals(b)) {
    				return;
    			}
    		}
    		if (failsafe) {
    			failsafe = false;
    			return;
    		} else {
    			failsafe = true;
    		}
    		for (Player p : DarkInit.getPlugin().getServer().getOnlinePlayers()) {
    			if (TeslaCoil.playerQueue.contains(p)) {
    				if (!DarkInit.hasPerm(p, "teslacoil.use")) {
    					p.sendMessage(ChatColor.RED+"You are not allowed to activate tesla coils!");
    					// Returning here ends the whole scan, so queued players later in the list
    					// are not checked for this event.
    					return;
    				} else if (getCoilUsage(p) == DarkInit.getPlugin().limit && !DarkInit.hasPerm(p, "teslacoil.nolimit")) {
    					p.sendMessage(ChatColor.RED+"You've reached the limit for the amount of coils you can have!");
    					return;
    				} else {
    					te.setUser(p.getName());
    					te.activate();
    				}
    			}
    		}
    	} else {
    		return;
    	}
	}
	
	/**
	 * Counts the coils in coilList whose stored user equals the player's name; two of five coils
	 * owned gives 2.
	 */
	public int getCoilUsage(Player p) {
		int a = 0;
		for (TeslaObject e : TeslaCoil.coilList) {
			if (p.getName().equals(e.getUser())) {
				a = a + 1;
			}
		}
		return a;
	}
}
