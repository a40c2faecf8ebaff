/*
 * Subclasses decide check from the owner, sender and target, store their own data through
 * saveToNBT and loadFromNBT, and return a new instance from clone. Tunable values are listed
 * through getAllVars, which by default returns an empty array.
 */
package de.brineza.mundusmagicus.spell.condition;

import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;

import net.minecraft.nbt.NBTTagCompound;

/**
 * A test on one target: the owner, the sender or a found target, depending on where the
 * condition sits.
 */
public abstract class Condition
{
    public abstract boolean check(Target owner, Target sender, Target target);
    
    public abstract void saveToNBT(NBTTagCompound nbt);
    
    public abstract void loadFromNBT(NBTTagCompound nbt);
    
    public Variable[] getAllVars()
    {
        return new Variable[] {};
    }
    
    @Override
    public abstract Condition clone();
    
    /**
     * Clones each element on its own; an empty array gives an empty array, and a null element
     * throws NullPointerException.
     */
    public static Condition[] cloneArray(Condition[] conditions)
    {
        Condition[] newConditions = new Condition[conditions.length];
        
        for(int i = 0; i < newConditions.length; ++i)
        {
            newConditions[i] = conditions[i].clone();
        }
        
        return newConditions;
    }
    
    public abstract String getName();
}
