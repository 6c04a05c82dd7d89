/*
 * Skips drops in any world listed in GravelClay.ignored. When item conversion is enabled, it
 * schedules a ClayRunner on the main server thread to check the drop later.
 */
package net.jaldavia.darklust.GravelClay;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class GravelClayPlayerListener implements Listener {	
	private String enabled;
	private int output;
	
	public GravelClayPlayerListener(String enabled, int output) {
		this.enabled = enabled;
		this.output = output;
	}
	
    @EventHandler(priority=EventPriority.HIGH) 
	public void onPlayerDropItem(PlayerDropItemEvent event) {
		for (String s : GravelClay.ignored){
			if (event.getPlayer().getWorld().getName().equals(s)){
				return;
			}
		}
		if (enabled.equalsIgnoreCase("true")){
			// The check runs 20 ticks after the drop, so ClayRunner reads the item's position
			// after that delay.
			DarkInit.getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(DarkInit.getPlugin(), new ClayRunner(event, output), 20L);
		}
	}
}
