// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.entity;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/** A plain creature: health, potion effects, two hands; it moves by its motion each tick. */
public class EntityLivingBase extends Entity
{
    private float health = 20.0F;
    private final Map<Potion, PotionEffect> activePotions = new LinkedHashMap<Potion, PotionEffect>();
    private ItemStack mainHand = ItemStack.field_190927_a;
    private ItemStack offHand = ItemStack.field_190927_a;
    
    public EntityLivingBase(World world)
    {
        super(world);
    }
    
    public float func_110143_aJ()
    {
        return this.health;
    }
    
    public boolean func_70097_a(DamageSource source, float amount)
    {
        this.health -= amount;
        if(this.health <= 0.0F)
        {
            this.func_70106_y();
        }
        return true;
    }
    
    /** Combines with an active effect of the same potion, else adds it. */
    public void func_70690_d(PotionEffect effect)
    {
        PotionEffect active = this.activePotions.get(effect.func_188419_a());
        if(active == null)
        {
            this.activePotions.put(effect.func_188419_a(), effect);
        }
        else
        {
            active.func_76452_a(effect);
        }
    }
    
    public void func_184589_d(Potion potion)
    {
        this.activePotions.remove(potion);
    }
    
    public boolean func_70644_a(Potion potion)
    {
        return this.activePotions.containsKey(potion);
    }
    
    public PotionEffect func_70660_b(Potion potion)
    {
        return this.activePotions.get(potion);
    }
    
    public ItemStack func_184614_ca()
    {
        return this.func_184586_b(EnumHand.MAIN_HAND);
    }
    
    public ItemStack func_184592_cb()
    {
        return this.func_184586_b(EnumHand.OFF_HAND);
    }
    
    public ItemStack func_184586_b(EnumHand hand)
    {
        return hand == EnumHand.MAIN_HAND ? this.mainHand : this.offHand;
    }
    
    public void func_184611_a(EnumHand hand, ItemStack stack)
    {
        if(hand == EnumHand.MAIN_HAND)
        {
            this.mainHand = stack;
        }
        else
        {
            this.offHand = stack;
        }
    }
    
    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        // The live effects are walked, as the host does: an effect that has run out is dropped
        // here, and one that removes an effect while it runs breaks the walk.
        Iterator<PotionEffect> effects = this.activePotions.values().iterator();
        while(effects.hasNext())
        {
            if(!effects.next().func_76455_a(this))
            {
                effects.remove();
            }
        }
        this.field_70165_t += this.field_70159_w;
        this.field_70163_u += this.field_70181_x;
        this.field_70161_v += this.field_70179_y;
    }
}
