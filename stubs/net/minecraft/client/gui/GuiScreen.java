// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.client.gui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GuiScreen extends Gui
{
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    public int field_146294_l = 427;
    public int field_146295_m = 240;
    protected FontRenderer field_146289_q = new FontRenderer();
    
    public void func_73866_w_()
    {
        this.field_146292_n.clear();
    }
    
    protected void func_146284_a(GuiButton button) throws IOException
    {
    }
    
    /**
     * Host: a click on the button with this id, as the mouse would give it.
     */
    public void clickButton(int id) throws IOException
    {
        for(GuiButton button : new ArrayList<GuiButton>(this.field_146292_n))
        {
            if(button.field_146127_k == id)
            {
                this.func_146284_a(button);
            }
        }
    }
}
