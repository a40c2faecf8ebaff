/*
 * Checks the spell potion effect. EffectPotionEffect attaches spell holders to a creature, and
 * each world tick fires the book's POTION_EFFECT_TICK_SMALL spells. The POTION_EFFECT_TICK spells
 * fire on the twentieth tick. The effect removes itself when its duration ends, and several
 * holders on one entity share one PotionEffectSpell that drops an expired holder and keeps the
 * rest in order. Drinking the spell potion item applies stored holders once per vanilla effect and
 * hands back a glass bottle, except in creative mode.
 */
package de.brineza.mundusmagicus.spell.potion;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import de.brineza.mundusmagicus.CreativeTabsExample;
import de.brineza.mundusmagicus.ModFixture;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.detector.DetectorSender;
import de.brineza.mundusmagicus.spell.effect.EffectInflictDamage;
import de.brineza.mundusmagicus.spell.effect.EffectPotionEffect;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.potion.PotionUtils;
import net.minecraft.world.World;

class PotionTest
{
    static
    {
        ModFixture.load();
    }
    
    private final World world = new World(false);
    private final EntityPlayerMP player = ModFixture.player(this.world);
    /**
     * The creature is placed at (0, 0, 5); every health figure below starts from its 20.
     */
    private final EntityLivingBase creature = ModFixture.creature(this.world, 0, 0, 5);
    
    /** A book whose spells hurt their sender: by tick on POTION_EFFECT_TICK, by smallTick on _SMALL. */
    private static SpellHolderHelper hurting(float tick, float smallTick)
    {
        SpellHolderHelper book = new SpellHolderHelper(new ItemStack(MundusMagicus.itemSpellBook), true);
        book.addSpell(CreativeTabsExample.createSimpleSpell(EnumActivationID.POTION_EFFECT_TICK.activationID, new DetectorSender(), new EffectInflictDamage(tick)));
        book.addSpell(CreativeTabsExample.createSimpleSpell(EnumActivationID.POTION_EFFECT_TICK_SMALL.activationID, new DetectorSender(), new EffectInflictDamage(smallTick)));
        return book;
    }
    
    private void give(int duration, SpellHolderHelper book)
    {
        Target owner = new Target(this.player);
        // The player is both owner and sender, and the creature is the only target; the duration
        // is counted in world ticks.
        new EffectPotionEffect(duration).resolve(owner, owner, new Target[] {new Target(this.creature)}, book);
    }
    
    private float tick(int times)
    {
        for(int i = 0; i < times; ++i)
        {
            this.world.tick();
        }
        // Returns the creature's health after the ticks, so each assertion can compare it against
        // 20 minus the damage so far.
        return this.creature.func_110143_aJ();
    }
    
    @Test
    void spellPotionTicksItsHolderUntilItsTimeThenRemovesItself()
    {
        this.give(30, hurting(4F, 0.25F));
        PotionEffect other = new PotionEffect(new Potion(false, 0), 100);
        this.creature.func_70690_d(other);
        // 19 ticks fire only the small spell: 20 − 19 × 0.25.
        assertEquals(20F - 19 * 0.25F, this.tick(19));
        // The 20th tick adds the full tick spell's 4 damage on top of the small 0.25.
        assertEquals(20F - 20 * 0.25F - 4F, this.tick(1));
        assertTrue(this.creature.func_70644_a(MundusMagicus.potion));
        // Ten more ticks reach the duration of 30. Small damage totals 30 × 0.25, and the effect
        // is gone afterwards.
        assertEquals(20F - 30 * 0.25F - 4F, this.tick(10));
        assertFalse(this.creature.func_70644_a(MundusMagicus.potion));
        // Health stays put for 20 more ticks, so no second 4-damage tick happens at 40 once the
        // effect is removed.
        assertEquals(20F - 30 * 0.25F - 4F, this.tick(20));
        // the effect after it kept running
        assertEquals(50, other.func_76459_b());
    }
    
    @Test
    void effectsOnOneEntityCombineAndAnExpiredHolderLeavesTheOthersInOrder()
    {
        this.give(30, hurting(0F, 0.25F));
        this.give(5, hurting(0F, 0.5F));
        this.give(30, hurting(0F, 1F));
        PotionEffectSpell effect = (PotionEffectSpell) this.creature.func_70660_b(MundusMagicus.potion);
        // Copied so the original three holders can still be compared once the effect's array has
        // changed.
        PotionSpellHolder[] holders = effect.spellHolders.clone();
        assertEquals(3, holders.length);
        // All three holders fire for 5 ticks: 0.25 + 0.5 + 1 = 1.75 per tick.
        assertEquals(20F - 5 * 1.75F, this.tick(5));
        // The 5-tick holder has expired; the two 30-tick holders remain in their original order.
        assertArrayEquals(new PotionSpellHolder[] {holders[0], holders[2]}, effect.spellHolders);
        // The next tick only does 0.25 + 1 = 1.25 damage.
        assertEquals(20F - 5 * 1.75F - 1.25F, this.tick(1));
    }
    
    /** A spell potion holding one holder (spells that hurt by 0.25 each small tick) and two vanilla effects. */
    private ItemStack filledPotion()
    {
        ItemStack stack = new ItemStack(MundusMagicus.itemPotionSpell);
        MundusMagicus.itemPotionSpell.addSpellHolder(stack, hurting(0F, 0.25F), new Target(this.player));
        PotionUtils.func_185184_a(stack, List.of(new PotionEffect(MundusMagicus.potion, 100), new PotionEffect(MundusMagicus.potion, 200)));
        return stack;
    }
    
    @Test
    void drinkingAppliesTheStoredHoldersOncePerVanillaEffectAndGivesTheBottleBack()
    {
        ItemStack result = MundusMagicus.itemPotionSpell.func_77654_b(this.filledPotion(), this.world, this.player);
        assertSame(Items.field_151069_bo, result.func_77973_b());
        // Two vanilla effects on the stack give two copies of the single stored holder.
        assertEquals(2, ((PotionEffectSpell) this.player.func_70660_b(MundusMagicus.potion)).spellHolders.length);
        this.world.tick();
        // Two holders at 0.25 each take the player from 20 to 19.5 in one tick.
        assertEquals(19.5F, this.player.func_110143_aJ());
        
        // a potion that carries holders only applies them once
        ItemStack holdersOnly = new ItemStack(MundusMagicus.itemPotionSpell);
        MundusMagicus.itemPotionSpell.addSpellHolder(holdersOnly, hurting(0F, 0.25F), new Target(this.player));
        MundusMagicus.itemPotionSpell.func_77654_b(holdersOnly, this.world, this.creature);
        // Without vanilla effects on the stack, the holder is still applied, exactly once.
        assertEquals(1, ((PotionEffectSpell) this.creature.func_70660_b(MundusMagicus.potion)).spellHolders.length);
        
        EntityPlayerMP creative = ModFixture.player(this.world);
        creative.field_71075_bZ.field_75098_d = true;
        ItemStack kept = this.filledPotion();
        // In creative mode drinking returns the same stack, keeps its count at 1 and adds no
        // bottle to the inventory, yet the effect is still applied.
        assertSame(kept, MundusMagicus.itemPotionSpell.func_77654_b(kept, this.world, creative));
        assertEquals(1, kept.func_190916_E());
        assertTrue(creative.field_71071_by.field_70462_a.stream().allMatch(ItemStack::func_190926_b));
        assertTrue(creative.func_70644_a(MundusMagicus.potion));
    }
}
