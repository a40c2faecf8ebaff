/*
 * Drives the Modifier screen's buttons against a container opened by a server player's right
 * click, then reads the edited page back. Two containers take part, the opened one and the
 * screen's own one, and both get an equal page so that each click can act on both. As the
 * assertions show, buttons 0 and 1 move the selected variable up and down, and buttons 2 and 3
 * step its value down and up. The client player and screen are cleared after each test.
 */
package de.brineza.mundusmagicus;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.client.GuiModifier;
import de.brineza.mundusmagicus.spell.EnumPageType;
import de.brineza.mundusmagicus.spell.ItemPage;
import de.brineza.mundusmagicus.spell.condition.ConditionRangeMaxSender;
import de.brineza.mundusmagicus.spell.effect.EffectCooldown;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ModifierTest
{
    static
    {
        ModFixture.load();
    }
    
    private final ItemPage page = MundusMagicus.itemPage;
    
    @AfterEach
    void resetClient()
    {
        // Both shared client fields are reset so that the next test starts with no player and no
        // open screen.
        Minecraft.func_71410_x().field_71439_g = null;
        Minecraft.func_71410_x().func_147108_a(null);
    }
    
    @Test
    void screenButtonsSelectAndStepVariablesAndRewriteThePage() throws Exception
    {
        EntityPlayerMP player = ModFixture.player(new World(false));
        ModFixture.rightClick(player, new ItemStack(MundusMagicus.itemModifier));
        ContainerModifier modifier = (ContainerModifier) player.field_71070_bA;
        // Variable 0 of this effect is the force flag and variable 1 is the cooldown of 2, as the
        // edits below show.
        ItemStack cooldown = this.page.set(new ItemStack(this.page), new EffectCooldown(false, 2));
        modifier.func_75139_a(0).func_75215_d(cooldown);
        
        Minecraft.func_71410_x().field_71439_g = player;
        Object screen = NetworkRegistry.INSTANCE.getGuiHandler(MundusMagicus.instance).getClientGuiElement(MundusMagicus.GUI_MODIFIER, player, new World(true), 0, 0, 0);
        Minecraft.func_71410_x().func_147108_a((GuiModifier) screen);
        GuiModifier gui = (GuiModifier) Minecraft.func_71410_x().field_71462_r;
        // the host shows the page in the screen's own container too
        ContainerModifier shown = (ContainerModifier) gui.field_147002_h;
        shown.func_75139_a(0).func_75215_d(this.page.set(new ItemStack(this.page), new EffectCooldown(false, 2)));
        
        gui.clickButton(0);
        // The selection moves from 0 to 1 in both containers at once.
        assertEquals(List.of(1, 1), List.of(modifier.selectedVar, shown.selectedVar));
        gui.clickButton(3);
        assertEquals(3, ((EffectCooldown) this.page.getEffect(cooldown)).cooldown.getVar());
        // Two steps down take the cooldown from 3 to 1, button 1 moves back to variable 0, and
        // button 3 then flips force from false to true.
        gui.clickButton(2);
        gui.clickButton(2);
        gui.clickButton(1);
        assertEquals(0, modifier.selectedVar);
        gui.clickButton(3);
        EffectCooldown read = (EffectCooldown) this.page.getEffect(cooldown);
        assertEquals(1, read.cooldown.getVar());
        assertTrue(read.force.getVar());
        
        // a page with fewer variables brings the selection back into range
        gui.clickButton(0);
        // Selection 1 is out of range for this page, so the click works on variable 0: the range
        // goes from 5 to 6, and the target-condition type written with index 2 is kept.
        ItemStack range = this.page.set(new ItemStack(this.page), new ConditionRangeMaxSender(5), 2);
        modifier.func_75139_a(0).func_75215_d(range);
        gui.clickButton(3);
        assertEquals(EnumPageType.CONDITION_TARGET, this.page.getPageType(range));
        assertEquals(6.0D, ((ConditionRangeMaxSender) this.page.getCondition(range)).range.getVar());
    }
}
