/*
 * Keeps a living target's field_70181_x at zero or above on every resolve. Render-only activations
 * stop after that clamp. Other activations also apply func_184210_p with a 0.4 rise in
 * field_70137_T when func_184218_aH is true, and reset field_70143_R when the sender's world has
 * field_72995_K false. EffectYLockedDown is the same with the sign reversed.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EffectYLockedUp extends Effect
{
    public EffectYLockedUp()
    {
        
    }
    
    @Override
    public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
    {
        if(target.type.isLivingEntity)
        {
            // Only negative values change: -0.3 becomes 0.0, while 0.42 stays.
            if(target.entityLivingBase.field_70181_x < 0.0D)
            {
                target.entityLivingBase.field_70181_x = 0.0D;
                
            }
            
            // The clamp above runs on every activation; the steps below are skipped for
            // render-only activation IDs.
            if(!EnumActivationID.isRenderOnly(helper.currentActivationID))
            {
                if(target.entityLivingBase.func_184218_aH())
                {
                    target.entityLivingBase.func_184210_p();
                    // After func_184210_p, field_70137_T is raised by 0.4.
                    target.entityLivingBase.field_70137_T += 0.4D;
                }
                
                // field_70143_R is reset only when the sender's world has field_72995_K false.
                if(!sender.world.field_72995_K)
                {
                    target.entityLivingBase.field_70143_R = 0.0F;
                }
            }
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
        return "E Up Only";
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
    public boolean usesRenderTick()
    {
        return true;
    }
    
    @Override
    public Effect clone()
    {
        return new EffectYLockedUp();
    }
}
