// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

public class DamageSource
{
    /**
     * Only marks the damage as magic; Minecraft's constant also bypasses armour.
     */
    public static final DamageSource field_76376_m = new DamageSource("magic").func_82726_p();
    
    public final String field_76373_n;
    public final Entity trueSource;
    public boolean magicDamage;
    
    public DamageSource(String type)
    {
        this(type, null);
    }
    
    public DamageSource(String type, Entity trueSource)
    {
        this.field_76373_n = type;
        this.trueSource = trueSource;
    }
    
    public static DamageSource func_76365_a(EntityPlayer player)
    {
        return new DamageSource("player", player);
    }
    
    public static DamageSource func_76358_a(EntityLivingBase mob)
    {
        return new DamageSource("mob", mob);
    }
    
    public DamageSource func_82726_p()
    {
        this.magicDamage = true;
        return this;
    }
}
