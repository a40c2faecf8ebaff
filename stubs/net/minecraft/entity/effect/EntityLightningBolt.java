// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

/** A bolt at a position; the stand-in world only keeps it among its weather effects. */
public class EntityLightningBolt extends Entity
{
    public EntityLightningBolt(World world, double x, double y, double z, boolean effectOnly)
    {
        super(world);
        this.func_70107_b(x, y, z);
    }
}
