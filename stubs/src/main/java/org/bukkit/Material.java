// Stand-in for the Bukkit API: the block and item types the plug-ins and the console name, with their ids.
package org.bukkit;

public enum Material {
	AIR(0), WATER(8), STATIONARY_WATER(9), GRAVEL(13), CLAY(82), WATER_BUCKET(326), CLAY_BALL(337);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	// null for an id no constant stands for
	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
