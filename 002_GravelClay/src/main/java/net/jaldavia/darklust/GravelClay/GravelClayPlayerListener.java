/*
 * Schedules a gravel-to-clay check for each item a player drops, unless the world is ignored or
 * item conversion is turned off in the config.
 */
package net.jaldavia.darklust.GravelClay;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class GravelClayPlayerListener implements Listener {

	String enabled;
	/**
	 * Clay balls per gravel item, passed on to each ClayRunner.
	 */
	int output;
	public GravelClayPlayerListener(String enabled, int output){
		this.enabled = enabled;
		this.output = output;
	}
	
	@EventHandler(priority=EventPriority.HIGH)
	public void onPlayerDropItem(PlayerDropItemEvent e) {
        for(String s:GravelClay.ignored){
            if(e.getPlayer().getWorld().getName().equals(s)){
                return;
            }
        }
		if(enabled.equalsIgnoreCase("true")){
		    // check the dropped item after one second (20 ticks)
		    DarkInit.getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(DarkInit.getPlugin(),new ClayRunner(e,output),20);
		}
	}
}
