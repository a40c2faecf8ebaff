// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common;

import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler
{
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    
    private Side side = Side.CLIENT;
    
    public static FMLCommonHandler instance()
    {
        return INSTANCE;
    }
    
    // One thread plays both sides here, so the effective side is the one the host set.
    public Side getEffectiveSide()
    {
        return this.side;
    }
    
    public Side getSide()
    {
        return this.side;
    }
    
    public void setSide(Side side)
    {
        this.side = side;
    }
}
