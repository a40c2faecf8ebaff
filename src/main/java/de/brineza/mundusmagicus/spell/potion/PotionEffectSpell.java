/*
 * A potion effect that carries spell holders and runs them while it is active on an entity. On
 * each update it sends tick activations to every holder, advances each holder, and removes the
 * ones that report consumed. Once no holders remain, the effect reports that it has run out.
 * Combining two of these effects merges their live holders into one shared array. The holders can
 * be saved as a numbered list under NBT_POTION_EFFECTS, either directly or inside the entity's
 * custom data under NBT_MM.
 */
package de.brineza.mundusmagicus.spell.potion;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.NBTHelper;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.ArrayList;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionEffect;

public class PotionEffectSpell extends PotionEffect
{
    /**
     * Default duration for every new effect, copied from SpellHolderHelper when the class loads.
     */
    public static int maxCooldown = SpellHolderHelper.maxCooldown;
    public Target sender;
    public PotionSpellHolder[] spellHolders;
    
    public PotionEffectSpell()
    {
        // Duration maxCooldown, amplifier 0, not ambient, no particles.
        super(MundusMagicus.potion, PotionEffectSpell.maxCooldown, 0, false, false);
        this.spellHolders = new PotionSpellHolder[0];
    }
    
    public PotionEffectSpell(Target owner)
    {
        super(MundusMagicus.potion, PotionEffectSpell.maxCooldown, 0, false, false);
        this.sender = owner;
        this.spellHolders = new PotionSpellHolder[0];
    }
    
    public PotionEffectSpell(Target owner, int duration)
    {
        super(MundusMagicus.potion, PotionEffectSpell.maxCooldown, 0, false, false);
        this.sender = owner;
        this.spellHolders = new PotionSpellHolder[0];
    }
    
    public PotionEffectSpell(PotionEffect potionEffect)
    {
        super(potionEffect);
        // The argument must be a PotionEffectSpell, or the cast throws ClassCastException. The
        // holders are deep-copied through cloneArray, while the sender Target is shared.
        this.sender = ((PotionEffectSpell)potionEffect).sender;
        this.spellHolders = PotionSpellHolder.cloneArray(((PotionEffectSpell)potionEffect).spellHolders);
    }
    
    public PotionEffectSpell addSpells(Spell[] spells, Target owner, int duration)
    {
        PotionSpellHolder holder = new PotionSpellHolder(duration).setSpells(spells).setOwner(owner);
        return this.addSpellHolder(holder);
    }
    
    /**
     * Appends at the end by building an array one slot longer. Returns this so calls can be
     * chained.
     */
    public PotionEffectSpell addSpellHolder(PotionSpellHolder holder)
    {
        int length = this.spellHolders.length;
        PotionSpellHolder[] newArray = new PotionSpellHolder[length + 1];
        newArray[length] = holder;
        for(int i = 0; i < length; ++i)
        {
            newArray[i] = this.spellHolders[i];
        }
        this.spellHolders = newArray;
        
        return this;
    }
    
    /**
     * PotionSpell reports itself ready for any duration and amplifier, so this runs on every
     * update of the effect.
     */
    @Override
    public void func_76457_b(EntityLivingBase entityLivingBase)
    {
        // Keeps the current sender only if it wraps this very entity; otherwise the affected
        // entity becomes the sender.
        if(!(this.sender != null && this.sender.entityLivingBase != null && this.sender.entityLivingBase == entityLivingBase))
        {
            this.sender = new Target(entityLivingBase);
        }
        
        ArrayList<PotionSpellHolder> consumedList = new ArrayList<PotionSpellHolder>();
        
        int i = 0;
        for(PotionSpellHolder spellHolder : this.spellHolders)
        {
            SpellHolderHelper helper = new SpellHolderHelper(spellHolder);
            // POTION_EFFECT_TICK is sent only when helper.tickReady(3) allows it.
            // POTION_EFFECT_TICK_SMALL is sent on every call, before tick advances the holder.
            if(helper.tickReady(3))
            {
                helper.sendActivationAndResolve(new Activation(EnumActivationID.POTION_EFFECT_TICK), spellHolder.owner, this.sender);
            }
            helper.sendActivationAndResolve(new Activation(EnumActivationID.POTION_EFFECT_TICK_SMALL), spellHolder.owner, this.sender);
            spellHolder.tick(helper);
            if(spellHolder.isConsumed())
            {
                consumedList.add(spellHolder);
                ++i;
            }
        }
        // Rebuilds the array without the consumed holders and keeps the order of the rest. For
        // example, holders A, B, C with B consumed become A, C.
        if(i > 0)
        {
            PotionSpellHolder[] newArray = new PotionSpellHolder[this.spellHolders.length - i];
            int j = 0;
            for(int k = 0; (i > 0 || k < newArray.length); ++j)
            {
                PotionSpellHolder spellHolder = this.spellHolders[j];
                if(!consumedList.contains(spellHolder))
                {
                    newArray[k] = spellHolder;
                    ++k;
                }
                else
                {
                    --i;
                }
            }
            this.spellHolders = newArray;
        }
    }
    
