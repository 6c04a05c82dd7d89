// Stand-in for the Bukkit API: one place in a world; two Blocks for one place are equal.
package org.bukkit.block;

import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	String key() {
		return x + " " + y + " " + z;
	}

	public int getTypeId() {
		return world.types.getOrDefault(key(), 0);
	}

	public void setTypeId(int id) {
		world.types.put(key(), id);
	}

	public Material getType() {
		return Material.getMaterial(getTypeId());
	}

	public void setType(Material type) {
		setTypeId(type.getId());
	}

	public Block getRelative(BlockFace face) {
		return getRelative(face, 1);
	}

	public Block getRelative(BlockFace face, int distance) {
		return getRelative(face.x * distance, face.y * distance, face.z * distance);
	}

	public Block getRelative(int dx, int dy, int dz) {
		return new Block(world, x + dx, y + dy, z + dz);
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Chunk getChunk() {
		return new Chunk(world, x >> 4, z >> 4);
	}

	public boolean equals(Object o) {
		return o instanceof Block && ((Block) o).world == world && ((Block) o).key().equals(key());
	}

	public int hashCode() {
		return key().hashCode();
	}

	// The world and coordinates, with no dot: plug-ins use it as a key in YAML paths
	public String toString() {
		return "Block{" + world.getName() + "," + x + "," + y + "," + z + "}";
	}
}
