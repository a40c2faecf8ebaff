// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.client.gui;

public class FontRenderer
{
    // Nothing is drawn; returns the width the string takes, 6 per character.
    public int func_78276_b(String text, int x, int y, int color)
    {
        return 6 * text.length();
    }
}
