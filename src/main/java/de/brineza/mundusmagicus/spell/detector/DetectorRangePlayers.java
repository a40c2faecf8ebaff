/*
 * Finds the players within a straight-line distance of the sender. It uses the same
 * squared-distance test as DetectorRange, but runs it only over the world's player list.
 * rangeSquared caches the square of range.variable and is refreshed by the constructors and
 * loadFromNBT; getAllTargets reads only that cache.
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

public class DetectorRangePlayers extends Detector
{

    /**
     * Takes DetectorRange's key string, so the range variables of both detectors are given the
     * same key through setStrings.
     */
    public static final String NBT_RANGE = DetectorRange.NBT_RANGE;

    private double rangeSquared;

    public VariableFloat range;

    public DetectorRangePlayers(float range)
    {
        this(new VariableFloat(range));
    }

    public DetectorRangePlayers(VariableFloat range)
    {
        this.range = range;
        this.range.setStrings("Range", "Max Range", NBT_RANGE);
        this.rangeSquared = this.range.variable * this.range.variable;
    }

    public DetectorRangePlayers()
    {
        // A default range of 10 gives a rangeSquared of 100.
        this(10);
    }

    @Override
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        List<EntityLivingBase> list = new ArrayList<EntityLivingBase>();

        int i = 0;

        double x = sender.getDoubleX();
        double y = sender.getDoubleY();
        double z = sender.getDoubleZ();
        double x1;
        double y1;
        double z1;
        double range;
        EntityLivingBase living;

        for(Object obj : sender.world.field_73010_i) //playerEntities
        {
            // Each entry in the player list is cast without a type check.
            living = (EntityLivingBase) obj;

            x1 = living.field_70165_t; //posX
            y1 = living.field_70163_u; //posY
            z1 = living.field_70161_v; //posZ

            // A player offset by 6, 8 and 0 from the sender has a squared distance of 36 + 64 + 0
            // = 100 and matches at the default range, because the test is inclusive.
            range = (x - x1) * (x - x1) + (y - y1) * (y - y1) + (z - z1) * (z - z1);
            if(range <= this.rangeSquared)
            {
                i++;
                list.add(living);
            }
        }

        // i counts the matches, so the array is sized exactly and filled in the order the player
        // list was walked.
        Target[] targets = new Target[i];
        i = 0;

        for(EntityLivingBase t : list)
        {
            targets[i] = new Target(t);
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
        // The copy gets a fresh VariableFloat holding the current range value.
        return new DetectorRangePlayers(this.range.variable);
    }

    @Override
    public ItemStack createRandomItem(Random random)
    {
        // Picks a range from 30 to 175 in steps of 5; a draw of 29 gives 175.
        this.range.variable = (float) (random.nextInt(30) * 5 + 30);
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }

    @Override
    public String getName()
    {
        return "DP Range";
    }
}
