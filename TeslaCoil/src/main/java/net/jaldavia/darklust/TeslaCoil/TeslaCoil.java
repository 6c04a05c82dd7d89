/*
 * Reads settings from plugins/TeslaCoil/config.yml into public fields and restores saved coils
 * from plugins/TeslaCoil/coils.yml on enable, scheduling a repeating PingRunner for each. It also
 * handles the teslareload command. Its listeners feed the shared static lists. A lever, button or
 * torch click puts a player in playerQueue so PowerListener can credit them with a new coil.
 * Crossing the edge of a coil's warning zone sends a message and puts the player in warned.
 * DisableRunner tasks later clear both lists. With buildcage on, breaking an iron fence beside a
 * coil column rebuilds that coil's cage.
 */
package net.jaldavia.darklust.TeslaCoil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class TeslaCoil extends JavaPlugin implements Listener {

	//Variables from config
	public boolean sandtoglass;
	public boolean safelightning;
	public boolean buildcage;
	public int igniteblocktype;
	public int fireblocktype;
	public int deathblocktype;
	/**
	 * Number of blocks PingRunner scans above and below the coil block.
	 */
	public int vradius;
	public int setping;
	public int blocktype;
	public int teslaradius;
	public int radiusmultipler;
	/**
	 * Coils a player may own before PowerListener refuses, unless they hold teslacoil.nolimit.
	 */
	public int limit;
	/**
	 * Blocks beyond a coil's radius at which the warning edge lies; 0 turns warnings off.
	 */
	public int warn;
	
	//Fields
	public static CopyOnWriteArrayList<Player> playerQueue = new CopyOnWriteArrayList<Player>();
	/**
	 * Active coils: onEnable fills it from coils.yml, PowerListener and onPlayerMove read it, and
	 * PingRunner removes a coil whose block is no longer a powered coil.
	 */
	public static ArrayList<TeslaObject> coilList = new ArrayList<TeslaObject>();
	public static ArrayList<Integer> dropList = new ArrayList<Integer>();
	/**
	 * Players warned in the last 40 ticks, whom onPlayerMove skips until a type 0 DisableRunner
	 * removes them.
	 */
	public static ArrayList<Player> warned = new ArrayList<Player>();
	
	@Override
	public void onDisable() {
		DarkInit.getLog().info("[TeslaCoil]\t Disabled");
	}

	@Override
	public void onEnable() {
		// Must come first, because DarkInit's static accessors used on the next lines return this
		// instance only after this constructor stores it.
		new DarkInit(this);
		DarkInit.getLog().info("[TeslaCoil] version "+DarkInit.pdf().getVersion()+" <EMM3 by [Coilwright] Loaded");

		//Register event handlers
		DarkInit.getPM().registerEvents(this, this);
		DarkInit.getPM().registerEvents(new PowerListener(), this);
		
		//Load settings
		handleConfig();
		
		//Config/data file
		File in = new File("plugins/TeslaCoil/coils.yml");
		// Without coils.yml there is nothing to restore, so the method ends.
		if (in.exists()) {
			
			//Load the one and only, YAML file, from coils (the list of coils and other information)
			YamlConfiguration coillist = YamlConfiguration.loadConfiguration(in);
			ConfigurationSection coils = coillist.getConfigurationSection("coils");
			Block b;
			TeslaObject t;
			PingRunner runner;
			//Each key refers to one coil's section in the file
			for (String key : coils.getKeys(false)) {
				//Block retrieval
				b = getServer().getWorld(coillist.getString("coils."+key+".location.world")).getBlockAt(coillist.getInt("coils."+key+".location.x", 0),coillist.getInt("coils."+key+".location.y", 0),coillist.getInt("coils."+key+".location.z", 0));
				t = TeslaObject.getCoil(b);
				// A saved coil whose column no longer stands is passed over
				if (t == null) {
					continue;
				}
				t.setUser(coillist.getString("coils."+key+".user"));
				coilList.add(t);
				//Grabs boolean to see if its a fire or lightning block
				t.setSign();
				//Scheduling
				runner = new PingRunner(t);
				// setping is in seconds and Bukkit runs 20 ticks a second, so setping 1 gives a
				// first run after 20 ticks and then one every 20 ticks. The task id is passed back
				// so the runner can cancel itself once its block stops being a powered coil.
				runner.setTask(DarkInit.getPlugin().getServer().getScheduler().scheduleSyncRepeatingTask(DarkInit.getPlugin(), runner, setping * 20L, setping * 20L));
			}
				
		} else {
			return;
		}
	}
	
	//Aliases; commands
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	    	// Only teslareload is acted on, but true is returned for every command, so Bukkit
	    	// never prints a usage message.
	    	if(cmd.getName().equals("teslareload")){ 
                    if (sender instanceof Player) {
                    	if (!DarkInit.hasPerm((Player) sender, "teslacoil.reload")) {
                    		sender.sendMessage("You cannot use this command.");
                    	} else {
                    		sender.sendMessage("TeslaCoil settings reloaded.");
                    		handleConfig();
                    	}
                    } else {
                    	// Senders that are not players, such as the console, reload without a
                    	// permission check.
                    	sender.sendMessage("TeslaCoil settings reloaded.");
                    	handleConfig();
                    }
            }
		return true;
	}
	
	//Handles the configurtion file for all TeslaCoil configs
	public void handleConfig() {
		//Config file
		File in = new File("plugins/TeslaCoil/config.yml");
		// Loads into the plugin's own configuration object, so getConfig() holds the same values
		// after each reload.
		YamlConfiguration config = (YamlConfiguration) getConfig();
		try {
			// A missing file gets the defaults below, saved to disk for the next start. Other read
			// or parse errors are only printed.
			config.load(in);
		} catch (FileNotFoundException e1) {
			//If it doesn't exist
			config.set("coillimit", 3);
			config.set("sandtoglass", true);
			config.set("vradius", 2);
			config.set("setping", 1);
			config.set("blocktype", 42);
			config.set("teslaradius", 8);
			config.set("radiusmultiplier", 1);
			config.set("safelightning", false);
			config.set("fireblocktype", 89);
			config.set("deathblocktype", 88);
			config.set("buildcage", false);
			config.set("warnthreshold", 10);
			config.set("igniteblocktype", 20);
			 try {
				 config.save(in);
			 } catch (IOException e) {
				 e.printStackTrace();
			 }
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (InvalidConfigurationException e1) {
			e1.printStackTrace();
		}
		// Each getter's second argument is used only when the key is absent. Here sandtoglass
		// falls back to false, while a freshly written file holds true.
		sandtoglass = config.getBoolean("sandtoglass", false);
		vradius = config.getInt("vradius", 2);
		setping = config.getInt("setping", 1);
		blocktype = config.getInt("blocktype", 42);
		teslaradius = config.getInt("teslaradius", 8);
		radiusmultipler = config.getInt("radiusmultiplier", 1);
		safelightning = config.getBoolean("safelightning", false);
		fireblocktype = config.getInt("fireblocktype", 89);
		deathblocktype = config.getInt("deathblocktype", 88);
		buildcage = config.getBoolean("buildcage", false);
		limit = config.getInt("coillimit", 3);
		warn = config.getInt("warnthreshold", 10);
		igniteblocktype = config.getInt("igniteblocktype", 20);
	}
	
	//Warns listed players when they cross the edge of a coil's warning zone
	@EventHandler(priority = EventPriority.HIGH)

	public void onPlayerMove(PlayerMoveEvent e) {
		if (warn == 0 || warned.contains(e.getPlayer())) {
			return;
		}
		for (TeslaObject a : coilList) {
			for (String type : a.getSign().mobs) {
				// Players named on a coil's sign are warned, in exclude mode those not named, and only
				// in the coil's world.
				if (a.getSource().getWorld().equals(e.getPlayer().getWorld()) && (!a.getSign().isexclude && e.getPlayer().getName().equals(type)
					|| a.getSign().isexclude && !a.getSign().mobs.contains(e.getPlayer().getName()))) {
					Block b = a.getSource();
					// The loops span from coil minus radius minus warn up to one below coil plus
					// radius plus warn. The test matches only a player standing on one of the four
					// edge lines. For coil x 100, radius 8 and warn 10, the edges are x 82 and x
					// 118, and a player at x 118 matches when their z is one the loop reaches.
					for (int x = b.getX() - a.radius() - warn; x < b.getX() + a.radius() + warn; x++) {
						for (int z = b.getZ() - a.radius() - warn; z < b.getZ() + a.radius() + warn; z++) {
							if (e.getPlayer().getLocation().getBlockX() == b.getX() - a.radius() - warn && e.getPlayer().getLocation().getBlockZ() == z
								|| e.getPlayer().getLocation().getBlockZ() == b.getZ() - a.radius() - warn && e.getPlayer().getLocation().getBlockX() == x
								|| e.getPlayer().getLocation().getBlockX() == b.getX() + a.radius() + warn && e.getPlayer().getLocation().getBlockZ() == z
								|| e.getPlayer().getLocation().getBlockZ() == b.getZ() + a.radius() + warn && e.getPlayer().getLocation().getBlockX() == x) {
								String warnmsg;
								// Comparing the previous and new positions' distances to the coil
								// block picks the message: moving closer gives the warning, and
								// anything else gives the safe message.
								if (e.getFrom().distance(b.getLocation()) > e.getTo().distance(b.getLocation())) {
									warnmsg = ChatColor.RED+"!!!!!!WARNING!!!!! YOU ARE NEARING A LIVE TESLA COIL."; 
								} else {
									warnmsg = ChatColor.RED+"You are at a safe distance now.";
								}
								e.getPlayer().sendMessage(warnmsg);
								// Marking the player before scheduling the 40-tick removal limits
								// them to one message every two seconds.
								warned.add(e.getPlayer());
								getServer().getScheduler().scheduleSyncDelayedTask(this, new DisableRunner(e.getPlayer(), 0), 40L);
								return;
							}
						}
					}
				}
			}
		}
	}
	
	//When a player, well, interacts with something...
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerInteract(PlayerInteractEvent event) {
		//cancel if event is cancelled
		if (event.isCancelled()) {
			return;
		}
		//if you click a lever/button or place a redstone torch
		if(event.getClickedBlock() != null && (event.getClickedBlock().getType() == Material.LEVER || event.getClickedBlock().getType() == Material.STONE_BUTTON || (event.getAction() == Action.RIGHT_CLICK_BLOCK && event.isBlockInHand() && event.getItem().getTypeId() == Material.REDSTONE_TORCH_ON.getId()))) {
			// The 60-tick DisableRunner removes the entry again. A player who clicks twice is
			// added twice and gets two removal tasks, each removing one entry.
			TeslaCoil.playerQueue.add(event.getPlayer());
			DarkInit.getPlugin().getServer().getScheduler().scheduleSyncDelayedTask(DarkInit.getPlugin(), new DisableRunner(event.getPlayer(), 1), 60L);//3 seconds
		}
	}
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onBlockBreak(BlockBreakEvent ev) {
		
		//Breaking a cage bar next to a coil rebuilds the cage instead
		Block broken = ev.getBlock();
		int y;
		// Acts only with buildcage on and when no earlier handler has cancelled the break.
		if (broken.getType() == Material.IRON_FENCE && buildcage && !ev.isCancelled()) {
			for (BlockFace e : BlockFace.values()) {
				if (broken.getRelative(e).getTypeId() == blocktype) {
					// Walks down from the neighbour while blocks are of the coil type and tries
					// getCoil at the lowest one. For a stack at y 64 to 66 beside a fence at y 66,
					// y goes 0, -1, -2, and the check fires at y 64.
					for (y = 0; broken.getRelative(e).getRelative(0, y, 0).getTypeId() == blocktype; y--) {
						Block b = broken.getRelative(e).getRelative(0, y, 0);
						if (b.getRelative(0, -1, 0).getTypeId() != blocktype) {
							TeslaObject t = TeslaObject.getCoil(b);
							if (t != null) {
								// Cancelling keeps the fence in place, and buildCage then restores
								// the cage around the found coil.
								ev.setCancelled(true);
								t.buildCage(true);
								return;
							}
						}
					}
				}
			}
		}
	}
}
