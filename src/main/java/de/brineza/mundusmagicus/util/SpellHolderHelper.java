/*
 * Gives spells one interface to whichever object carries them: an ItemStack, a PotionSpellHolder
 * or an EntityItemSpell, chosen by the constructor and recorded in type. Each method branches on
 * type. For a stack, spells and per-index integer values are read from and written back to the
 * stack's NBT through MundusMagicus.itemSpellBook and nbtHelper. For the other two holders, they
 * live in that object's spells, cooldown and values fields. sendActivationAndResolve passes the
 * helper itself to every spell, so effects reach the holder's cooldown, counters and consumption
 * through these same methods.
 */
package de.brineza.mundusmagicus.util;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.ItemSpell;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpell;
import de.brineza.mundusmagicus.spell.potion.PotionSpellHolder;
import de.brineza.mundusmagicus.spell.target.Target;

import java.util.ArrayList;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class SpellHolderHelper {
    public static final String NBT_VALUE_DATA = "ExtraData";

    /**
     * Set once by a constructor. It decides which of the three holder fields below is consulted,
     * and only that field is assigned.
     */
    public EnumSHHType type;
    
    public ItemStack itemStack;
    public PotionSpellHolder potionSpellHolder;
    public EntityItemSpell entityItemSpell;
    
    /**
     * Upper bound applied by setOnCooldown; longer requests are cut down to this value.
     */
    static public int maxCooldown = 24000;
    /**
     * Number of value slots; getValue and setValue accept only indices 0 to 15.
     */
    static public int maxValueIndex = 16;
    
    /**
     * Starts as the empty string. setCurrentActivationID returns this, so the call can be chained
     * onto construction.
     */
    public String currentActivationID;
    public ArrayList<Boolean> spellSuccesList;
    
    /**
     * Shared setup for the public constructors, each of which then assigns the one holder field
     * matching type.
     */
    private SpellHolderHelper(EnumSHHType type)
    {
        this.type = type;
        this.currentActivationID = "";
    }
    
    public SpellHolderHelper(ItemStack itemStack)
    {
        this(EnumSHHType.ITEMSTACK);
        this.itemStack = itemStack;
    }
    
    /**
     * With clear, the stack starts with an empty spell list, whatever it held before.
     */
    public SpellHolderHelper(ItemStack itemStack, boolean clear)
    {
        this(itemStack);
        
        if(clear)
        {
            // Reads the compound, overwrites it with an empty spell array, then saves it back.
            // addSpell and setValue use the same three steps for stacks.
            NBTTagCompound nbt = MundusMagicus.itemSpellBook.getNBT(this.itemStack);
            MundusMagicus.nbtHelper.saveSpellsToNBT(nbt, new Spell[0]);
            MundusMagicus.itemSpellBook.saveTagToNBT(this.itemStack, nbt);
        }
    }
    
    public SpellHolderHelper(PotionSpellHolder psh)
    {
        this(EnumSHHType.POTION_SPELL_HOLDER);
        this.potionSpellHolder = psh;
    }
    
    public SpellHolderHelper(EntityItemSpell entity)
    {
        this(EnumSHHType.ENTITY_ITEM_SPELL);
        this.entityItemSpell = entity;
    }
    
    public SpellHolderHelper setCurrentActivationID(String activationID)
    {
        this.currentActivationID = activationID;
        return this;
    }
    
    public void addSpell(Spell spell)
    {
        if(this.type == EnumSHHType.ITEMSTACK)
        {
            NBTTagCompound nbt = MundusMagicus.itemSpellBook.getNBT(this.itemStack);
            MundusMagicus.nbtHelper.addSpellToNBT(nbt, spell);
            MundusMagicus.itemSpellBook.saveTagToNBT(this.itemStack, nbt);
        }
        if(this.type == EnumSHHType.POTION_SPELL_HOLDER)
        {
            // Builds a copy one element longer with the new spell last. The holder keeps the new
            // array, so any reference to the old array stays unchanged.
            int length = this.getSpells().length;
            Spell[] newSpells = new Spell[length + 1];
            
            newSpells[length] = spell;
            
            for(int i = 0; i < length; ++i)
            {
                newSpells[i] = this.getSpells()[i];
            }
            
            this.potionSpellHolder.spells = newSpells;
        }
        if(this.type == EnumSHHType.ENTITY_ITEM_SPELL)
        {
            int length = this.getSpells().length;
            Spell[] newSpells = new Spell[length + 1];
            
            newSpells[length] = spell;
            
            for(int i = 0; i < length; ++i)
            {
                newSpells[i] = this.getSpells()[i];
            }
            
            this.entityItemSpell.spells = newSpells;
        }
    }
    
    public void sendActivationAndResolve(Activation activation, Target owner, Target sender)
    {
        // Nothing fires while the holder is cooling down. Each spell is handed this helper so its
        // effects can act on the holder.
        if(this.getCooldown() <= 0)
        {
            for(Spell spell : this.getSpells())
            {
                spell.sendActivationAndResolve(activation, owner, sender, this);
            }
        }
    }
    
    public boolean setOnCooldown(Target owner, boolean force, int cooldown)
    {
        // Zero or negative requests change nothing and return false. Otherwise the cooldown is
        // written only when none is running or force is set. A value above maxCooldown is clamped,
        // so 30000 becomes 24000. Returns true only when a value was written.
        if(cooldown <= 0)
        {
            return false;
        }
        
        if(this.getCooldown() <= 0 || force)
        {
            if(cooldown > SpellHolderHelper.maxCooldown)
            {
                cooldown = SpellHolderHelper.maxCooldown;
            }
            
            if(this.type == EnumSHHType.ITEMSTACK)
            {
                // the item's damage value holds the cooldown
                this.itemStack.func_77964_b(cooldown);
                NBTTagCompound nbt = MundusMagicus.itemSpellBook.getNBT(this.itemStack);
                nbt.func_74768_a(ItemSpell.NBT_COOLDOWN_TEMP, cooldown);
                return true;
                
            }
            else if(this.type == EnumSHHType.POTION_SPELL_HOLDER)
            {
                this.potionSpellHolder.cooldown = cooldown;
                return true;
            }
            else if(this.type == EnumSHHType.ENTITY_ITEM_SPELL)
            {
                this.entityItemSpell.cooldown = cooldown;
                return true;
            }
            
        }
        
        return false;
    }
    
    /**
     * For a stack, the array is decoded from NBT on every call; the other holders return their
     * stored array field. An unmatched type yields an empty array.
     */
    public Spell[] getSpells()
    {
        if(this.type == EnumSHHType.ITEMSTACK)
        {
            NBTTagCompound nbt = MundusMagicus.itemSpellBook.getNBT(this.itemStack);
            return MundusMagicus.nbtHelper.loadSpellsFromNBT(nbt);
        }
        else if(this.type == EnumSHHType.POTION_SPELL_HOLDER)
        {
            return this.potionSpellHolder.spells;
        }
        else if(this.type == EnumSHHType.ENTITY_ITEM_SPELL)
        {
            return this.entityItemSpell.spells;
        }
        
        return new Spell[]{};
    }
    
    public int getCooldown()
    {
        if(this.type == EnumSHHType.ITEMSTACK)
        {
            return this.itemStack.func_77952_i();
        }
        else if(this.type == EnumSHHType.POTION_SPELL_HOLDER)
        {
            return this.potionSpellHolder.cooldown;
        }
        else if(this.type == EnumSHHType.ENTITY_ITEM_SPELL)
        {
            return this.entityItemSpell.cooldown;
        }
        
        return 0;
    }
    
    /**
     * Uses up the holder. A stack's amount is set to one less than its current amount, a potion
     * holder is flagged consumed, and an entity holder has func_70106_y called on it.
     */
    public void consume()
    {
        if(this.type == EnumSHHType.ITEMSTACK)
        {
            this.itemStack.func_190920_e(this.itemStack.func_190916_E() - 1);
        }
        else if(this.type == EnumSHHType.POTION_SPELL_HOLDER)
        {
            this.potionSpellHolder.consumed = true;
        }
        else if(this.type == EnumSHHType.ENTITY_ITEM_SPELL)
        {
            this.entityItemSpell.func_70106_y();
        }
        
    }
    
    public int incrementValue(int index)
    {        
        return 0;
    }
    
    /**
     * Returns true on every 20th call for the same index, using value slot idx as the counter.
     */
    public boolean tickReady(int idx)
    {
        return incrementValueIdx(idx, 20);
    }
    
    /**
     * Advances slot idx by one, wraps it into 0 to modulo-1 and returns true when it wraps to 0.
     * With modulo 20, a stored 19 gives (19+1+20)%20 = 0 and returns true, while a stored 5 gives
     * 6. Adding modulo before taking % keeps the result non-negative for stored values down to
     * -modulo-1; for example, -3 gives 18. A modulo of 0 throws ArithmeticException.
     */
    public boolean incrementValueIdx(int idx, int modulo)
    {
        int value = getValue(idx);
        value += 1;
        value += modulo;
        value %= modulo;
        setValue(idx, value);
        return value == 0;
    }
    
    /**
     * Plain increment with no wrap. Like setValue, it does nothing for indices outside 0 to 15.
     */
    public void incrementValueIdx(int idx)
    {
        setValue(idx, getValue(idx) + 1);
    }
    
    /**
     * Indices outside 0 to 15 read as 0 for every holder type. For a stack, each index has its own
     * NBT key, ExtraData_0 to ExtraData_15.
     */
    public int getValue(int index)
    {
        if(index >= SpellHolderHelper.maxValueIndex || index < 0)
        {
            return 0;
        }
        
        if(this.type == EnumSHHType.ITEMSTACK)
        {
            NBTTagCompound nbt = MundusMagicus.itemSpellBook.getNBT(this.itemStack);
            return nbt.func_74762_e(NBT_VALUE_DATA + "_" + index);
        }
        else if(this.type == EnumSHHType.POTION_SPELL_HOLDER)
        {
            return this.potionSpellHolder.values[index];
        }
        else if(this.type == EnumSHHType.ENTITY_ITEM_SPELL)
        {
            return this.entityItemSpell.values[index];
        }
        
        return 0;
    }
    
    public void setValue(int index, int value)
    {
        if(index >= SpellHolderHelper.maxValueIndex || index < 0)
        {
            return;
        }
        
        // The stack's compound is saved back after the write so the value stays on the item.
        if(this.type == EnumSHHType.ITEMSTACK)
        {
            NBTTagCompound nbt = MundusMagicus.itemSpellBook.getNBT(this.itemStack);
            nbt.func_74768_a(NBT_VALUE_DATA + "_" + index, value);
            MundusMagicus.itemSpellBook.saveTagToNBT(this.itemStack, nbt);
        }
        if(this.type == EnumSHHType.POTION_SPELL_HOLDER)
        {
            this.potionSpellHolder.values[index] = value;
        }
        if(this.type == EnumSHHType.ENTITY_ITEM_SPELL)
        {
            this.entityItemSpell.values[index] = value;
        }
    }
}
