// Stand-in for the Bukkit API: a thing in a world, with an id and a place.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	public int id;
	public Location location;
	public int fireTicks;

	public int getEntityId() {
		return id;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void setFireTicks(int ticks) {
		fireTicks = ticks;
	}

	public void remove() {
		getWorld().entities.remove(this);
	}

	public String toString() {
		return "#" + id + " " + getClass().getSimpleName() + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
	}
}
