package de.brineza.mundusmagicus.client;

import de.brineza.mundusmagicus.ContainerAncientBook;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.inventory.GuiContainer;

/**
 * Plain screen of the Ancient Book: a grey panel under the two combining slots and the inventory.
 */
public class GuiAncientBook extends GuiContainer
{
    public GuiAncientBook(ContainerAncientBook container)
    {
        super(container);
    }
    
    @Override
    protected void func_146979_b(int mouseX, int mouseY)
    {
        this.field_146289_q.func_78276_b("Ancient Book", 8, 6, 0x404040);
    }
    
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        Gui.func_73734_a(this.field_147003_i, this.field_147009_r, this.field_147003_i + this.field_146999_f, this.field_147009_r + this.field_147000_g, 0xFFC6C6C6);
    }
}
