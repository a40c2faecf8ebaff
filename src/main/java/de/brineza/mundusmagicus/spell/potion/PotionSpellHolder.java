/*
 * One bundle of spells inside a spell potion, with its owner, cooldown, value slots and a lifetime
 * in ticks. Most ISpellHolder methods pass the call on to the SpellHolderHelper the caller
 * supplies. tick lowers the cooldown, counts elapsed ticks and calls consume once the lifetime is
 * reached. The consumed flag read by isConsumed is a public field, saved to NBT along with the
 * timers, the values and the spells.
 */
package de.brineza.mundusmagicus.spell.potion;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.ISpellHolder;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.NBTHelper;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import net.minecraft.nbt.NBTTagCompound;

public class PotionSpellHolder implements ISpellHolder
{
    public static int maxCooldown = SpellHolderHelper.maxCooldown;
    
    public Target owner;
    public Spell[] spells = new Spell[0];
    
    public int cooldown = 0;
    public int[] values;
    /**
     * Lifetime in ticks, saved as NBT_MAX_TIME.
     */
    public int time;
    /**
     * Ticks counted by tick, starting at 0 and saved as NBT_TIME.
     */
    private int timeElapsed;
    
    public boolean consumed = false;
    
    public PotionSpellHolder(int time)
    {
        this.owner = null;
        // One zeroed slot for each value index up to SpellHolderHelper.maxValueIndex.
        values = new int[SpellHolderHelper.maxValueIndex];
        this.time = time;
        this.timeElapsed = 0;
    }
    
    public PotionSpellHolder()
    {
        // A lifetime of 0 means the first tick already reaches it and consumes the holder.
        this(0);
    }
    
    @Override
    public void addSpell(SpellHolderHelper helper, Spell spell)
    {
        helper.addSpell(spell);
    }
    
    public PotionSpellHolder setOwner(Target owner)
    {
        this.owner = owner;
        return this;
    }
    
    @Override
    public void sendActivationAndResolve(Activation activation, Target owner, Target sender, SpellHolderHelper helper)
    {
        helper.sendActivationAndResolve(activation, owner, sender);
    }
    
    @Override
    public boolean setOnCooldown(Target owner, SpellHolderHelper helper, boolean force, int cooldown)
    {
        return helper.setOnCooldown(owner, force, cooldown);
    }
    
    @Override
    public Spell[] getSpells(SpellHolderHelper helper)
    {
        return helper.getSpells();
    }
    
    @Override
    public int getCooldown(SpellHolderHelper helper)
    {
        return helper.getCooldown();
    }
    
    public PotionSpellHolder setSpells(Spell[] spells)
    {
        this.spells = spells;
        return this;
    }
    
    protected PotionSpellHolder setCooldown(int cooldown)
    {
        this.cooldown = cooldown;
        return this;
    }
    
    public PotionSpellHolder clone()
    {
        // Only time, spells, cooldown and owner carry over, and the owner Target is shared. The
        // copy starts with zeroed values, no elapsed time and the consumed flag false.
        return new PotionSpellHolder(this.time).setSpells(Spell.cloneArray(this.spells)).setCooldown(this.cooldown).setOwner(this.owner);
    }
    
    public static PotionSpellHolder[] cloneArray(PotionSpellHolder[] spellHolders)
    {
        PotionSpellHolder[] newSpellHolders = new PotionSpellHolder[spellHolders.length];
        for(int i = 0; i < newSpellHolders.length; ++i)
        {
            newSpellHolders[i] = spellHolders[i].clone();
        }
        return newSpellHolders;
    }
    
    public void tick(SpellHolderHelper helper)
    {
        // The cooldown field counts down while the helper reports a positive cooldown.
        if(helper.getCooldown() > 0)
        {
            --this.cooldown;
        }
        ++this.timeElapsed;
        // For example, with a time of 100 the 100th call reaches it and calls consume. Later calls
        // call consume again, because the elapsed time stays at or above the lifetime.
        if(this.timeElapsed >= this.time)
        {
            this.consume(helper);
        }
    }
    
    @Override
    public void consume(SpellHolderHelper helper)
    {
        helper.consume();
    }
    
    public boolean isConsumed()
    {
        return this.consumed;
    }
    
    //no owner and sender here
    //no checks for duplicates
    public void saveToNBT(NBTTagCompound nbt)
    {
        nbt.func_74768_a(NBTHelper.NBT_COOLDOWN, this.cooldown);
        nbt.func_74757_a(NBTHelper.NBT_CONSUMED, this.consumed);
        nbt.func_74768_a(NBTHelper.NBT_MAX_TIME, this.time);
        nbt.func_74768_a(NBTHelper.NBT_TIME, this.timeElapsed);
        NBTTagCompound nbtValues = new NBTTagCompound();
        // Values go into a nested compound under the keys "0" up to length minus 1.
        for(int i = 0; i < this.values.length; ++i)
        {
            nbtValues.func_74768_a("" + i, this.values[i]);
        }
        nbt.func_74782_a(NBTHelper.NBT_VALUE_DATA, nbtValues);
        MundusMagicus.nbtHelper.saveSpellsToNBT(nbt, this.spells);
    }
    
    public void readFromNBT(NBTTagCompound nbt)
    {
        this.cooldown = nbt.func_74762_e(NBTHelper.NBT_COOLDOWN);
        this.consumed = nbt.func_74767_n(NBTHelper.NBT_CONSUMED);
        this.time = nbt.func_74762_e(NBTHelper.NBT_MAX_TIME);
        this.timeElapsed = nbt.func_74762_e(NBTHelper.NBT_TIME);
        // Always sized to maxValueIndex. Missing keys, or a missing NBT_VALUE_DATA compound, leave
        // zeros, and extra saved keys are ignored.
        this.values = new int[SpellHolderHelper.maxValueIndex];
        if(nbt.func_74764_b(NBTHelper.NBT_VALUE_DATA))
        {
            NBTTagCompound nbtValues = nbt.func_74775_l(NBTHelper.NBT_VALUE_DATA);
            for(int i = 0; i < this.values.length; ++i)
            {
                this.values[i] = nbtValues.func_74762_e("" + i);
            }
        }
        this.spells = MundusMagicus.nbtHelper.loadSpellsFromNBT(nbt);
    }
}
