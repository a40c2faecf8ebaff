/*
 * Base type for detectors. Subclasses supply target finding, NBT save and load, clone, a random
 * page item and a display name, while getAllVars defaults to none. ChainDetector calls
 * getAllTargets with each earlier target as the sender.
 */
package de.brineza.mundusmagicus.spell.detector;

import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Finds the targets of a spell part, starting from the sender.
 */
public abstract class Detector
{
    public abstract Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper);
    
    public abstract void saveToNBT(NBTTagCompound nbt);
    
    public abstract void loadFromNBT(NBTTagCompound nbt);
    
    public Variable[] getAllVars()
    {
        // A fresh empty array for detectors without variables; subclasses with variables override
        // this.
        return new Variable[] {};
    }
    
    /**
     * Re-declared abstract, so every subclass must supply its own clone, which ChainDetector.clone
     * relies on.
     */
    @Override
    public abstract Detector clone();
    
    public abstract ItemStack createRandomItem(Random random);
    
    public abstract String getName();
}
