// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext
{
    public final Side side;
    private final NetHandlerPlayServer serverHandler;
    
    public MessageContext(NetHandlerPlayServer serverHandler, Side side)
    {
        this.serverHandler = serverHandler;
        this.side = side;
    }
    
    public NetHandlerPlayServer getServerHandler()
    {
        return this.serverHandler;
    }
}
