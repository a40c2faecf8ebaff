// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.client;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.MouseHelper;

public class Minecraft
{
    private static final Minecraft INSTANCE = new Minecraft();
    
    // The client player, set by the host.
    public EntityPlayer field_71439_g;
    public MouseHelper field_71417_B = new MouseHelper();
    public GuiScreen field_71462_r;
    private final RenderManager renderManager = new RenderManager();
    
    public static Minecraft func_71410_x()
    {
        return INSTANCE;
    }
    
    public RenderManager func_175598_ae()
    {
        return this.renderManager;
    }
    
    public void func_147108_a(GuiScreen screen)
    {
        this.field_71462_r = screen;
        if(screen != null)
        {
            screen.func_73866_w_();
        }
    }
}
