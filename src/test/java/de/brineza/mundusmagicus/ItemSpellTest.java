/*
 * Casts spell books that a server-side player holds or carries, and checks the results in the
 * world. These are the skillshot entities launched, the cooldown counted on the stack, and motion
 * changes from tick-activated books. A global-activation book anywhere in the inventory can cancel
 * a cast from another book. The render-tick case uses a client world and the shared client
 * instance, and it clears its player in a finally block so later tests do not see it.
 */
package de.brineza.mundusmagicus;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.detector.DetectorSender;
import de.brineza.mundusmagicus.spell.effect.Effect;
import de.brineza.mundusmagicus.spell.effect.EffectCancelProfileEvent;
import de.brineza.mundusmagicus.spell.effect.EffectYLockedUp;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpell;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.MouseHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.junit.jupiter.api.Test;

class ItemSpellTest
{
    static
    {
        ModFixture.load();
    }
    
    private final World world = new World(false);
    private final EntityPlayerMP player = ModFixture.player(this.world);
    
    private long skillshots()
    {
        // Counts the skillshot entities currently in the world's entity list.
        return this.world.field_72996_f.stream().filter(e -> e instanceof EntityItemSpell).count();
    }
    
    private static ItemStack book(EnumActivationID id, Effect effect)
    {
        ItemStack book = new ItemStack(MundusMagicus.itemSpellBook);
        // Writes one spell into a new spell book, made of the given activation ID, a sender
        // detector and the effect.
        new SpellHolderHelper(book, true).addSpell(CreativeTabsExample.createSimpleSpell(id.activationID, new DetectorSender(), effect));
        return book;
    }
    
    @Test
    void fireballCastLaunchesSkillshotAndCooldownBlocksSecondCast()
    {
        ItemStack fireball = CreativeTabsExample.fireball();
        ModFixture.rightClick(this.player, fireball);
        assertEquals(1, this.skillshots());
        // The cast sets the book's value to 40, which acts as the cooldown; a second click while
        // that value is nonzero launches nothing.
        assertEquals(40, fireball.func_77952_i());
        
        ModFixture.rightClick(this.player, fireball);
        assertEquals(1, this.skillshots());
    }
    
    @Test
    void globalSpellInCarriedBookCancelsCast()
    {
        // Slot 5 is not the hand, so the global spell acts from a carried book and cancels the
        // fireball: no skillshot is launched and no cooldown is set.
        this.player.field_71071_by.field_70462_a.set(5, book(EnumActivationID.ACTIVE_SPELL_ACTIVATION_GLOBAL, new EffectCancelProfileEvent()));
        ItemStack fireball = CreativeTabsExample.fireball();
        ModFixture.rightClick(this.player, fireball);
        assertEquals(0, this.skillshots());
        assertEquals(0, fireball.func_77952_i());
    }
    
    @Test
    void bookWithoutSpellsDoesNothing()
    {
        ItemStack empty = new ItemStack(MundusMagicus.itemSpellBook);
        ModFixture.rightClick(this.player, empty);
        // An empty book casts nothing, stays empty and gets no cooldown.
        assertEquals(0, new SpellHolderHelper(empty).getSpells().length);
        assertEquals(0, this.skillshots());
        assertEquals(0, empty.func_77952_i());
    }
    
    @Test
    void cooldownCountsDownEachTick()
    {
        ItemStack fireball = CreativeTabsExample.fireball();
        ModFixture.rightClick(this.player, fireball);
        this.world.tick();
        this.world.tick();
        // Two ticks take the cooldown from 40 to 38, one step per tick.
        assertEquals(38, fireball.func_77952_i());
    }
    
    @Test
    void heldBookGetsCurrentTickCarriedBookOnlyBookTick()
    {
        // Fly pushes along the look; at yaw 0 the look has no x part and fly does nothing.
        this.player.field_70177_z = 45F;
        this.player.func_184611_a(EnumHand.MAIN_HAND, CreativeTabsExample.speed());
        this.world.tick();
        // At yaw 45 both horizontal look parts have size sqrt(0.5). The held speed book therefore
        // gives 0.7 * 0.4 * sqrt(0.5), about 0.198, on one axis and the negative of that on the
        // other.
        assertEquals(0.7D * 0.4D * Math.sqrt(0.5D), this.player.field_70179_y, 1e-4);
        assertEquals(-this.player.field_70179_y, this.player.field_70159_w, 1e-4);
        
        EntityPlayerMP carrier = ModFixture.player(this.world);
        carrier.field_70177_z = 45F;
        // Carried in slot 5, the speed book gets only the book tick, so the push stays at 0. The
        // y-lock book in slot 6 clears the -1 vertical motion and the fall value of 5.
        carrier.field_71071_by.field_70462_a.set(5, CreativeTabsExample.speed());
        carrier.field_71071_by.field_70462_a.set(6, book(EnumActivationID.SPELL_BOOK_TICK_SMALL, new EffectYLockedUp()));
        carrier.field_70181_x = -1.0D;
        carrier.field_70143_R = 5F;
        this.world.tick();
        assertEquals(0.0D, carrier.field_70179_y);
        assertEquals(0.0D, carrier.field_70181_x);
        assertEquals(0F, carrier.field_70143_R);
    }
    
    @Test
    void lookAtBookTurnsHolderToClosestCreature()
    {
        ModFixture.creature(this.world, 10, 0, 0);
        this.player.func_184611_a(EnumHand.MAIN_HAND, CreativeTabsExample.lookAt());
        this.world.tick();
        // A creature 10 blocks along +x from the player at the origin gives a yaw of -90 and a
        // pitch of 0 once the look-at book turns the holder.
        assertEquals(-90F, this.player.field_70177_z, 1e-3);
        assertEquals(0F, this.player.field_70125_A, 1e-3);
    }
    
    @Test
    void freezeBookSwallowsMouseMovementOnRenderTick()
    {
        EntityPlayerMP client = ModFixture.player(new World(true));
        client.func_184611_a(EnumHand.MAIN_HAND, CreativeTabsExample.freeze());
        MouseHelper mouse = Minecraft.func_71410_x().field_71417_B;
        // Setting nonzero mouse values before the tick makes the freeze book's reset to 0 visible.
        mouse.field_74377_a = 5;
        mouse.field_74375_b = 7;
        Minecraft.func_71410_x().field_71439_g = client;
        try
        {
            MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0F));
            assertEquals(0, mouse.field_74377_a);
            assertEquals(0, mouse.field_74375_b);
        }
        finally
        {
            // The shared client player is cleared even when an assertion fails, so it does not
            // leak into other tests.
            Minecraft.func_71410_x().field_71439_g = null;
        }
    }
}
