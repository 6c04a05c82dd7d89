/*
 * Models a tesla coil as a vertical column of the configured coil block. The column's height sets
 * the strike radius, and the block just above the column picks the coil kind. getCoil and isCoil
 * test a block and choose the subclass, and the constructor measures the column and reads the
 * sign. activate fires a marker strike, starts a repeating PingRunner, registers the coil in
 * TeslaCoil.coilList and saves it to coils.yml, while each subclass supplies strike for the effect
 * on a target.
 */
package net.jaldavia.darklust.TeslaCoil;

import java.io.File;
import java.io.IOException;

import net.jaldavia.darklust.TeslaCoil.coils.FireCoil;
import net.jaldavia.darklust.TeslaCoil.coils.LightningCoil;
import net.jaldavia.darklust.TeslaCoil.coils.WitherCoil;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;

public abstract class TeslaObject
{
	/**
	 * The constructor sets the three type flags from the top block; canTargetMobs and
	 * canTargetPlayers are only read here, when activate saves them.
	 */
	public boolean isFireType, isIgniteType, isDeathType, canTargetMobs, canTargetPlayers;
	private String player;
	private int height, radius, ourX, ourY, ourZ;
	private Block sourceBlock;
	private SignReader sign;
	public static TeslaCoil plugin = DarkInit.getPlugin();
	
	public TeslaObject(Block block)
	{
		this.sourceBlock = block;
		
		int sourceY = sourceBlock.getLocation().getBlockY();
		int y;
		// Counts matching blocks upward from the source, the source included; the empty loop body
		// leaves y at the first non-matching offset. For example, four coil blocks give height 4
		// and, with a multiplier of 2, radius 8.
		for(y = 0; sourceBlock.getLocation().getWorld().getBlockAt(sourceBlock.getX(), sourceY + y, sourceBlock.getZ()).getTypeId() == plugin.blocktype; y++);
		height = y;
		radius = y * plugin.radiusmultipler;
		// The sign and type flags are only set for columns of at least three blocks; otherwise the
		// flags stay false and sign stays null.
		if(isCoil(this.getSource()))
		{
			sign = new SignReader(this, true);
			// The block at offset height is the first one above the column, so it decides the
			// kind.
			isFireType = sourceBlock.getWorld().getBlockAt(sourceBlock.getX(), sourceBlock.getY() + y, sourceBlock.getZ()).getTypeId() == plugin.fireblocktype;
			isIgniteType = sourceBlock.getWorld().getBlockAt(sourceBlock.getX(), sourceBlock.getY() + y, sourceBlock.getZ()).getTypeId() == plugin.igniteblocktype;
			isDeathType = sourceBlock.getWorld().getBlockAt(sourceBlock.getX(), sourceBlock.getY() + y, sourceBlock.getZ()).getTypeId() == plugin.deathblocktype;
		}
	}
	
	public static TeslaObject getCoil(Block b)
	{
		int y;
		// Repeats the constructor's upward scan, because no instance exists yet to ask.
		for(y = 0; b.getLocation().getWorld().getBlockAt(b.getX(), b.getLocation().getBlockY() + y, b.getZ()).getTypeId() == plugin.blocktype; y++);
		if(isCoil(b))
		{
			if(b.getWorld().getBlockAt(b.getX(), b.getY() + y, b.getZ()).getTypeId() == plugin.fireblocktype)
			{
				return new FireCoil(b);
			}
			else if(b.getWorld().getBlockAt(b.getX(), b.getY() + y, b.getZ()).getTypeId() == plugin.deathblocktype)
			{
				return new WitherCoil(b);
			}
			else
			{
				// Any other top block, plain air included, yields a lightning coil.
				return new LightningCoil(b);
			}
		}
		else
		{
			// Columns shorter than three blocks give null, so callers must check the result.
			return null;
		}
	}
	
	public static boolean isCoil(Block b)
	{
		int x;
		// Offset 0 is b itself, so b and the two blocks above it must match; the loop stops at 3,
		// so taller columns pass too.
		for(x = 0; x < 3 && b.getRelative(BlockFace.UP, x).getTypeId() == plugin.blocktype; x++);
		return x == 3;
	}
	
	public SignReader getSign()
	{
		return sign;
	}
	
	public int radius()
	{
		// A nonzero configured teslaradius overrides the height-based radius for every coil.
		return (plugin.teslaradius == 0) ? radius : plugin.teslaradius;
	}
	
