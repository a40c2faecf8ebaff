// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.ConsumeItemTrigger;

public class CriteriaTriggers
{
    public static final ConsumeItemTrigger field_193138_y = new ConsumeItemTrigger();
}
