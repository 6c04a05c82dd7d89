// Stand-in for the Bukkit API: what a player wears; an empty helmet slot holds AIR.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {
	public ItemStack helmet = new ItemStack(Material.AIR, 0);

	public ItemStack getHelmet() {
		return helmet;
	}
}
