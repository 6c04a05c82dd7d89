// Stand-in for the Bukkit API: a mob or player, with health.
package org.bukkit.entity;

public class LivingEntity extends Entity {
	public int health = 20;

	public void damage(int amount) {
		health -= amount;
	}

	public String toString() {
		return super.toString() + " health " + health + " fire " + fireTicks;
	}
}
