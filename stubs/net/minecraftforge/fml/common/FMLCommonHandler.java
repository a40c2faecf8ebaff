// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler
{
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private final MinecraftServer server = new MinecraftServer();
    
    public static FMLCommonHandler instance()
    {
        return INSTANCE;
    }
    
    // One thread plays both sides here: the client, whose integrated server shares it.
    public Side getEffectiveSide()
    {
        return Side.CLIENT;
    }
    
    public MinecraftServer getMinecraftServerInstance()
    {
        return this.server;
    }
    
    public Side getSide()
    {
        return Side.CLIENT;
    }
}
