/*
 * Adds three VariableDouble offsets to the sender's getDoubleX, getDoubleY and getDoubleZ, and
 * returns the moved point as one position target in the sender's world. getAllVars exposes the
 * offsets in X, Y, Z order, and createRandomItem rolls all three before writing this detector onto
 * a page item. Unlike DetectorOwnerPos, it starts from getDoubleY rather than getDoubleY2, and it
 * always returns exactly one target.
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
 * Detects one point: the sender's position moved by the X, Y and Z offsets.
 */
public class DetectorPosOffset extends Detector
{

    /**
     * Each axis has its own key.
     */
    public static final String NBT_OFFSET_X = "OffsetX";
    public static final String NBT_OFFSET_Y = "OffsetY";
    public static final String NBT_OFFSET_Z = "OffsetZ";

    public VariableDouble offsetX;
    public VariableDouble offsetY;
    public VariableDouble offsetZ;

    public DetectorPosOffset(double offsetX, double offsetY, double offsetZ)
    {
        this(new VariableDouble(offsetX, 0.5, 0), new VariableDouble(offsetY, 0.5, 0), new VariableDouble(offsetZ, 0.5, 0));
    }

    public DetectorPosOffset(VariableDouble offsetX, VariableDouble offsetY, VariableDouble offsetZ)
    {
        this.offsetX = offsetX;
        // Each variable is labelled right after it is assigned, so variables passed in are
        // relabelled in place.
        this.offsetX.setStrings("X Offset", "Offset Along X", NBT_OFFSET_X);
        this.offsetY = offsetY;
        this.offsetY.setStrings("Y Offset", "Offset Along Y", NBT_OFFSET_Y);
        this.offsetZ = offsetZ;
        this.offsetZ.setStrings("Z Offset", "Offset Along Z", NBT_OFFSET_Z);
    }

    public DetectorPosOffset()
    {
        // By default the point is one block straight above the sender.
        this(0.0D, 1.0D, 0.0D);
    }

    @Override
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        // A sender at 10, 64, -3 with offsets 2, -1, 0 gives the point 12, 63, -3.
        return new Target[] {new Target(sender.getWorld(), sender.getDoubleX() + this.offsetX.variable, sender.getDoubleY() + this.offsetY.variable, sender.getDoubleZ() + this.offsetZ.variable)};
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
        return new Variable[] {this.offsetX, this.offsetY, this.offsetZ};
    }

    @Override
    public Detector clone()
    {
        // Copies the three numbers into new variables, so the clone shares none of them.
        return new DetectorPosOffset(this.offsetX.variable, this.offsetY.variable, this.offsetZ.variable);
    }

    @Override
    public ItemStack createRandomItem(Random random)
    {
        // Each offset becomes a whole number from -5 to 5.
        this.offsetX.variable = (double) (random.nextInt(11) - 5);
        this.offsetY.variable = (double) (random.nextInt(11) - 5);
        this.offsetZ.variable = (double) (random.nextInt(11) - 5);
        // Writes this detector, with its newly rolled offsets, onto a new page stack.
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }

    @Override
    public String getName()
    {
        return "D Pos Offset";
    }
}
