// Stand-in for the Bukkit server: loads the plug-ins in plugins/, holds worlds, players and recipes.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	// The plug-ins log here; held so its handler stays
	private static final Logger LOG = Logger.getLogger("Minecraft");

	static {
		LOG.setUseParentHandlers(false);
		LOG.addHandler(new Handler() {
			public void publish(LogRecord record) {
				System.out.println("[" + record.getLevel() + "] " + record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
	}

	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final List<ShapelessRecipe> recipes = new ArrayList<ShapelessRecipe>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();

	// A world is made when first named
	public World getWorld(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	// A player joins, or is put there
	public Player putPlayer(String name, Location loc) {
		Player player = players.computeIfAbsent(name, Player::new);
		if (player.location != null) {
			player.remove();
		}
		return loc.getWorld().add(player, loc);
	}

	public Player[] getOnlinePlayers() {
		return players.values().toArray(new Player[0]);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public void addRecipe(ShapelessRecipe recipe) {
		recipes.add(recipe);
		System.out.println("recipe added: " + recipe.ingredients + " -> " + recipe.result);
	}

	// The result of the shapeless recipe with exactly these ingredients, or null
	public ItemStack craft(List<Material> ingredients) {
		List<Material> given = new ArrayList<Material>(ingredients);
		Collections.sort(given);
		for (ShapelessRecipe r : recipes) {
			List<Material> wanted = new ArrayList<Material>(r.ingredients);
			Collections.sort(wanted);
			if (wanted.equals(given)) {
				return r.result;
			}
		}
		return null;
	}

	// Each jar in the folder, in name order
	public void loadPlugins(File folder) {
		File[] jars = folder.listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars == null) {
			return;
		}
		Arrays.sort(jars);
		for (File jar : jars) {
			try {
				load(jar);
			} catch (Exception e) {
				System.out.println("could not load " + jar + ": " + e);
			}
		}
	}

	// A plug-in jar or classes folder, in a class loader of its own that looks in it first
	public void load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c != null) {
						return c;
					}
					try {
						return findClass(name);
					} catch (ClassNotFoundException e) {
						return super.loadClass(name, resolve);
					}
				}
			}
		};
		PluginDescriptionFile description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description);
		plugins.add(plugin);
		plugin.onEnable();
	}

	// A "/name args" line, for the plug-in whose plugin.yml names the command
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.substring(1).trim().split("\\s+");
		for (JavaPlugin plugin : plugins) {
			if (plugin.getDescription().getCommands().containsKey(words[0])) {
				plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
				return;
			}
		}
		System.out.println("unknown command: " + words[0]);
	}

	// Disables every plug-in and drops its listeners, tasks and recipes
	public void disablePlugins() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
		pluginManager.clear();
		scheduler.clear();
		recipes.clear();
	}
}
