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

	public int getTypeId() {
		return world.types.getOrDefault(this, 0);
	}

	public void setTypeId(int id) {
		world.types.put(this, id);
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

	public boolean isBlockPowered() {
		return world.powered.contains(this);
	}

	// A Sign for a sign post or wall sign
	public BlockState getState() {
		return getType() == Material.SIGN_POST || getType() == Material.WALL_SIGN ? new Sign(this) : new BlockState();
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public Chunk getChunk() {
		return new Chunk(world, x >> 4, z >> 4);
	}

	public boolean equals(Object o) {
		return o instanceof Block && ((Block) o).world == world && ((Block) o).x == x && ((Block) o).y == y && ((Block) o).z == z;
	}

	public int hashCode() {
		return (x * 31 + y) * 31 + z;
	}

	// The world and coordinates, with no dot: plug-ins use it as a key in YAML paths
	public String toString() {
		return "Block{" + world.getName() + "," + x + "," + y + "," + z + "}";
	}
}
