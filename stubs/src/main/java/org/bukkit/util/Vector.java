// Stand-in for the Bukkit API: a direction or point in space.
package org.bukkit.util;

public class Vector {
	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector subtract(Vector v) {
		x -= v.x;
		y -= v.y;
		z -= v.z;
		return this;
	}

	public String toString() {
		return String.format("%.1f %.1f %.1f", x, y, z);
	}
}
