/*
 * Carries no data, so saving and loading do nothing and clone just builds a new instance; check
 * relies on Target's equals to tell the sender apart.
 */
package de.brineza.mundusmagicus.spell.condition;

import de.brineza.mundusmagicus.spell.target.Target;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Passes every target that is not the sender.
 */
public class ConditionNonSender extends Condition
{
    @Override
    public boolean check(Target owner, Target sender, Target target)
    {
        // A missing target fails rather than passes.
        return target != null && !target.equals(sender);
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
    public Condition clone()
    {
        return new ConditionNonSender();
    }
    
    @Override
    public String getName()
    {
        return "C Non Sender";
    }
}
