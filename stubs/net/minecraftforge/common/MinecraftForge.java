// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge
{
    public static final EventBus EVENT_BUS = new EventBus();
}
