// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util;

/**
 * The mouse movement the client turns the view by this frame.
 */
public class MouseHelper
{
    public int field_74377_a;
    public int field_74375_b;
}
