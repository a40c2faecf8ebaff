// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V>
{
    void register(V value);
    
    V getValue(ResourceLocation key);
    
    Collection<V> getValues();
}
