// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.potion;

import net.minecraft.entity.EntityLivingBase;

public class PotionEffect
{
    private final Potion potion;
    private int duration;
    private int amplifier;
    private final boolean ambient;
    private final boolean showParticles;
    
    public PotionEffect(Potion potion, int duration)
    {
        this(potion, duration, 0, false, true);
    }
    
    public PotionEffect(Potion potion, int duration, int amplifier, boolean ambient, boolean showParticles)
    {
        this.potion = potion;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.showParticles = showParticles;
    }
    
    public PotionEffect(PotionEffect other)
    {
        this(other.potion, other.duration, other.amplifier, other.ambient, other.showParticles);
    }
    
    public Potion func_188419_a()
    {
        return this.potion;
    }
    
    public int func_76459_b()
    {
        return this.duration;
    }
    
    public int func_76458_c()
    {
        return this.amplifier;
    }
    
    /** Combines with another effect of the same potion: the longer duration and the higher amplifier win. */
    public void func_76452_a(PotionEffect other)
    {
        // Unlike Minecraft, the two maxima are taken apart: there a higher amplifier brings its
        // own duration, so 200 ticks at 0 combined with 100 ticks at 1 gives 100 at 1, while here
        // it gives 200 at 1.
        this.duration = Math.max(this.duration, other.duration);
        this.amplifier = Math.max(this.amplifier, other.amplifier);
    }
    
    /** One tick; false once the effect has run out. */
    public boolean func_76455_a(EntityLivingBase entityLivingBase)
    {
        if(this.duration > 0)
        {
            if(this.potion.func_76397_a(this.duration, this.amplifier))
            {
                this.func_76457_b(entityLivingBase);
            }
            --this.duration;
        }
        return this.duration > 0;
    }
    
    public void func_76457_b(EntityLivingBase entityLivingBase)
    {
        if(this.duration > 0)
        {
            this.potion.func_76394_a(entityLivingBase, this.amplifier);
        }
    }
    
    public String func_76453_d()
    {
        return this.potion.func_76393_a();
    }
}
