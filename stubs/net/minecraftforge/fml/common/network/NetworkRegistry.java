// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public class NetworkRegistry
{
    public static final NetworkRegistry INSTANCE = new NetworkRegistry();
    
    private final Map<Object, IGuiHandler> guiHandlers = new HashMap<Object, IGuiHandler>();
    
    public SimpleNetworkWrapper newSimpleChannel(String name)
    {
        return new SimpleNetworkWrapper(name);
    }
    
    public void registerGuiHandler(Object mod, IGuiHandler handler)
    {
        // Stored without checks; Forge throws when no mod container matches this object.
        this.guiHandlers.put(mod, handler);
    }
    
    public IGuiHandler getGuiHandler(Object mod)
    {
        return this.guiHandlers.get(mod);
    }
}
