/*
 * Launches an EntityItemSpellTrack from the sender's living entity, carrying clones of the
 * helper's spells, and passes the target Target itself to the projectile. Unlike EffectSkillshot,
 * the sender must be the living entity, and the speed is read directly from its variable. Nothing
 * spawns when the sender's world has field_72995_K set. The default speed is 1.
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

public class EffectSkillshotTrack extends Effect
{
    /**
     * Same key string as EffectSkillshot.NBT_SPEED.
     */
    public static final String NBT_SPEED = "ProjectileSpeed";
    public VariableDouble speed;
    
    public EffectSkillshotTrack(double speed)
    {
        this(new VariableDouble(speed));
    }
    
    public EffectSkillshotTrack(VariableDouble speed)
    {
        this.speed = speed;
        this.speed.setStrings("Speed", "The Projectile Speed", NBT_SPEED);
    }
    
    public EffectSkillshotTrack()
    {
        this(1.0D);
    }
    
    @Override
    public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
    {
        // The sender must be a living entity. The projectile is built in target.world but added
        // through sender.world.
        if(!sender.world.field_72995_K && sender != null && sender.type.isLivingEntity)
        {
            Spell[] spells = Spell.cloneArray(helper.getSpells());
            EntityItemSpellTrack entity = new EntityItemSpellTrack(target.world, sender.entityLivingBase, spells, owner, target,
                    this.speed.variable);
            
            sender.world.func_72838_d(entity);
        }
    }
    
    @Override
    public ItemStack createRandomItem(Random random)
    {
        // The speed is left unchanged, unlike EffectSkillshot, which rolls 1 or 2.
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }
    
    @Override
    public String getName()
    {
        return "E Skillshot Track";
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
        return new EffectSkillshotTrack(this.speed.variable);
    }
}
