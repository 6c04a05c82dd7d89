package net.jaldavia.darklust.TeslaCoil;

import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;

public class DarkInit {

	private static TeslaCoil mine;
	/**
	 * Stores the plugin statically so the static helpers can reach it. getPlugin, getPM and pdf
	 * depend on this, so onEnable must run it first.
	 */
	public DarkInit(TeslaCoil tcoil) {
		mine = tcoil;
	}

	//Checks permissions, or if the player just isOP
	public static boolean hasPerm(Player player, String perm) {
		// Ops pass every permission check.
		return player.hasPermission(perm) || player.isOp();
	}
	
	//Grabs class from main file
	public static TeslaCoil getPlugin() {
		return mine;
	}
	
	//Loggin!
	public static final Logger getLog() {
		return Logger.getLogger("Minecraft");
	}
	
	//Returns this plugin's PluginManager
	public static PluginManager getPM() {
		return DarkInit.getPlugin().getServer().getPluginManager();
	}
	
	//PluginDescriptionFile
	public static PluginDescriptionFile pdf() {
		return mine.getDescription();
	}
	
}
