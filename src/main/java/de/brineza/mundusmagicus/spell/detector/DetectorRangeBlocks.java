/*
 * Collects the positions of blocks lying within a spherical radius of the sender, skipping the
 * Blocks.field_150350_a block, and returns one Target for each. getAllTargets first bounds a cube
 * around the sender using range.variable. It then queries the world's block state at every integer
 * position in that cube and keeps the positions whose squared distance to the sender is at most
 * rangeSquared. As in the other range detectors, rangeSquared is cached from range and refreshed
 * only by the constructors and loadFromNBT.
 */
package de.brineza.mundusmagicus.spell.detector;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableFloat;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;

public class DetectorRangeBlocks extends Detector
{

    public static final String NBT_RANGE = "MaxRange";

    /**
     * Square of range.variable; with the default range 10 it holds 100.0.
     */
    private double rangeSquared;

    public VariableFloat range;

    public DetectorRangeBlocks(float range)
    {
        this(new VariableFloat(range));
    }

    public DetectorRangeBlocks(VariableFloat range)
    {
        this.range = range;
        this.range.setStrings("Range", "Max Range", NBT_RANGE);
        this.rangeSquared = this.range.variable * this.range.variable;
    }

    public DetectorRangeBlocks()
    {
        this(10);
    }

    @Override
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        List<Target> list = new ArrayList<Target>();

        int i = 0;

        // Cube corners are floored. For a sender at x 2.5 with range 10, x1 = floor(-7.5) = -8 and
        // x2 = floor(12.5) = 12, so 21 columns are scanned along X.
        int x1 = MathHelper.func_76128_c(sender.getDoubleX() - this.range.variable);//floor_double
        int y1 = MathHelper.func_76128_c(sender.getDoubleY() - this.range.variable);//floor_double
        int z1 = MathHelper.func_76128_c(sender.getDoubleZ() - this.range.variable);//floor_double
        int x2 = MathHelper.func_76128_c(sender.getDoubleX() + this.range.variable);//floor_double
        int y2 = MathHelper.func_76128_c(sender.getDoubleY() + this.range.variable);//floor_double
        int z2 = MathHelper.func_76128_c(sender.getDoubleZ() + this.range.variable);//floor_double

        double range;
        double x3;
        double y3;
        double z3;

        // These swaps only take effect when range is negative, where pos - range exceeds pos +
        // range. They keep every loop running from low to high.
        if(x1 > x2)
        {
            int temp = x1;
            x1 = x2;
            x2 = temp;
        }

        if(y1 > y2)
        {
            int temp = y1;
            y1 = y2;
            y2 = temp;
        }

        if(z1 > z2)
        {
            int temp = z1;
            z1 = z2;
            z2 = temp;
        }

        IBlockState block;

        // Every position in the cube is queried, so the work grows with the cube of the range.
        // Range 10 spans 21 positions per axis, or 9,261 lookups, while the largest random range
        // of 175 spans 351 per axis, or about 43 million lookups.
        for(int x = x1; x <= x2; ++x)
        {
            for(int y = y1; y <= y2; ++y)
            {
                for(int z = z1; z <= z2; ++z)
                {
                    block = sender.world.func_180495_p(new BlockPos(x, y, z)); //getBlockState

                    if(block.func_177230_c() != Blocks.field_150350_a)
                    {
                        // Distance is measured to the block's integer corner coordinates, not to
                        // its centre. A block whose corner lies just outside the sphere is
                        // therefore skipped even if part of the block lies inside it.
                        x3 = sender.getDoubleX() - x;
                        y3 = sender.getDoubleY() - y;
                        z3 = sender.getDoubleZ() - z;

                        range = x3 * x3 + y3 * y3 + z3 * z3;

                        if(range <= this.rangeSquared)
                        {
                            i++;
                            // Stores the integer block coordinates through the Target constructor
                            // that takes a world and x, y, z.
                            list.add(new Target(sender.world, x, y, z));
                        }
                    }
                }
            }
        }

        // The list already holds Target objects, so they are copied as they are into an array
        // sized by the match count i.
        Target[] targets = new Target[i];
        i = 0;

        for(Target t : list)
        {
            targets[i] = t;
            i++;
        }

        return targets;
    }

    @Override
    public void saveToNBT(NBTTagCompound nbt)
    {

    }

    @Override
    public void loadFromNBT(NBTTagCompound nbt)
    {
        this.rangeSquared = this.range.variable * this.range.variable;
    }

    @Override
    public Variable[] getAllVars()
    {
        return new Variable[] {this.range};
    }

    @Override
    public Detector clone()
    {
        // The copy wraps the current value in a new VariableFloat and recomputes its own square.
        return new DetectorRangeBlocks(this.range.variable);
    }

    @Override
    public ItemStack createRandomItem(Random random)
    {
        // nextInt(30) gives 0 to 29, so the range becomes 30 to 175 in steps of 5; a draw of 0
        // gives 30.
        this.range.variable = (float) (random.nextInt(30) * 5 + 30);
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }

    @Override
    public String getName()
    {
        return "DB Range";
    }
}
