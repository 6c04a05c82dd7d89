/*
 * Loads plugins/GravelClay/config.yml on enable, and writes a default file when it is missing. It
 * then reads the conversion switches, the clay multiplier and the ignored world names, adds a
 * recipe that turns gravel plus a water bucket into clay if enabled, and registers the block and
 * player listeners. The ignored list lives in a static field that the player listener reads on
 * each drop, so it holds data only after onEnable has run.
 */
package net.jaldavia.darklust.GravelClay;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GravelClay extends JavaPlugin {
	public static ArrayList<String> ignored;

	public void onDisable() {
		PluginDescriptionFile pdf = DarkInit.pdf();
		Logger log = DarkInit.getLog();
		log.info("[" + pdf.getName() + "] version " + pdf.getVersion()
				+ " is disabled.");
	}

	public void onEnable() {
		new DarkInit(this);
		PluginDescriptionFile pdf = DarkInit.pdf();
		Logger log = DarkInit.getLog();
		log.info("[" + pdf.getName() + "] version " + pdf.getVersion() + " by "
				+ "[Quarrydev] is enabled.");
		File file = new File("plugins/GravelClay/config.yml");
		YamlConfiguration config = (YamlConfiguration) getConfig();
		try {
			config.load(file);
		} catch (FileNotFoundException e) {
			config.set("basic.blockconvert", "true");
			config.set("basic.itemconvert", "true");
			config.set("basic.claydustcount", 4);
			config.set("basic.userecipe", "true");
			config.set("ignoredworlds", "");
			try {
				config.save(file);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InvalidConfigurationException e) {
			e.printStackTrace();
		}
		String blocks = config.getString("basic.blockconvert", "true");
		String items = config.getString("basic.itemconvert", "true");
		int output = config.getInt("basic.claydustcount", 4);
		String recipe = config.getString("basic.userecipe", "true");
		ignored = new ArrayList<String>(config.getStringList("ignoredworlds"));

		// Switches are stored and compared as text, so only the exact string true enables the
		// recipe, while the player listener compares its switch ignoring case.
		if (recipe.equals("true")) {
			ShapelessRecipe clayDustRecipe = new ShapelessRecipe(new ItemStack(
					Material.CLAY_BALL, 4));
			clayDustRecipe.addIngredient(Material.GRAVEL);
			clayDustRecipe.addIngredient(Material.WATER_BUCKET);
			this.getServer().addRecipe(clayDustRecipe);
		}

		PluginManager pm = this.getServer().getPluginManager();
		pm.registerEvents(new GravelClayBlockListener(blocks), this);
		pm.registerEvents(new GravelClayPlayerListener(items, output), this);
	}
}
