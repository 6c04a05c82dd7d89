// Stand-in for a Bukkit server's console: one line a step on standard input, results on standard output.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.inventory.ItemStack;

public class Console {
	private final Server server;

	public Console(Server server) {
		this.server = server;
	}

	// Runs in the server's working folder, with the plug-in jars in plugins/
	public static void main(String[] args) throws IOException {
		Server server = new Server();
		server.loadPlugins(new File("plugins"));
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.run(line);
		}
		server.disablePlugins();
	}

	public void run(String line) {
		String[] a = line.trim().split("\\s+");
		try {
			switch (a[0]) {
			case "":
				break;
			case "set":
				block(server.getWorld(a[1]), a, 2).setTypeId(Integer.parseInt(a[5]));
				break;
			case "get":
				System.out.println(block(server.getWorld(a[1]), a, 2).getTypeId());
				break;
			case "player":
				server.putPlayer(a[1], new Location(server.getWorld(a[2]), num(a[3]), num(a[4]), num(a[5])));
				break;
			case "drop": {
				Player p = player(a[1]);
				Location at = a.length > 6 ? new Location(p.getWorld(), num(a[4]), num(a[5]), num(a[6])) : p.getLocation();
				Item item = p.getWorld().dropItem(at, new ItemStack(Material.valueOf(a[2]), Integer.parseInt(a[3])));
				server.getPluginManager().callEvent(new PlayerDropItemEvent(p, item));
				break;
			}
			case "flow": {
				Block from = block(server.getWorld(a[1]), a, 2);
				BlockFromToEvent e = new BlockFromToEvent(from, from.getRelative(BlockFace.valueOf(a[5])));
				server.getPluginManager().callEvent(e);
				if (!e.isCancelled() && e.getToBlock().getTypeId() == 0) {
					e.getToBlock().setTypeId(8);
				}
				break;
			}
			case "break": {
				BlockBreakEvent e = new BlockBreakEvent(block(player(a[1]).getWorld(), a, 2));
				server.getPluginManager().callEvent(e);
				if (e.isCancelled()) {
					System.out.println("cancelled");
				} else {
					e.getBlock().setTypeId(0);
				}
				break;
			}
			case "craft": {
				List<Material> ingredients = new ArrayList<Material>();
				for (int i = 1; i < a.length; i++) {
					ingredients.add(Material.valueOf(a[i]));
				}
				ItemStack result = server.craft(ingredients);
				System.out.println(result == null ? "no recipe" : result);
				break;
			}
			case "tick":
				for (int i = Integer.parseInt(a[1]); i > 0; i--) {
					server.getScheduler().tick();
				}
				break;
			case "entities":
				for (Entity e : server.getWorld(a[1]).entities) {
					System.out.println(e);
				}
				break;
			default:
				System.out.println("unknown word: " + a[0]);
			}
		} catch (RuntimeException e) {
			System.out.println("error: " + e);
		}
	}

	private static Block block(World world, String[] a, int i) {
		return world.getBlockAt(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}

	private static double num(String s) {
		return Double.parseDouble(s);
	}

	private Player player(String name) {
		if (server.getPlayer(name) == null) {
			throw new IllegalArgumentException("no player " + name);
		}
		return server.getPlayer(name);
	}
}
