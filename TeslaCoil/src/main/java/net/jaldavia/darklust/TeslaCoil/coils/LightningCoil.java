/*
 * Default coil kind, which hits each target with lightning. Depending on plugin.safelightning, the
 * lightning is either real or visual-only with fixed damage added, and it can turn sand under the
 * target into glass. activate runs the shared setup and then may build an iron cage through this
 * class's own buildCage.
 */
package net.jaldavia.darklust.TeslaCoil.coils;

import net.jaldavia.darklust.TeslaCoil.TeslaObject;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.PigZombie;
import org.bukkit.entity.Wither;

public class LightningCoil extends TeslaObject
{
	public LightningCoil(Block block)
	{
		super(block);
	}

	@Override
	protected void strike(Location sourceLocation, LivingEntity entity)
	{
		if(plugin.safelightning)
		{
			sourceLocation.getWorld().strikeLightningEffect(entity.getLocation());
			// In safe mode no real lightning lands, so 5 damage is applied directly.
			entity.damage(5);
		}
		else
		{
			sourceLocation.getWorld().strikeLightning(entity.getLocation());
		}

		// Special case for Pigmen, Blazes, Withers and Ender Dragons; damage anyway
		if(entity instanceof PigZombie || entity instanceof Blaze || entity instanceof Wither || entity instanceof EnderDragon)
		{
			entity.damage(5);
		}

		// Convert sand under the entity to glass
		if(plugin.sandtoglass)
		{
			// Only the block directly below the target's feet is checked.
			if((entity.getLocation().getBlock().getRelative(BlockFace.DOWN).getType()) == Material.SAND)
			{
				entity.getLocation().getBlock().getRelative(BlockFace.DOWN).setType(Material.GLASS);
			}
		}
	}

	/**
	 * Activate the Tesla Coil object
	 */
	@Override
	public void activate()
	{
		super.activate();
		// The cage is built after super.activate, so the coil is already registered and saved when
		// it goes up.
		if(plugin.buildcage)
		{
			this.buildCage(false);
		}
	}

	/**
	 * Builds or removes an iron bar cage around and above the coil.
	 * 
	 * @param remove true to remove the cage instead of building it
	 */
	public void buildCage(boolean remove)
	{
		// Same layout as TeslaObject.buildCage, without its fire and ignite check: a ring at
		// offsets 0 to height, then a six-block cap above the column.
		for(int x = 0; x <= this.getHeight() + 6; x++)
		{
			if(x <= this.getHeight())
			{
				for(BlockFace d : BlockFace.values())
				{
					if(d != BlockFace.EAST_NORTH_EAST && d != BlockFace.EAST_SOUTH_EAST && d != BlockFace.NORTH_NORTH_EAST && d != BlockFace.NORTH_NORTH_WEST && d != BlockFace.SOUTH_SOUTH_EAST && d != BlockFace.SOUTH_SOUTH_WEST
					        && d != BlockFace.WEST_NORTH_WEST && d != BlockFace.WEST_SOUTH_WEST)
					{
						if(!remove)
						{
							if(this.getSource().getRelative(0, x, 0).getRelative(d).getType() == Material.AIR)
							{
								this.getSource().getRelative(0, x, 0).getRelative(d).setType(Material.IRON_FENCE);
							}
						}
						else
						{
							if(this.getSource().getRelative(0, x, 0).getRelative(d).getType() == Material.IRON_FENCE)
							{
								this.getSource().getRelative(0, x, 0).getRelative(d).setType(Material.AIR);
							}
						}
					}
				}
			}
			else
			{
				// Cap blocks are replaced regardless of what they currently hold.
				Material cageType = (remove) ? Material.AIR : Material.IRON_FENCE;
				this.getSource().getRelative(0, x, 0).setType(cageType);
			}
		}
	}
}
