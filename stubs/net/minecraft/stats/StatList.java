// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.item.Item;

public class StatList
{
    private static final Map<Item, StatBase> OBJECT_USE_STATS = new HashMap<Item, StatBase>();
    
    // One "used" stat per item, made on first use.
    public static StatBase func_188057_b(Item item)
    {
        return OBJECT_USE_STATS.computeIfAbsent(item, i -> new StatBase("stat.useItem." + i.getRegistryName()));
    }
}
