// Stand-in for the Bukkit API: a fireball; it does not fly, the stand-in prints where it is aimed.
package org.bukkit.entity;

import org.bukkit.util.Vector;

public class Fireball extends Entity {
	public void setShooter(LivingEntity shooter) {
	}

	public void setDirection(Vector direction) {
		System.out.println(getClass().getSimpleName() + " #" + id + " at " + location + " heading " + direction);
	}
}