	public int getHeight()
	{
		return height;
	}
	
	public void setUser(String user)
	{
		this.player = user;
	}
	
	public String getUser()
	{
		return player;
	}
	
	public Block getSource()
	{
		return sourceBlock;
	}
	
	public void setSign() {
		sign = new SignReader(sourceBlock, true);
	}
	
	protected abstract void strike(Location sourceLocation, LivingEntity le);
	
	public void activate()
	{
		ourX = sourceBlock.getX();
		ourY = sourceBlock.getY();
		ourZ = sourceBlock.getZ();
		
		// Marker strike at radius() blocks above the source; afterwards the sign is read again
		// with false instead of true.
		sourceBlock.getWorld().strikeLightning(new Location(sourceBlock.getWorld(), ourX, ourY + radius(), ourZ));
		sign = new SignReader(this, false);
		
			// Set the automatic ping
		PingRunner prun = new PingRunner(this);
		// setping is in seconds, and multiplying by 20 ticks gives both the first delay and the
		// repeat period; the task id is then handed to the runner.
		int task = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, prun, plugin.setping * 20L, plugin.setping * 20L);
		prun.setTask(task);
		
		TeslaCoil.coilList.add(this);
		
		File coilFile = new File("plugins/TeslaCoil/coils.yml");
		// Loads the whole file and edits only this coil's section, keyed by
		// sourceBlock.toString(), so entries for other coils survive the save.
		YamlConfiguration coilData = YamlConfiguration.loadConfiguration(coilFile);
		coilData.set("coils." + sourceBlock.toString() + ".location.world", sourceBlock.getWorld().getName());
		coilData.set("coils." + sourceBlock.toString() + ".location.x", ourX);
		coilData.set("coils." + sourceBlock.toString() + ".location.y", ourY);
		coilData.set("coils." + sourceBlock.toString() + ".location.z", ourZ);
		coilData.set("coils." + sourceBlock.toString() + ".user", player);
		coilData.set("coils." + sourceBlock.toString() + ".mobs", canTargetMobs);
		coilData.set("coils." + sourceBlock.toString() + ".players", canTargetPlayers);
		
		try
		{
			coilData.save(coilFile);
		}
		catch(IOException e)
		{
			// A failed save is only printed; the coil stays active and listed but is not stored.
			e.printStackTrace();
		}
	}
	
	public void buildCage(boolean destroyCage) {
		// Fire and ignite coils get no cage.
		if(isFireType || isIgniteType) return;
		
		// Offsets 0 to height ring the column, and offsets height+1 to height+6 form a six-block
		// cap; for example, height 3 rings levels 0 to 3 and caps levels 4 to 9.
		for(int z = 0; z <= height + 6; z++) {
			if(z <= height) {
				for(BlockFace roof : BlockFace.values()) {
					// Skips the eight in-between compass faces, so each level uses the remaining
					// faces from BlockFace.values().
					if(roof == BlockFace.EAST_NORTH_EAST || roof == BlockFace.EAST_SOUTH_EAST || 
						roof == BlockFace.NORTH_NORTH_EAST || roof == BlockFace.NORTH_NORTH_WEST || 
						roof == BlockFace.SOUTH_SOUTH_EAST || roof == BlockFace.SOUTH_SOUTH_WEST || 
						roof == BlockFace.WEST_NORTH_WEST || roof == BlockFace.WEST_SOUTH_WEST) continue;
				
					if(!destroyCage) {
						// Building fills only air and removal clears only iron bars, so other
						// blocks beside the column are kept.
						if(sourceBlock.getRelative(0, z, 0).getRelative(roof).getType() == Material.AIR) sourceBlock.getRelative(0, z, 0).getRelative(roof).setType(Material.IRON_FENCE);
					} else {
						if(sourceBlock.getRelative(0, z, 0).getRelative(roof).getType() == Material.IRON_FENCE) sourceBlock.getRelative(0, z, 0).getRelative(roof).setType(Material.AIR);
					}
				}
			} else {
				Material cageType = Material.AIR;
				if(!destroyCage) cageType = Material.IRON_FENCE;
				// Cap blocks are overwritten whatever they hold, and on removal they are set to
				// air even if they were not fences.
				sourceBlock.getRelative(0, z, 0).setType(cageType);
			}
		}
	}
}
