// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common.gameevent;

import net.minecraftforge.fml.common.eventhandler.Event;

public abstract class TickEvent extends Event
{
    public final Phase phase;
    
    public TickEvent(Phase phase)
    {
        this.phase = phase;
    }
    
    public enum Phase
    {
        START,
        END
    }
    
    public static class RenderTickEvent extends TickEvent
    {
        public final float renderTickTime;
        
        public RenderTickEvent(Phase phase, float renderTickTime)
        {
            super(phase);
            this.renderTickTime = renderTickTime;
        }
    }
}
