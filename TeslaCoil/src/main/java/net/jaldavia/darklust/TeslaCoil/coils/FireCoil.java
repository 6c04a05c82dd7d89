/*
 * Coil that either sets its target alight or places fire above the column and shoots a fireball at
 * the target, chosen by the isIgniteType flag from TeslaObject.
 */
package net.jaldavia.darklust.TeslaCoil.coils;

import net.jaldavia.darklust.TeslaCoil.TeslaCoil;
import net.jaldavia.darklust.TeslaCoil.TeslaObject;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.util.Vector;

public class FireCoil extends TeslaObject
{
	public FireCoil(Block block)
	{
		super(block);
	}

	@Override
	protected void strike(Location sourceLocation, LivingEntity entity)
	{
		if(isIgniteType)
		{
			// The target's id goes into TeslaCoil.dropList before it burns for 60 ticks, about
			// three seconds.
			TeslaCoil.dropList.add(entity.getEntityId());
			entity.setFireTicks(60);
		}
		else
		{
			// Works on a copy of the caller's Location. Fire goes at height + 1 above the source, one
			// block above the top block.
			sourceLocation = sourceLocation.clone();
			// The fireball spawns height + 4 above the source, three blocks above the fire placed
			// next.
			sourceLocation.setY(sourceLocation.getY() + this.getHeight() + 4);
			sourceLocation.getWorld().getBlockAt(
			        sourceLocation.getBlockX(), sourceLocation.getBlockY() - 3, sourceLocation.getBlockZ()).setTypeId(Material.FIRE.getId());
			// The direction runs from the spawn point to the target's location.
			Vector direction = entity.getLocation().toVector().subtract(sourceLocation.toVector());
			Fireball ammo = sourceLocation.getWorld().spawn(sourceLocation, Fireball.class);
			ammo.setShooter(entity);
			ammo.setDirection(direction);
		}
	}
}
