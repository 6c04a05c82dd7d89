package net.jaldavia.darklust.GravelClay;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;

public class DarkInit {

	private static GravelClay mine;
	/**
	 * Stores the plugin statically so the static helpers can reach it. getPlugin and pdf
	 * depend on this, so onEnable must run it first.
	 */
	public DarkInit(GravelClay gclay) {
		mine = gclay;
	}
	
	//Grabs class from main file
	public static GravelClay getPlugin() {
		return mine;
	}
	
	//Loggin!
	public static final Logger getLog() {
		return Logger.getLogger("Minecraft");
	}
	
	//PluginDescriptionFile
	public static PluginDescriptionFile pdf() {
		return mine.getDescription();
	}
	
}
