// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.client.gui;

public class Gui
{
    // Fills a rectangle with a colour; nothing is drawn.
    public static void func_73734_a(int left, int top, int right, int bottom, int color)
    {
    }
}
