/*
 * Screen of the Modifier, whose four buttons change the page's selected variable on both sides.
 * Each press runs first on the client's own ContainerModifier and is then sent to the server as a
 * MessageCreativeModifier carrying the button id. The label is drawn from the client container's
 * current variable, so it shows the local change without waiting for the server.
 */
package de.brineza.mundusmagicus.client;

import de.brineza.mundusmagicus.ContainerModifier;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.network.MessageCreativeModifier;
import de.brineza.mundusmagicus.spell.var.Variable;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.inventory.GuiContainer;

/**
 * Plain screen of the Modifier: it shows the selected variable of the page and its value, and its
 * buttons 0 to 3 (previous, next, minus, plus) go to its own and the server's
 * ContainerModifier.buttonPressed.
 */
public class GuiModifier extends GuiContainer
{
    private final ContainerModifier container;
    
    public GuiModifier(ContainerModifier container)
    {
        super(container);
        this.container = container;
    }
    
    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        String[] labels = {"<", ">", "-", "+"};
        
        for(int i = 0; i < labels.length; ++i)
        {
            // Ids 0 to 3 follow the label order, 24 pixels apart, starting 30 to the right of the
            // corner where the background panel starts; "+" (id 3) sits at 30 + 3 * 24 = 102.
            this.field_146292_n.add(new GuiButton(i, this.field_147003_i + 30 + i * 24, this.field_147009_r + 50, 20, 20, labels[i]));
        }
    }
    
    @Override
    protected void func_146284_a(GuiButton button)
    {
        this.container.buttonPressed((byte)button.field_146127_k);
        MundusMagicus.network.sendToServer(new MessageCreativeModifier((byte)button.field_146127_k));
    }
    
    @Override
    protected void func_146979_b(int mouseX, int mouseY)
    {
        Variable var = this.container.getCurrentVar();
        
        // Nothing is drawn while the container has no current variable.
        if(var != null)
        {
            this.field_146289_q.func_78276_b(var.getName() + ": " + var.getShownString(), 30, 20, 0x404040);
        }
    }
    
    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY)
    {
        Gui.func_73734_a(this.field_147003_i, this.field_147009_r, this.field_147003_i + this.field_146999_f, this.field_147009_r + this.field_147000_g, 0xFFC6C6C6);
    }
}
