// Stand-in for the Bukkit API: an item stack lying in a world.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public class Item extends Entity {
	private final ItemStack stack;

	public Item(ItemStack stack) {
		this.stack = stack;
	}

	public ItemStack getItemStack() {
		return stack;
	}

	public String toString() {
		return super.toString() + " " + stack;
	}
}
