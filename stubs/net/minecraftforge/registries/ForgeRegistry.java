// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.util.ResourceLocation;

/**
 * Values by registry name, in registration order.
 */
public class ForgeRegistry<V> implements IForgeRegistry<V>
{
    private final Function<V, ResourceLocation> nameOf;
    private final Map<ResourceLocation, V> values = new LinkedHashMap<ResourceLocation, V>();
    
    public ForgeRegistry(Function<V, ResourceLocation> nameOf)
    {
        this.nameOf = nameOf;
    }
    
    @Override
    public void register(V value)
    {
        this.values.put(this.nameOf.apply(value), value);
    }
    
    @Override
    public V getValue(ResourceLocation key)
    {
        return this.values.get(key);
    }
    
    @Override
    public Collection<V> getValues()
    {
        return new ArrayList<V>(this.values.values());
    }
}
