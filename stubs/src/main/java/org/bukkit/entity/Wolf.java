// Stand-in for the Bukkit API: a wolf, angry or not.
package org.bukkit.entity;

public class Wolf extends LivingEntity {
	public boolean angry;

	public boolean isAngry() {
		return angry;
	}
}
