// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.client.gui;

public class GuiButton
{
    public int field_146127_k;
    public String field_146126_j;
    public int x;
    public int y;
    public int width;
    public int height;
    
    public GuiButton(int id, int x, int y, int width, int height, String text)
    {
        this.field_146127_k = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.field_146126_j = text;
    }
}
