// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Only fifteen of the game's particle types are listed here; Minecraft's enum has many more.
 */
public enum EnumParticleTypes
{
    EXPLOSION_NORMAL("explode"),
    EXPLOSION_LARGE("largeexplode"),
    EXPLOSION_HUGE("hugeexplosion"),
    SMOKE_NORMAL("smoke"),
    SMOKE_LARGE("largesmoke"),
    LAVA("lava"),
    SNOW_SHOVEL("snowshovel"),
    HEART("heart"),
    FLAME("flame"),
    REDSTONE("reddust"),
    PORTAL("portal"),
    CRIT("crit"),
    CRIT_MAGIC("magicCrit"),
    SPELL("spell"),
    FIREWORKS_SPARK("fireworksSpark");
    
    private final String particleName;
    
    EnumParticleTypes(String particleName)
    {
        this.particleName = particleName;
    }
    
    public static Set<String> func_186832_a()
    {
        Set<String> names = new LinkedHashSet<String>();
        for(EnumParticleTypes type : values())
        {
            names.add(type.particleName);
        }
        return names;
    }
    
    /** Null when no type has that name. */
    public static EnumParticleTypes func_186831_a(String name)
    {
        for(EnumParticleTypes type : values())
        {
            if(type.particleName.equals(name))
            {
                return type;
            }
        }
        return null;
    }
}
