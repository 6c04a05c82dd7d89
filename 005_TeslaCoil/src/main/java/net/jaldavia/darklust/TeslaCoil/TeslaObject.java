/*
 * Abstract base for tesla coils built on a base block: the constructor counts the column of
 * plugin.blocktype blocks rising from that block to derive height and radius, and reads the block
 * just above the column to set the type flags. getCoil uses the same block above to pick the
 * concrete subclass, and isCoil requires at least three stacked blocks. activate strikes
 * lightning, starts a repeating PingRunner, registers the coil in TeslaCoil.coilList and records
 * its location and user in coils.yml.
 */
package net.jaldavia.darklust.TeslaCoil;

import java.io.File;
import java.io.IOException;

import net.jaldavia.darklust.TeslaCoil.coils.FireCoil;
import net.jaldavia.darklust.TeslaCoil.coils.LightningCoil;
import net.jaldavia.darklust.TeslaCoil.coils.WitherCoil;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;

public abstract class TeslaObject {
	
	/**
	 * The type flags are set only when the base passes isCoil; otherwise all three stay false.
	 */
	public boolean isFireType;
	public boolean isIgniteType;
	public boolean isDeathType;
	
	private String player;
	private int height;
	private int radius;
	private int ourX;
	private int ourY;
	private int ourZ;
	private Block sourceBlock;
	private SignReader sign;
	
	/**
	 * Read once when the class is first loaded, and shared by every coil and by the static
	 * methods.
	 */
	public static TeslaCoil plugin = DarkInit.getPlugin();
	
	public TeslaObject(Block block) {

		sourceBlock = block;
		
        int sourceLocation = sourceBlock.getLocation().getBlockY();
        
        int count = 0;
        
        // Counts the base block itself, so a base that is not plugin.blocktype gives height 0 and
        // radius 0.
        while (sourceBlock.getLocation().getWorld().getBlockAt(sourceBlock.getX(), sourceLocation + count, sourceBlock.getZ()).getTypeId() == plugin.blocktype) {
                count++;
        }
        
        height = count;
		// For example, a column of 5 blocks with radiusmultipler 2 gives radius 10.
		radius = count * plugin.radiusmultipler;
		
        if(isCoil(getSource())){
        	
    		sign = new SignReader(this,true);
    		
    		// The block checked sits directly on top of the column, at base Y plus the column
    		// height.
    		isFireType = sourceBlock.getWorld().getBlockAt(sourceBlock.getX(), sourceBlock.getY() + count, sourceBlock.getZ()).getTypeId()==plugin.fireblocktype;
    		isIgniteType = sourceBlock.getWorld().getBlockAt(sourceBlock.getX(), sourceBlock.getY() + count, sourceBlock.getZ()).getTypeId()==plugin.igniteblocktype;
    		isDeathType = sourceBlock.getWorld().getBlockAt(sourceBlock.getX(), sourceBlock.getY() + count, sourceBlock.getZ()).getTypeId()==plugin.deathblocktype;
    		
        }
        
	}
	
	public static TeslaObject getCoil(Block block){
		
	    int count = 0;
	    
	    // Same column count as the constructor, repeated here so the type can be chosen before any
	    // object exists.
	    while (block.getLocation().getWorld().getBlockAt(block.getX(), block.getLocation().getBlockY() + count, block.getZ()).getTypeId() == plugin.blocktype) {
	            count++;
	    }
	    
	    if(isCoil(block)){
	    	
	    	if(block.getWorld().getBlockAt(block.getX(), block.getY() + count, block.getZ()).getTypeId()==plugin.fireblocktype){
	    		return new FireCoil(block);
	    	}
	    	else if(block.getWorld().getBlockAt(block.getX(), block.getY() + count, block.getZ()).getTypeId()==plugin.deathblocktype){
	    		return new WitherCoil(block);
	    	}
	    	else{
	    		// Any other top block, including the ignite block, falls back to a lightning coil.
	    		return new LightningCoil(block);
	    	}
	    }
	    
	    // Callers get null when the block is not a valid coil base.
	    return null;
	}
	
	/**
	 * Returns true if a block is a valid teslacoil trigger
	 * @return boolean
	 */
	public static boolean isCoil(Block block){

		int count = 0;
		
	    // getRelative with distance 0 is the block itself, so this checks the base and the two
	    // blocks above it.
	    while (count<3 && block.getRelative(BlockFace.UP,count).getTypeId() == plugin.blocktype) {
	    	count++;
	    }
	    
	    return count==3;
		
	}
	
	/**
	 * Returns the SignReader object associated with this coil
	 */
	public SignReader getSign(){
		return sign;
	}
	
	/**
	 * Returns the calculated radius of the tesla effect, in blocks
	 * @return Integer
	 */
	public int radius(){
		// A nonzero teslaradius from the plugin overrides the height-based radius for every coil.
		return (plugin.teslaradius==0) ? radius : plugin.teslaradius;
	}
	
	/**
	 * Returns the height of the coil, in blocks
	 * @return Integer
	 */
	public int getHeight(){
		return height;
	}
	
	public void setUser(String user){
		player = user;
	}
	
	public String getUser(){
		return player;
	}
	
	public Block getSource(){
		return sourceBlock;
	}
	
	public void activate(){
		
		ourX = sourceBlock.getX();
		ourY = sourceBlock.getY();
		ourZ = sourceBlock.getZ();
		
		//Strike lightning
		sourceBlock.getWorld().strikeLightning(new Location(sourceBlock.getWorld(),ourX, ourY + (double)radius(), ourZ));
		
		sign = new SignReader(this,false);
		PingRunner prun = new PingRunner(this);
		// Both the delay and the period are setping seconds expressed in ticks at 20 per second,
		// so setping 3 gives 60 ticks.
		int task = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, prun, plugin.setping * 20L, plugin.setping * 20L);
		prun.setTask(task);
		// The cast follows the flags set in the constructor, matching the subclass getCoil chose
		// from the same top block.
		if(isFireType)TeslaCoil.coilList.add((FireCoil) this);
		else if(isDeathType)TeslaCoil.coilList.add((WitherCoil) this);
		else TeslaCoil.coilList.add((LightningCoil) this);
		
		File coilFile = new File("plugins/TeslaCoil/coils.yml");
		YamlConfiguration coilData = YamlConfiguration.loadConfiguration(coilFile);
		// Entries are keyed by the block's toString, so activating the same block again overwrites
		// its earlier entry.
		coilData.set("coils." + sourceBlock.toString() + ".location.world", sourceBlock.getWorld().getName());
		coilData.set("coils." + sourceBlock.toString() + ".location.x", ourX);
		coilData.set("coils." + sourceBlock.toString() + ".location.y", ourY);
		coilData.set("coils." + sourceBlock.toString() + ".location.z", ourZ);
		coilData.set("coils." + sourceBlock.toString() + ".user", player);
		
		try {
			coilData.save(coilFile);
		} catch (IOException e) {
			// A failed save is only printed; the coil stays active and listed in memory.
			e.printStackTrace();
		}
	}
	
	protected abstract void strike(Location source, LivingEntity target);
	
}
