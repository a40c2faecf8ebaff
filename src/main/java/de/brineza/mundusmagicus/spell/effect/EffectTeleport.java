/*
 * Moves the sender's entity to a target's position using func_70107_b. With several targets only
 * the first is used, and an empty array does nothing. The effect has no variables, so clone just
 * returns a new instance.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EffectTeleport extends Effect
{
    public EffectTeleport()
    {
        
    }
    
    /**
     * Only targets[0] is passed on; the others are ignored.
     */
    @Override
    public void resolve(Target owner, Target sender, Target[] targets, SpellHolderHelper helper)
    {
        if(targets.length > 0)
        {
            resolve(owner, sender, targets[0], helper);
        }
        
    }
    
    @Override
    public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
    {
        // Only a sender whose type is an entity moves. The target gives coordinates through
        // getDoubleY, not getDoubleY2.
        if(sender.type.isEntity)
        {
            sender.entity.func_70107_b(target.getDoubleX(), target.getDoubleY(), target.getDoubleZ());
        }
        
    }
    
    @Override
    public ItemStack createRandomItem(Random random)
    {
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }
    
    @Override
    public String getName()
    {
        return "E Teleport";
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
    public Effect clone()
    {
        return new EffectTeleport();
    }
}
