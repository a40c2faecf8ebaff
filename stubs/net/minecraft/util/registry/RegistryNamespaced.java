// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util.registry;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistryNamespaced<K, V>
{
    private final Map<K, V> entries = new LinkedHashMap<K, V>();
    
    public Set<K> func_148742_b()
    {
        return this.entries.keySet();
    }
    
    public V func_82594_a(K key)
    {
        return this.entries.get(key);
    }
    
    public void func_82595_a(K key, V value)
    {
        this.entries.put(key, value);
    }
}
