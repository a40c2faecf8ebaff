// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public class RenderEntity extends Render<Entity>
{
    public RenderEntity(RenderManager renderManager)
    {
        super(renderManager);
    }
    
    // The plain box it stands for is drawn without a texture.
    @Override
    protected ResourceLocation func_110775_a(Entity entity)
    {
        return null;
    }
}
