// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.stats;

public class StatBase
{
    public final String id;
    
    public StatBase(String id)
    {
        this.id = id;
    }
}
