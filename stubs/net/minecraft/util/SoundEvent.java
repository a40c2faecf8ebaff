// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util;

import net.minecraft.util.registry.RegistryNamespaced;

public class SoundEvent
{
    public static final RegistryNamespaced<ResourceLocation, SoundEvent> field_187505_a = new RegistryNamespaced<ResourceLocation, SoundEvent>();
    
    /**
     * Only four sounds are registered here, where Minecraft's registry holds every sound in the
     * game.
     */
    static
    {
        register("block.note.harp");
        register("entity.firework.blast");
        register("entity.generic.explode");
        register("entity.player.levelup");
    }
    
    private final ResourceLocation soundName;
    
    public SoundEvent(ResourceLocation soundName)
    {
        this.soundName = soundName;
    }
    
    public ResourceLocation func_187503_a()
    {
        return this.soundName;
    }
    
    private static void register(String name)
    {
        ResourceLocation location = new ResourceLocation(name);
        field_187505_a.func_82595_a(location, new SoundEvent(location));
    }
}
