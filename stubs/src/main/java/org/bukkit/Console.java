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
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockFromToEvent;
import org.bukkit.event.block.BlockPhysicsEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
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
			case "get": {
				Block b = block(server.getWorld(a[1]), a, 2);
				String shown = "" + b.getTypeId();
				if (b.getState() instanceof Sign s) {
					shown += " " + s.getLine(0) + "|" + s.getLine(1) + "|" + s.getLine(2) + "|" + s.getLine(3);
				}
				System.out.println(shown);
				break;
			}
			case "sign": {
				Block b = block(server.getWorld(a[1]), a, 2);
				b.setType(Material.WALL_SIGN);
				String[] lines = line.trim().split("\\s+", 6)[5].split("\\|", -1);
				Sign s = (Sign) b.getState();
				for (int i = 0; i < 4; i++) {
					s.setLine(i, i < lines.length ? lines[i] : "");
				}
				s.update();
				break;
			}
			case "power": {
				Block b = block(server.getWorld(a[1]), a, 2);
				if (a[5].equals("on")) {
					b.getWorld().powered.add(b);
				} else {
					b.getWorld().powered.remove(b);
				}
				server.getPluginManager().callEvent(new BlockPhysicsEvent(b));
				break;
			}
			case "op":
				player(a[1]).op = true;
				break;
			case "perm":
				player(a[1]).permissions.add(a[2]);
				break;
			case "helmet":
				player(a[1]).getInventory().helmet = new ItemStack(Material.valueOf(a[2]), 1);
				break;
			case "spawn": {
				LivingEntity mob = server.getWorld(a[2]).spawn(new Location(server.getWorld(a[2]), num(a[3]), num(a[4]), num(a[5])),
						Class.forName("org.bukkit.entity." + a[1]).asSubclass(LivingEntity.class));
				if (mob instanceof Wolf && a.length > 6 && a[6].equals("angry")) {
					((Wolf) mob).angry = true;
				}
				System.out.println(mob);
				break;
			}
			case "move": {
				Player p = player(a[1]);
				Location to = new Location(p.getWorld(), num(a[2]), num(a[3]), num(a[4]));
				server.getPluginManager().callEvent(new PlayerMoveEvent(p, p.getLocation(), to));
				// The player is moved even when a listener cancelled the event, unlike Bukkit,
				// which puts a player whose move was cancelled back at the from location.
				p.location = to;
				break;
			}
			case "click": {
				Player p = player(a[1]);
				ItemStack held = a.length > 5 ? new ItemStack(Material.valueOf(a[5]), 1) : null;
				server.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, held, block(p.getWorld(), a, 2)));
				break;
			}
			case "reload":
				server.disablePlugins();
				server.loadPlugins(new File("plugins"));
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
					// An uncancelled break only turns the block to air in this stub, unlike
					// Bukkit, where a survival player's break also drops the block's item.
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
				if (a[0].startsWith("/")) {
					server.dispatchCommand(System.out::println, line.trim());
				} else if (a.length > 1 && a[1].startsWith("/")) {
					server.dispatchCommand(player(a[0]), line.trim().substring(a[0].length()).trim());
				} else {
					System.out.println("unknown word: " + a[0]);
				}
			}
		} catch (ClassNotFoundException | RuntimeException e) {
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
