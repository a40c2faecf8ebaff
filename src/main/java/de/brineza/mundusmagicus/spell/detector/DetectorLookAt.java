/*
 * Moves a point from the sender along its look vector in STEP increments out to REACH. At each
 * point it first tests every loaded living entity other than the sender, then the block containing
 * the point. The first hit ends the walk with a single target, and nothing within reach gives an
 * empty array. Every step scans the whole loaded entity list, so a full miss costs about 640
 * scans.
 */
package de.brineza.mundusmagicus.spell.detector;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;

/**
 * Detects what the sender looks at: walking along its look from its eyes, the first living entity
 * (not the sender), else the first non-air block, within REACH blocks.
 */
public class DetectorLookAt extends Detector
{

    /**
     * In blocks; with STEP at 0.1, the points checked lie at 0, 0.1, 0.2 and so on, up to 64
     * blocks out.
     */
    public static final double REACH = 64.0D;
    public static final double STEP = 0.1D;

    @Override
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        // A block sender has no look direction.
        if(!sender.type.isEntity)
        {
            return new Target[] {};
        }

        // A unit vector from the entity's yaw and pitch, so each step advances STEP blocks.
        Vec3d look = sender.entity.func_70040_Z(); //getLookVec
        double x0 = sender.getDoubleX();
        // getDoubleY2 sets the starting height, while X and Z come from the sender's position.
        double y0 = sender.getDoubleY2();
        double z0 = sender.getDoubleZ();
        double x;
        double y;
        double z;
        double halfWidth;
        EntityLivingBase living;
        BlockPos pos;

        // Each point is computed from i rather than added up step by step, so rounding errors do
        // not build up over the walk.
        for(int i = 0; i * STEP <= REACH; ++i)
        {
            x = x0 + look.field_72450_a * i * STEP;
            y = y0 + look.field_72448_b * i * STEP;
            z = z0 + look.field_72449_c * i * STEP;

            // Entities are checked before the block at the same point.
            for(Object obj : sender.world.field_72996_f) //loadedEntityList
            {
                if(obj instanceof EntityLivingBase && obj != sender.entity)
                {
                    living = (EntityLivingBase) obj;
                    // Half of the entity's width field, so the box is centred on its position.
                    halfWidth = living.field_70130_N / 2.0D; //width

                    // The box is a square column around the entity's position, from its feet up to
                    // its height field; with a width of 0.6, points within 0.3 on X and Z pass.
                    if(Math.abs(x - living.field_70165_t) <= halfWidth && y >= living.field_70163_u && y <= living.field_70163_u + living.field_70131_O && Math.abs(z - living.field_70161_v) <= halfWidth)
                    {
                        return new Target[] {new Target(living)};
                    }
                }
            }

            // BlockPos floors the point's coordinates, so the block containing the point is
            // tested.
            pos = new BlockPos(x, y, z);
            if(!sender.world.func_175623_d(pos)) //isAirBlock
            {
                // The target gets the block's integer coordinates, not the exact point on the ray.
                return new Target[] {new Target(sender.world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p())};
            }
        }

        // Reached when nothing is hit within REACH.
        return new Target[] {};
    }

    @Override
    public void saveToNBT(NBTTagCompound nbt)
    {

    }

    @Override
    public void loadFromNBT(NBTTagCompound nbt)
    {

    }

    @Override
    public Detector clone()
    {
        return new DetectorLookAt();
    }

    @Override
    public ItemStack createRandomItem(Random random)
    {
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }

    @Override
    public String getName()
    {
        return "D Look At";
    }
}
