// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common.registry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry
{
    private static final Map<String, Class<? extends Entity>> ENTITIES = new HashMap<String, Class<? extends Entity>>();
    
    // Tracking is not rebuilt; the class is kept under its name.
    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates)
    {
        ENTITIES.put(entityName, entityClass);
    }
    
    public static Class<? extends Entity> getEntityClass(String entityName)
    {
        return ENTITIES.get(entityName);
    }
}
