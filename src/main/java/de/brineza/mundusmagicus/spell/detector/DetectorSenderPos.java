/*
 * Turns the sender into a single positional target, raised by a configurable Y offset. The offset
 * is a VariableDouble exposed through getAllVars and read on each getAllTargets call, so a change
 * to offset.variable applies from the next detection onward. No NBT data is read or written.
 */
package de.brineza.mundusmagicus.spell.detector;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableDouble;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Detects one point at the sender's X and Z, with getDoubleY2 plus the offset as the height.
 */
public class DetectorSenderPos extends Detector
{

    public static final String NBT_OFFSET = "Offset";

    public VariableDouble offset;

    public DetectorSenderPos(double offset)
    {
        // The no-argument constructor reaches this path with 0.5, so the default offset is 0.5.
        this(new VariableDouble(offset, 0.5, 0));
    }

    public DetectorSenderPos(VariableDouble offset)
    {
        this.offset = offset;
        this.offset.setStrings("Y Offset", "Additional Y Offset", NBT_OFFSET);
    }

    public DetectorSenderPos()
    {
        this(0.5D);
    }

    /**
     * If getDoubleY2 returns 64.0 and the offset is the default 0.5, the target's Y is 64.5; X and
     * Z are taken from the sender unchanged.
     */
    @Override
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        // Returns an empty array when sender is null.
        return sender != null ? new Target[] {new Target(sender.getWorld(), sender.getDoubleX(), sender.getDoubleY2() + this.offset.variable, sender.getDoubleZ())} : new Target[] {};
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
    public Variable[] getAllVars()
    {
        return new Variable[] {this.offset};
    }

    @Override
    public Detector clone()
    {
        // The copy wraps the current offset value in a fresh VariableDouble.
        return new DetectorSenderPos(this.offset.variable);
    }

    @Override
    public ItemStack createRandomItem(Random random)
    {
        // Random pages always reset the offset to 0.5, the same value the default constructor
        // uses.
        this.offset.variable = 0.5;
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }

    @Override
    public String getName()
    {
        return "D Sender Pos";
    }
}
