/*
 * Scans the loaded entity list of the sender's world once and keeps the living entity nearest the
 * sender's position, using squared distances bounded by the squared range. The range is a
 * VariableFloat that getAllVars exposes, and createRandomItem rolls it before writing this
 * detector onto a page item. At most one target results.
 */
package de.brineza.mundusmagicus.spell.detector;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableFloat;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Detects the living entity closest to the sender within range, the sender's own entity left out.
 */
public class DetectorClosest extends Detector
{

    /**
     * Reuses DetectorRange's key so both detectors name their range alike.
     */
    public static final String NBT_RANGE = DetectorRange.NBT_RANGE;

    public VariableFloat range;

    public DetectorClosest(float range)
    {
        this(new VariableFloat(range));
    }

    public DetectorClosest(VariableFloat range)
    {
        this.range = range;
        this.range.setStrings("Range", "Max Range", NBT_RANGE);
    }

    public DetectorClosest()
    {
        this(10);
    }

    @Override
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        // Stays null unless some entity lies within range.
        EntityLivingBase closest = null;

        // Distances are measured from these sender coordinates to each entity's position fields.
        double x = sender.getDoubleX();
        double y = sender.getDoubleY();
        double z = sender.getDoubleZ();
        // Starts at the squared range, so only entities within range can become the closest.
        double closestSquared = this.range.variable * this.range.variable;
        double range;
        EntityLivingBase living;

        for(Object obj : sender.world.field_72996_f) //loadedEntityList
        {
            if(obj instanceof EntityLivingBase && obj != sender.entity)
            {
                living = (EntityLivingBase) obj;

                // The squared distance avoids a square root. With a range of 10 the bound starts
                // at 100, and an entity offset by 6, 0, 8 gives 36 + 64 = 100, which still
                // qualifies.
                range = (x - living.field_70165_t) * (x - living.field_70165_t) + (y - living.field_70163_u) * (y - living.field_70163_u) + (z - living.field_70161_v) * (z - living.field_70161_v);
                // With <=, an entity at the same distance as the current best replaces it, so
                // among ties the last one in the list wins.
                if(range <= closestSquared)
                {
                    closestSquared = range;
                    closest = living;
                }
            }
        }

        // An empty array, not null, when nothing is in range.
        return closest != null ? new Target[] {new Target(closest)} : new Target[] {};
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
        return new Variable[] {this.range};
    }

    @Override
    public Detector clone()
    {
        // Copies only the float into a new VariableFloat, so the clone does not share the range
        // variable.
        return new DetectorClosest(this.range.variable);
    }

    @Override
    public ItemStack createRandomItem(Random random)
    {
        // Gives 30 to 175 in steps of 5, as DetectorRange does.
        this.range.variable = (float) (random.nextInt(30) * 5 + 30);
        // Writes this detector, with its newly rolled range, onto a new page stack.
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }

    @Override
    public String getName()
    {
        return "D Closest";
    }
}
