// Stand-in for the Bukkit API: what a player wears; an empty helmet slot holds null.
package org.bukkit.inventory;

public class PlayerInventory {
	public ItemStack helmet;

	public ItemStack getHelmet() {
		return helmet;
	}
}