    /**
     * With no holders left, this effect reports that it has run out, so the entity drops it from
     * its active effects once the update is done.
     */
    @Override
    public boolean func_76455_a(EntityLivingBase entityLivingBase)
    {
        return super.func_76455_a(entityLivingBase) && this.spellHolders.length > 0;
    }
    
    /**
     * Keeps this effect's live, non-null holders first, then those of the other effect, and leaves
     * both effects pointing at the same merged array. The argument must be a PotionEffectSpell.
     */
    public void func_76452_a(PotionEffect potionEffect)
    {
        super.func_76452_a(potionEffect);
        PotionEffectSpell potionEffectSpell = (PotionEffectSpell)potionEffect;
        ArrayList<PotionSpellHolder> list = new ArrayList<PotionSpellHolder>();
        for(PotionSpellHolder shh : this.spellHolders)
        {
            if(shh != null && !shh.isConsumed())
            {
                list.add(shh);
            }
        }
        for(PotionSpellHolder shh : potionEffectSpell.spellHolders)
        {
            if(shh != null && !shh.isConsumed())
            {
                list.add(shh);
            }
        }
        this.spellHolders = new PotionSpellHolder[list.size()];
        for(int i = 0; i < list.size(); ++i)
        {
            this.spellHolders[i] = list.get(i);
        }
        potionEffectSpell.spellHolders = this.spellHolders;
    }
    
    @Override
    public String func_76453_d()
    {
        return "???";
    }
    
    public void readFromEntityNBT(EntityLivingBase entity)
    {
        // The entity becomes the sender. Holders are loaded from the NBT_MM compound in the
        // entity's custom data, and a missing compound gives no holders.
        this.sender = new Target(entity);
        NBTTagCompound nbt = entity.getEntityData().func_74775_l(NBTHelper.NBT_MM);
        this.readFromNBT(nbt);
    }
    
    public void writeToEntityNBT(EntityLivingBase entity)
    {
        NBTTagCompound nbt = new NBTTagCompound();
        this.writeToNBT(nbt);
        entity.getEntityData().func_74782_a(NBTHelper.NBT_MM, nbt);
    }
    
    public void readFromNBT(NBTTagCompound nbtParent)
    {
        NBTTagCompound nbt = nbtParent.func_74775_l(NBTHelper.NBT_POTION_EFFECTS);
        int count = nbt.func_74762_e(NBTHelper.NBT_COUNT);
        PotionSpellHolder[] pshs = new PotionSpellHolder[count];
        for(int i = 0; i < count; ++i)
        {
            PotionSpellHolder psh = new PotionSpellHolder();
            NBTTagCompound nbtHolder = nbt.func_74775_l("" + i);
            psh.readFromNBT(nbtHolder);
            pshs[i] = psh;
        }
        this.spellHolders = pshs;
    }
    
    public void writeToNBT(NBTTagCompound nbtParent)
    {
        NBTTagCompound nbt = new NBTTagCompound();
        // The count is the full array length. Null slots write no key, so on reading they are
        // loaded from empty compounds.
        nbt.func_74768_a(NBTHelper.NBT_COUNT, this.spellHolders.length);
        for(int i = 0; i < this.spellHolders.length; ++i)
        {
            PotionSpellHolder psh = this.spellHolders[i];
            if(psh != null)
            {
                NBTTagCompound nbtHolder = new NBTTagCompound();
                psh.saveToNBT(nbtHolder);
                nbt.func_74782_a("" + i, nbtHolder);
            }
        }
        nbtParent.func_74782_a(NBTHelper.NBT_POTION_EFFECTS, nbt);
    }
    
    public static int getLongestDurationForPSH(PotionSpellHolder[] array)
    {
        // Starts from maxCooldown, so the result is never below it. For example, holder times of
        // 40 and 500 with a smaller maxCooldown give 500.
        int i = PotionEffectSpell.maxCooldown;
        for(PotionSpellHolder psh : array)
        {
            if(psh.time > i)
            {
                i = psh.time;
            }
        }
        return i;
    }
}
