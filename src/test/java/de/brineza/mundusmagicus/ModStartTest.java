/*
 * Checks what loading the mod sets up. This covers the items and the potion in the Forge
 * registries, the creative tab of the page item, three named entity classes, a network channel
 * named after the mod ID, and 29 registered effects. It also builds both GUIs through the mod's
 * GUI handler for server and client worlds. Render tick events are posted to show that only the
 * START phase triggers render activation. The shared client player is cleared in finally blocks.
 */
package de.brineza.mundusmagicus;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.client.GuiAncientBook;
import de.brineza.mundusmagicus.client.GuiModifier;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpell;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpellTrack;
import de.brineza.mundusmagicus.spell.particle.EntityParticleMM;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModStartTest
{
    @BeforeAll
    static void load()
    {
        // Here the load runs through @BeforeAll rather than a static block; either way it runs
        // once, before the tests.
        ModFixture.load();
    }
    
    @Test
    void registersItemsPotionTabEntitiesAndChannel()
    {
        assertTrue(ForgeRegistries.ITEMS.getValues().containsAll(List.of(MundusMagicus.itemSpellBook, MundusMagicus.itemPage,
                MundusMagicus.itemPotionSpell, MundusMagicus.itemAncientBook, MundusMagicus.itemModifier)));
        assertTrue(ForgeRegistries.POTIONS.getValues().contains(MundusMagicus.potion));
        assertSame(MundusMagicus.tabSpellBooks, MundusMagicus.itemPage.getCreativeTabs()[0]);
        assertEquals(EntityItemSpell.class, EntityRegistry.getEntityClass("item_spell"));
        assertEquals(EntityItemSpellTrack.class, EntityRegistry.getEntityClass("item_spell_track"));
        assertEquals(EntityParticleMM.class, EntityRegistry.getEntityClass("particle"));
        assertEquals(MundusMagicus.MODID, MundusMagicus.network.name);
        // The effect count is exact, so adding an effect to the registry or removing one breaks
        // this check.
        assertEquals(29, MundusMagicus.getRegistry().getAllEffects().size());
    }
    
    @Test
    void guiHandlerBuildsContainersAndScreens()
    {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(MundusMagicus.instance);
        World server = new World(false);
        World client = new World(true);
        EntityPlayer player = ModFixture.player(server);
        
        // The server side yields containers, while the client side below yields screens whose
        // container field holds the matching container type.
        assertTrue(handler.getServerGuiElement(MundusMagicus.GUI_ANCIENT_BOOK, player, server, 0, 0, 0) instanceof ContainerAncientBook);
        assertTrue(handler.getServerGuiElement(MundusMagicus.GUI_MODIFIER, player, server, 0, 0, 0) instanceof ContainerModifier);
        GuiAncientBook book = (GuiAncientBook) handler.getClientGuiElement(MundusMagicus.GUI_ANCIENT_BOOK, ModFixture.player(client), client, 0, 0, 0);
        GuiModifier modifier = (GuiModifier) handler.getClientGuiElement(MundusMagicus.GUI_MODIFIER, ModFixture.player(client), client, 0, 0, 0);
        assertTrue(book.field_147002_h instanceof ContainerAncientBook);
        assertTrue(modifier.field_147002_h instanceof ContainerModifier);
    }
    
    @Test
    void renderTickHandlerSendsRenderActivationOnFrameStartOnly()
    {
        EntityPlayer player = ModFixture.player(new World(true));
        player.func_184611_a(EnumHand.MAIN_HAND, CreativeTabsExample.noFall());
        player.field_70181_x = -1.0D;
        Minecraft.func_71410_x().field_71439_g = player;
        try
        {
            // The END phase is ignored and the -1 motion stays; the START phase runs the no-fall
            // book, which sets it to 0.
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 0F));
            assertEquals(-1.0D, player.field_70181_x);
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0F));
            assertEquals(0.0D, player.field_70181_x);
        }
        finally
        {
            Minecraft.func_71410_x().field_71439_g = null;
        }
    }
}
