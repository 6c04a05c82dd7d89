package net.jaldavia.darklust.TeslaCoil;

import java.io.File;
import java.io.IOException;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;

public class TeslaObject {
	private TeslaCoil plugin = DarkInit.getPlugin();
	private SignReader sign;

	private Block sourceBlock;
	private int height, radius, ourX, ourY, ourZ;
	private String player;
	public boolean isFireType, isIgniteType;
	
	//for all potential teslaobjects!
	public TeslaObject(Block rightClicked) {
		sourceBlock = rightClicked;
		// Counting starts at the clicked block itself, so height is 0 when it is not a coil block.
		int result, ourY = sourceBlock.getLocation().getBlockY(), i = 0;;
		
		//counts the coil blocks stacked upwards; the block above them decides whether it is a fire, ignite or normal type
		while(true) {
			result = sourceBlock.getLocation().getWorld().getBlockAt(sourceBlock.getX(), ourY + i, sourceBlock.getZ()).getTypeId();
			
			if(result != plugin.blocktype) break;
			i++;
		}
		
		height = i;
		// With 4 stacked coil blocks and a multiplier of 3, the radius is 12.
		radius = (i * plugin.radiusmultipler);
		isFireType = (sourceBlock.getWorld().getBlockAt(sourceBlock.getX(), sourceBlock.getY() + i, sourceBlock.getZ()).getTypeId() == plugin.fireblocktype);
		isIgniteType = (sourceBlock.getWorld().getBlockAt(sourceBlock.getX(), sourceBlock.getY() + i, sourceBlock.getZ()).getTypeId() == plugin.igniteblocktype);
	}
	
	public boolean isCoil() {
		int max = 3;
		int cur = 0;
		
		while(cur < max) {
			if(sourceBlock.getRelative(BlockFace.UP, cur).getTypeId() != plugin.blocktype) break;
			cur++;
		}
		
		// Needs the clicked block and the two above it; taller stacks also pass.
		if(cur == 3) return true;
		
		return false;
	}
	
	public SignReader getSign() {
		return sign;
	}
	
	public int radius() {
		// A teslaradius of 0 means the height-based radius is used; any other value overrides it
		// for every coil.
		if(plugin.teslaradius == 0) return radius;
		return plugin.teslaradius;
	}
	
	public int getHeight() {
		return height;
	}
	
	public void setUser(String u) {
		player = u;
	}
	
	public String getUser() {
		return player;
	}
	
	public Block getSource() {
		return sourceBlock;
	}
	
	public void setSign() {
		sign = new SignReader(sourceBlock, true);
	}
	
	public void activate() {
		ourX = sourceBlock.getX();
		ourY = sourceBlock.getY();
		ourZ = sourceBlock.getZ();
		
		// Lightning lands radius() blocks straight above the clicked block.
		sourceBlock.getWorld().strikeLightning(new Location(sourceBlock.getWorld(), ourX, ourY + radius(), ourZ));
		if(plugin.buildcage) buildCage(false);
		
		sign = new SignReader(sourceBlock, false);
		
		PingRunner runner = new PingRunner(this);
		// Bukkit counts 20 ticks per second, so a setping of 5 gives a 100-tick delay and period.
		// The task id goes to the runner.
		runner.setTask(plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, runner, plugin.setping * 20L, plugin.setping * 20L));
		TeslaCoil.coilList.add(this);
		
		File cfile = new File("plugins/TeslaCoil/coils.yml");
		YamlConfiguration inFileConfig = YamlConfiguration.loadConfiguration(cfile);
		// Entries are keyed by the block's toString, so reactivating the same block overwrites its
		// entry.
		inFileConfig.set("coils." + getSource().toString() + ".location.world", sourceBlock.getWorld().getName());
		inFileConfig.set("coils." + getSource().toString() + ".location.x", ourX);
		inFileConfig.set("coils." + getSource().toString() + ".location.y", ourY);
		inFileConfig.set("coils." + getSource().toString() + ".location.z", ourZ);
		inFileConfig.set("coils." + getSource().toString() + ".user", player);
		try {
			inFileConfig.save(cfile);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	
	public void buildCage(boolean destroyCage) {
		// Fire and ignite coils never get a cage, in either direction.
		if(isFireType || isIgniteType) return;
		
		for(int z = 0; z <= height + 6; z++) {
			if(z <= height) {
				// Ring blocks only change when they are air or iron fence, so coil blocks survive.
				for(BlockFace roof : BlockFace.values()) {
					if(roof == BlockFace.EAST_NORTH_EAST || roof == BlockFace.EAST_SOUTH_EAST || 
						roof == BlockFace.NORTH_NORTH_EAST || roof == BlockFace.NORTH_NORTH_WEST || 
						roof == BlockFace.SOUTH_SOUTH_EAST || roof == BlockFace.SOUTH_SOUTH_WEST || 
						roof == BlockFace.WEST_NORTH_WEST || roof == BlockFace.WEST_SOUTH_WEST) continue;
				
					if(!destroyCage) {
						if(sourceBlock.getRelative(0, z, 0).getRelative(roof).getType() == Material.AIR) sourceBlock.getRelative(0, z, 0).getRelative(roof).setType(Material.IRON_FENCE);
					} else {
						if(sourceBlock.getRelative(0, z, 0).getRelative(roof).getType() == Material.IRON_FENCE) sourceBlock.getRelative(0, z, 0).getRelative(roof).setType(Material.AIR);
					}
				}
			} else {
				// Above the stack, the column is overwritten whatever it holds.
				Material play = Material.AIR;
				if(!destroyCage) play = Material.IRON_FENCE;
				sourceBlock.getRelative(0, z, 0).setType(play);
			}
		}
	}
}
