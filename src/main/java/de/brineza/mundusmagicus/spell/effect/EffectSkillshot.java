/*
 * Launches an EntityItemSpell from a living target. The projectile carries clones of the helper's
 * spells and moves at a speed from a double variable. It is created and added only when the
 * sender's world has field_72995_K false. createRandomItem sets the speed to 1 or 2.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableDouble;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EffectSkillshot extends Effect
{
    public static final String NBT_SPEED = "ProjectileSpeed";
    public VariableDouble speed;
    
    public EffectSkillshot(double speed)
    {
        this(new VariableDouble(speed));
    }
    
    public EffectSkillshot(VariableDouble speed)
    {
        this.speed = speed;
        this.speed.setStrings("Speed", "The Projectile Speed", NBT_SPEED);
    }
    
    public EffectSkillshot()
    {
        this(1.0D);
    }
    
    @Override
    public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
    {
        // The target, not the sender, must be a living entity here. This is the reverse of
        // EffectSkillshotTrack.
        if(!sender.world.field_72995_K && sender != null && target.type.isLivingEntity)
        {
            // Each launch clones the spell array, so every projectile gets its own array.
            Spell[] spells = Spell.cloneArray(helper.getSpells());
            // The projectile starts from the target's entity and receives the owner. Speed is read
            // through getVar.
            EntityItemSpell entity = new EntityItemSpell(target.world, target.entityLivingBase, spells, owner, this.speed.getVar(), 0F);
            
            target.world.func_72838_d(entity);
        }
    }
    
    @Override
    public ItemStack createRandomItem(Random random)
    {
        // nextInt(2) returns 0 or 1, so the speed becomes 1.0 or 2.0.
        this.speed.variable = (double) (random.nextInt(2) + 1);
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }
    
    @Override
    public String getName()
    {
        return "E Skillshot";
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
        return new Variable[] {this.speed};
    }
    
    @Override
    public Effect clone()
    {
        return new EffectSkillshot(this.speed.variable);
    }
}
