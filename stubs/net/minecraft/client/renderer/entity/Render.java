// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;

public abstract class Render<T extends Entity>
{
    protected final RenderManager renderManager;
    
    protected Render(RenderManager renderManager)
    {
        this.renderManager = renderManager;
    }
    
    // Nothing is drawn.
    public void func_76986_a(T entity, double x, double y, double z, float yaw, float partialTicks)
    {
    }
    
    protected abstract ResourceLocation func_110775_a(T entity);
}
