/*
 * Wither coil: each strike spawns a wither skull above the column and aims it at the target, while
 * column height, activation and targeting all come from TeslaObject.
 */
package net.jaldavia.darklust.TeslaCoil.coils;

import net.jaldavia.darklust.TeslaCoil.TeslaObject;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.WitherSkull;
import org.bukkit.util.Vector;

public class WitherCoil extends TeslaObject
{
	public WitherCoil(Block block)
	{
		super(block);
	}

	@Override
	protected void strike(Location sourceLocation, LivingEntity entity)
	{
		// The skull is shot from height + 4 above the source, on a copy of the caller's Location.
		sourceLocation = sourceLocation.clone();
		sourceLocation.setY(sourceLocation.getY() + this.getHeight() + 4);
		// The direction is the raw difference from the launch point to the target, so 0 71 0 to 3
		// 64 3 gives 3 -7 3.
		Vector direction = entity.getLocation().toVector().subtract(sourceLocation.toVector());
		WitherSkull ammo = sourceLocation.getWorld().spawn(sourceLocation, WitherSkull.class);
		ammo.setShooter(entity);
		ammo.setDirection(direction);
	}
}
