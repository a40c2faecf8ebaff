// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common.event;

import net.minecraftforge.fml.relauncher.Side;

public class FMLPreInitializationEvent
{
    private final Side side;
    
    public FMLPreInitializationEvent(Side side)
    {
        this.side = side;
    }
    
    public Side getSide()
    {
        return this.side;
    }
}
