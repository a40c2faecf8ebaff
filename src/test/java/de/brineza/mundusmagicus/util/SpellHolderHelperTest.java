/*
 * Runs the same steps on a SpellHolderHelper for each of three kinds of holder: a spell book
 * stack, a potion holder and a skillshot entity. JUnit makes a new test instance for each test
 * method, so the fields give every test fresh holders and a fresh world. Each test goes through
 * the helpers from helpers(), then reads the holders' own fields. This shows that cooldown, spells
 * and consumption are stored in the holder and not in the helper.
 */
package de.brineza.mundusmagicus.util;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.ModFixture;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.SpellPart;
import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.detector.ChainDetector;
import de.brineza.mundusmagicus.spell.detector.DetectorOwner;
import de.brineza.mundusmagicus.spell.effect.EffectInflictDamage;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpell;
import de.brineza.mundusmagicus.spell.potion.PotionSpellHolder;
import de.brineza.mundusmagicus.spell.target.Target;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

class SpellHolderHelperTest
{
    private final World world = new World(false);
    private final ItemStack book = new ItemStack(MundusMagicus.itemSpellBook, 2);
    private final PotionSpellHolder potionHolder = new PotionSpellHolder(100);
    private final EntityItemSpell skillshot = new EntityItemSpell(this.world);
    
    static
    {
        ModFixture.load();
    }
    
    private SpellHolderHelper[] helpers()
    {
        return new SpellHolderHelper[] {new SpellHolderHelper(this.book, true), new SpellHolderHelper(this.potionHolder), new SpellHolderHelper(this.skillshot)};
    }
    
    @Test
    void cooldownIsCappedAndKeptUnlessForced()
    {
        for(SpellHolderHelper helper : this.helpers())
        {
            // Trace: 30000 is capped to maxCooldown; a non-forced 5 leaves that value in place; a
            // forced 5 sets 5; and even a forced 0 leaves 5, so zero never clears the cooldown.
            helper.setOnCooldown(null, false, 30000);
            assertEquals(SpellHolderHelper.maxCooldown, helper.getCooldown());
            helper.setOnCooldown(null, false, 5);
            assertEquals(SpellHolderHelper.maxCooldown, helper.getCooldown());
            helper.setOnCooldown(null, true, 5);
            assertEquals(5, helper.getCooldown());
            helper.setOnCooldown(null, true, 0);
            assertEquals(5, helper.getCooldown());
        }
        // Each holder keeps the value itself: the book stack through func_77952_i, the other two
        // in their cooldown fields.
        assertEquals(5, this.book.func_77952_i());
        assertEquals(5, this.potionHolder.cooldown);
        assertEquals(5, this.skillshot.cooldown);
    }
    
    @Test
    void spellsRunOnlyOffCooldown()
    {
        EntityLivingBase creature = ModFixture.creature(this.world, 0, 0, 0);
        Target target = new Target(creature);
        Activation activation = new Activation(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL);
        // One part: an owner detector chained to an effect that inflicts 3 damage, fired by the
        // local book activation.
        Spell spell = new Spell().addActivationID(activation.activationID)
                .addSpellPart(new SpellPart().addChain(new ChainDetector().addDetector(new DetectorOwner())).addEffect(new EffectInflictDamage(3)));
        
        for(SpellHolderHelper helper : this.helpers())
        {
            helper.addSpell(spell);
            // Health is read again on each loop, because all three helpers hit the same creature,
            // e.g. 20, then 17, then 14.
            float health = creature.func_110143_aJ();
            helper.sendActivationAndResolve(activation, target, target);
            assertEquals(health - 3, creature.func_110143_aJ());
            // Once the holder is on cooldown the same activation does nothing, so health stays 3
            // below its value at the start of the loop.
            helper.setOnCooldown(target, false, 10);
            helper.sendActivationAndResolve(activation, target, target);
            assertEquals(health - 3, creature.func_110143_aJ());
        }
    }
    
    @Test
    void valuesOutOfRangeAreIgnoredAndTickReadyEvery20Calls()
    {
        for(SpellHolderHelper helper : this.helpers())
        {
            List<Integer> ready = new ArrayList<Integer>();
            for(int call = 1; call <= 40; ++call)
            {
                // With argument 2, the helper answers true on every 20th call only, here calls 20
                // and 40.
                if(helper.tickReady(2))
                {
                    ready.add(call);
                }
            }
            assertEquals(List.of(20, 40), ready);
            
            // Valid indices are 0 to maxValueIndex - 1; a write outside that range is dropped and
            // a read there gives 0.
            helper.setValue(SpellHolderHelper.maxValueIndex - 1, 7);
            helper.setValue(SpellHolderHelper.maxValueIndex, 8);
            helper.setValue(-1, 9);
            assertEquals(7, helper.getValue(SpellHolderHelper.maxValueIndex - 1));
            assertEquals(0, helper.getValue(SpellHolderHelper.maxValueIndex));
            assertEquals(0, helper.getValue(-1));
        }
    }
    
    @Test
    void consumeUsesUpEachHolder()
    {
        for(SpellHolderHelper helper : this.helpers())
        {
            // Consuming takes one book off the stack of 2, marks the potion holder as consumed and
            // sets the skillshot's field_70128_L.
            helper.consume();
        }
        assertEquals(1, this.book.func_190916_E());
        assertTrue(this.potionHolder.isConsumed());
        assertTrue(this.skillshot.field_70128_L);
    }
    
    @Test
    void clearingHelperStartsAnEmptySpellList()
    {
        // A spell added through one helper is seen by a new plain helper on the same stack, so the
        // spell list lives in the stack; only the true form starts with an empty list.
        new SpellHolderHelper(this.book).addSpell(new Spell().addActivationID("a"));
        assertEquals(1, new SpellHolderHelper(this.book).getSpells().length);
        assertEquals(0, new SpellHolderHelper(this.book, true).getSpells().length);
    }
}
