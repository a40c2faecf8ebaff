/*
 * Applies a timed potion effect to a living target, carrying copies of the spells the helper
 * holds, for a duration set in ticks by an integer variable. resolve builds a PotionEffectSpell
 * from the owner and duration, adds the cloned spells, and applies it with func_70690_d. The
 * default duration is one tick.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.potion.PotionEffectSpell;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableInteger;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EffectPotionEffect extends Effect
{
    public static final String NBT_POTION_DURATION = "PotionDuration";
    /**
     * The duration is a tick count; it is read straight from the variable field, not through
     * getVar.
     */
    public VariableInteger duration;
    
    public EffectPotionEffect(VariableInteger duration)
    {
        this.duration = duration;
        this.duration.setStrings("Duration", "Duration in Ticks", NBT_POTION_DURATION);
    }
    
    public EffectPotionEffect(int duration)
    {
        this(new VariableInteger(duration));
    }
    
    public EffectPotionEffect()
    {
        this(1);
    }
    
    @Override
    public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
    {
        if(target.type.isLivingEntity)
        {
            // The duration is passed twice, to the constructor and to addSpells. The helper's
            // spells go through Spell.cloneArray before they are handed over.
            PotionEffectSpell effect = new PotionEffectSpell(owner, this.duration.variable).addSpells(
                    Spell.cloneArray(helper.getSpells()), owner, this.duration.variable);
            target.entityLivingBase.func_70690_d(effect);
        }
    }
    
    @Override
    public ItemStack createRandomItem(Random random)
    {
        // The duration is left unchanged, so the page keeps whatever value this instance has.
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }
    
    @Override
    public String getName()
    {
        return "E Over Time Effect";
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
        return new Variable[] {this.duration};
    }
    
    @Override
    public Effect clone()
    {
        // Only the int is copied, so the clone gets its own VariableInteger.
        return new EffectPotionEffect(this.duration.variable);
    }
}
