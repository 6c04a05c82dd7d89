package net.jaldavia.darklust.TeslaCoil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.util.Vector;

/**
 * A repeating task, one per coil. Each run scans a box around the coil and strikes living entities
 * picked by the sign. Once the block is no longer a powered coil, it forgets the coil and cancels
 * itself.
 */
public class PingRunner implements Runnable {

	private TeslaObject e;
	private int thisTask;
	private TeslaCoil plugin;
	private boolean isexclude;
	private ArrayList<String> mobs;
	
	public PingRunner(TeslaObject e) {
		plugin = DarkInit.getPlugin();
		this.e = e;
		mobs = this.e.getSign().mobs;
		// isexclude is fixed when the runner is built, so the sign must already be read (setSign)
		// before construction.
		isexclude = this.e.getSign().isexclude;
	}
	
	/**
	 * Must be called with the id returned by the scheduler, or the cancelTask below cannot stop
	 * this runner.
	 */
	public void setTask(int id) {
		thisTask = id;
	}
	
	@Override
	public void run() {
		int radius = e.radius();
		//Checks if the "TeslaObject" is of a sign and if the block is powered(so it isnt peoples' houses being struck!)
		if(TeslaObject.isCoil(e.getSource()) && e.getSource().isBlockPowered()){
			//Obtains the location of the signposts facing block
		    Location loc = e.getSource().getLocation();
		    //for loop returning x, y, and z, as well as nested loops so on...
		    for(int x = loc.getBlockX()-radius; x <= loc.getBlockX()+radius; x++){
		        for(int z = loc.getBlockZ()-radius; z <= loc.getBlockZ()+radius; z++){
		            for(int y = loc.getBlockY()-DarkInit.getPlugin().vradius; y <= loc.getBlockY()+DarkInit.getPlugin().vradius; y++){
		            	Block b = loc.getWorld().getBlockAt(x, loc.getBlockY(), z);
		            	Entity[] entities = b.getChunk().getEntities();
		            	//Scans every entity in this block's chunk
		            	for (int j = 0; j < entities.length; j++) {
		            		if (entities[j] instanceof LivingEntity) {
				            	//Checks if mob/player is at that x y and z
				            	if(entities[j].getLocation().getBlockX() == x && entities[j].getLocation().getBlockY() == y && entities[j].getLocation().getBlockZ() == z){
				            		boolean consider = false;
				            		// Mob codes are single letters. Player names match
				            		// case-insensitively, and a pumpkin helmet hides the player.
				            		// Angry wolves only.
				            		for (String type : mobs) {
				            			//Matches the sign's mob codes, or a player name (unless wearing a pumpkin)
					            		if ((type.equals("c") && entities[j] instanceof Creeper) || (type.equals("s") && entities[j] instanceof Spider) ||
					            			(type.equals("k") && entities[j] instanceof Skeleton) || (type.equals("z") && entities[j] instanceof Zombie) ||
					            			(type.equals("h") && entities[j] instanceof Chicken) || (type.equals("o") && entities[j] instanceof Cow) ||
					            			(type.equals("e") && entities[j] instanceof Sheep) || (type.equals("w") && entities[j] instanceof Wolf
					            			&& ((Wolf) entities[j]).isAngry()) || (type.equals("n") && entities[j] instanceof Enderman)
					            			|| (type.equals("p") && entities[j] instanceof CaveSpider) || (type.equals("b") && entities[j] instanceof Blaze)
					            			|| (type.equals("m") && entities[j] instanceof MagmaCube) || (type.equals("v") && entities[j] instanceof Villager)
					            			|| (type.equals("d") && entities[j] instanceof EnderDragon) 
					            			|| (type.equals("i") && entities[j] instanceof PigZombie)
					            			|| (entities[j] instanceof Player && type.equalsIgnoreCase(((Player) entities[j]).getName().toLowerCase())
					            			&& (((Player) entities[j]).getInventory().getHelmet() == null || ((Player) entities[j]).getInventory().getHelmet().getType() != Material.PUMPKIN))) {
					            			consider = true;
					            			break;
					            		}
				            		}
				            		// Include mode strikes listed targets. Exclude mode strikes
				            		// everything that is not listed.
				            		if (consider && !isexclude || !consider && isexclude) {
				            			e.strike(loc, (LivingEntity) entities[j]);
				            		}
				            		// A listed entity ends the whole run. In include mode that
				            		// means one strike per ping. In exclude mode it stops further
				            		// strikes.
				            		if (consider) {
				            			return;
				            		}
				            	}
		            		}
				        }
		            }
		        }
		    }
		//Remove from coil list and such because chunk/block unloads or breaks
		} else {
			// The coil is unpowered or gone, so its entry is dropped from coils.yml, keyed by the
			// block's toString().
			File in = new File("plugins/TeslaCoil/coils.yml");
 			YamlConfiguration coillist = YamlConfiguration.loadConfiguration(in);
			coillist.set("coils."+e.getSource().toString(), null);
 			try {
 				coillist.save(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
			plugin.coilList.remove(this.e);
			new SignReader(e.getSource(), false);
			DarkInit.getPlugin().getServer().getScheduler().cancelTask(thisTask);
		}
	}
	
	private void strike(Location loc, Entity target) {
		//If fireball...
		if (e.isFireType) {
			// The fireball spawns height+4 above the coil. The block set below sits at height+1.
			loc = loc.clone();
			loc.setY(loc.getY()+e.getHeight()+4.0);
			Block newfire = loc.getWorld().getBlockAt(loc.getBlockX(), loc.getBlockY()-3, loc.getBlockZ());
			newfire.setTypeId(Material.FIRE.getId());
		    // The direction is the vector from the spawn point to the target.
		    Vector changedir = target.getLocation().toVector().subtract(loc.toVector());
		    
		    //better firing direction
		    Fireball fire = loc.getWorld().spawn(loc, Fireball.class);
		    // The cast holds because run only passes LivingEntity targets.
		    fire.setShooter((LivingEntity) target);
		    fire.setDirection(changedir);
		    return;
		}
		
		if (e.isIgniteType) {
			// 60 ticks is 3 seconds at 20 ticks per second.
			target.setFireTicks(60);
			return;
		}
		//SAFE LIGHTNING!!!!!!!!, which does 5 dmg, so it kinda does hurty, unlike regular zeus-strikes, 
		// this is because you will REALLY injure players and stuff!
		if (plugin.safelightning) {
			loc.getWorld().strikeLightningEffect(target.getLocation());
			((LivingEntity) target).damage(5);
		} else {
			loc.getWorld().strikeLightning(target.getLocation());
		}
		
		//Damage CM's or any other mob like those cuz they won't die
		if (target instanceof PigZombie || target instanceof Blaze || target instanceof EnderDragon) {
			((LivingEntity) target).damage(5);
		}
		
		//Check for sandtoglass config
		if (plugin.sandtoglass) {
			// Only the block directly under the target's feet is converted.
			if (target.getLocation().getBlock().getRelative(BlockFace.DOWN).getType() == Material.SAND) {
				target.getLocation().getBlock().getRelative(BlockFace.DOWN).setType(Material.GLASS);
			}
		}
	}
	
}
