/*
 * Plugin entry point that loads plugins/GravelClay/config.yml, writing defaults when the file is
 * missing, then reads the settings that drive the rest of the plugin. The ignored world list goes
 * into a static field that both listeners read on each event. The optional
 * gravel-plus-water-bucket recipe is added to the server, and each listener receives its own
 * on/off flag from the config.
 */
package net.jaldavia.darklust.GravelClay;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class GravelClay extends JavaPlugin {

	/**
	 * World names whose events the listeners skip; it is filled in onEnable before the listeners
	 * are registered, so it is set before any event reads it.
	 */
	public static ArrayList<String> ignored;
	
	public void onDisable(){
		DarkInit.getLog().info("[" + DarkInit.pdf().getName() + "] version " + DarkInit.pdf().getVersion() + " is disabled.");
	}
	
	public void onEnable(){
		new DarkInit(this);		
		
        DarkInit.getLog().info("[" + DarkInit.pdf().getName() + "] version " + DarkInit.pdf().getVersion() + " by [ExampleAuthor] is enabled.");
        
        File ymlFile = new File("plugins/GravelClay/config.yml");
        
        YamlConfiguration ymlConfig = (YamlConfiguration) getConfig();
        
        try {
            ymlConfig.load(ymlFile);
        } catch (FileNotFoundException e1) {
            // no config yet: write the defaults
            ymlConfig.set("basic.blockconvert", "true");
            ymlConfig.set("basic.itemconvert", "true");
            ymlConfig.set("basic.claydustcount", 4);
            ymlConfig.set("basic.userecipe", "true");
            ymlConfig.set("ignoredworlds", "");
            try {
                ymlConfig.save(ymlFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InvalidConfigurationException e) {
            e.printStackTrace();
        }
        
        // Flags stay strings and are compared against "true", so any other text turns that feature
        // off.
        String blockEnable = ymlConfig.getString("basic.blockconvert", "true");
        String itemEnable = ymlConfig.getString("basic.itemconvert", "true");
        int itemOutput = ymlConfig.getInt("basic.claydustcount", 4);
        String recipeEnable = ymlConfig.getString("basic.userecipe", "true");
        ignored = new ArrayList<String>(ymlConfig.getStringList("ignoredworlds"));
        
        if(recipeEnable.equals("true")){
            ShapelessRecipe clayRecipe = new ShapelessRecipe(new ItemStack(Material.CLAY_BALL,4));
            clayRecipe.addIngredient(Material.GRAVEL);
            clayRecipe.addIngredient(Material.WATER_BUCKET);
            getServer().addRecipe(clayRecipe);
        }
		
		PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new GravelClayBlockListener(blockEnable), this);
        pm.registerEvents(new GravelClayPlayerListener(itemEnable, itemOutput), this);
        
	}
}
