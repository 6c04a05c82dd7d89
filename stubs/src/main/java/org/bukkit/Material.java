// Stand-in for the Bukkit API: the block and item types the plug-ins and the console name, with their ids.
package org.bukkit;

public enum Material {
	AIR(0), WATER(8), STATIONARY_WATER(9), SAND(12), GRAVEL(13), GLASS(20), FIRE(51), SIGN_POST(63), WALL_SIGN(68),
	LEVER(69), REDSTONE_TORCH_ON(76), STONE_BUTTON(77), CLAY(82), PUMPKIN(86), IRON_FENCE(101), WATER_BUCKET(326),
	CLAY_BALL(337);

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
