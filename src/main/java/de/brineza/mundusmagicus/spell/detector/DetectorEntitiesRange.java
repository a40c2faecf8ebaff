/*
 * Collects every living entity whose squared distance from the sender's position is within the
 * squared range, wrapping each in a new Target. Unlike DetectorClosest, there is no check against
 * the sender's own entity, so a living sender finds itself. The range is a VariableFloat exposed
 * through getAllVars and rolled by createRandomItem.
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

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Detects every living entity within range of the sender, players included, in the order of the
 * world's loaded entity list.
 */
public class DetectorEntitiesRange extends Detector
{

    /**
     * Reuses DetectorRange's key so both detectors name their range alike.
     */
    public static final String NBT_RANGE = DetectorRange.NBT_RANGE;

    public VariableFloat range;

    public DetectorEntitiesRange(float range)
    {
        this(new VariableFloat(range));
    }

    public DetectorEntitiesRange(VariableFloat range)
    {
        this.range = range;
        this.range.setStrings("Range", "Max Range", NBT_RANGE);
    }

    public DetectorEntitiesRange()
    {
        this(10);
    }

    @Override
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        // Filled in the order of the loaded entity list.
        List<Target> list = new ArrayList<Target>();

        double x = sender.getDoubleX();
        double y = sender.getDoubleY();
        double z = sender.getDoubleZ();
        // Squared once per call, so a changed range takes effect at once.
        double rangeSquared = this.range.variable * this.range.variable;
        double range;
        EntityLivingBase living;

        for(Object obj : sender.world.field_72996_f) //loadedEntityList, players included
        {
            // Entities that are not EntityLivingBase are skipped.
            if(obj instanceof EntityLivingBase)
            {
                living = (EntityLivingBase) obj;

                // With a range of 10 (bound 100), an offset of 10, 0, 0 gives 100 and 7, 7, 1
                // gives 99, so both are kept, while 8, 7, 0 gives 113 and is left out.
                range = (x - living.field_70165_t) * (x - living.field_70165_t) + (y - living.field_70163_u) * (y - living.field_70163_u) + (z - living.field_70161_v) * (z - living.field_70161_v);
                // Inclusive, so an entity exactly at the range is kept.
                if(range <= rangeSquared)
                {
                    list.add(new Target(living));
                }
            }
        }

        // Sized exactly; an empty list gives an empty array, never null.
        return list.toArray(new Target[list.size()]);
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
        return new DetectorEntitiesRange(this.range.variable);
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
        return "DE Range";
    }
}
