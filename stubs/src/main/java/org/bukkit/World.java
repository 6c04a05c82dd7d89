// Stand-in for the Bukkit API and server: a world of block type ids (air where nothing was set) and entities.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private static int lastId;
	private final String name;
	public final Map<Block, Integer> types = new HashMap<Block, Integer>();
	public final Set<Block> powered = new HashSet<Block>();
	public final Map<Block, String[]> signs = new HashMap<Block, String[]>();
	public final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Item dropItem(Location loc, ItemStack stack) {
		Item item = add(new Item(stack), loc);
		System.out.println("dropped " + item);
		return item;
	}

	public <T extends Entity> T spawn(Location loc, Class<T> type) {
		try {
			return add(type.getDeclaredConstructor().newInstance(), loc);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public void strikeLightning(Location loc) {
		System.out.println("lightning at " + loc);
	}

	public void strikeLightningEffect(Location loc) {
		System.out.println("lightning effect at " + loc);
	}

	// Puts an entity into this world, with a new id when it has none
	public <T extends Entity> T add(T entity, Location loc) {
		if (entity.id == 0) {
			entity.id = ++lastId;
		}
		entity.location = loc.clone();
		entities.add(entity);
		return entity;
	}
}
