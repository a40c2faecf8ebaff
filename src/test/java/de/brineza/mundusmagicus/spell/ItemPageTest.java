/*
 * Checks that the page item writes each kind of spell component into an ItemStack and reads it
 * back with its variables and its page type. The page helper writes a part onto a fresh stack and
 * at once asserts the reported type, so every round trip also checks the type before the matching
 * getter reads the part. The last test walks the registry and requires every detector's and
 * effect's generated items to be pages of that same class.
 */
package de.brineza.mundusmagicus.spell;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.ModFixture;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.condition.ConditionRangeMaxSender;
import de.brineza.mundusmagicus.spell.detector.ChainDetector;
import de.brineza.mundusmagicus.spell.detector.Detector;
import de.brineza.mundusmagicus.spell.detector.DetectorEntitiesRange;
import de.brineza.mundusmagicus.spell.detector.DetectorOwner;
import de.brineza.mundusmagicus.spell.effect.Effect;
import de.brineza.mundusmagicus.spell.effect.EffectDisplayStatus;
import de.brineza.mundusmagicus.spell.effect.EffectInflictDamage;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.util.Registry;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class ItemPageTest
{
    /**
     * Read per instance, which happens after the static block below has run at class
     * initialisation, so the fixture is already loaded when the item is fetched.
     */
    private final ItemPage page = MundusMagicus.itemPage;
    
    static
    {
        ModFixture.load();
    }
    
    /**
     * The stack comes back only if getPageType reports type, so a wrong kind fails here rather
     * than as a cast error in the caller.
     */
    private ItemStack page(Object part, int conditionID, EnumPageType type)
    {
        ItemStack stack = this.page.set(new ItemStack(this.page), part, conditionID);
        assertEquals(type, this.page.getPageType(stack));
        return stack;
    }
    
    private static float range(Detector detector)
    {
        // The cast throws ClassCastException if the page gave back another detector kind, which
        // also fails the test.
        return ((DetectorEntitiesRange) detector).range.getVar();
    }
    
    @Test
    void eachKindIsStoredAndReadBackWithItsVariables()
    {
        assertEquals("my_id", this.page.getActivationType(this.page("my_id", 0, EnumPageType.ACTIVATION_TYPE)));
        assertEquals(42F, range(this.page.getDetector(this.page(new DetectorEntitiesRange(42), 0, EnumPageType.DETECTOR))));
        
        // The chain keeps its order: the owner detector reads back first and the range-7 detector
        // second.
        ChainDetector chain = this.page.getChainDetector(this.page(new ChainDetector().addDetector(new DetectorOwner()).addDetector(new DetectorEntitiesRange(7)), 0, EnumPageType.CHAIN_DETECTOR));
        assertInstanceOf(DetectorOwner.class, chain.list.get(0));
        assertEquals(7F, range(chain.list.get(1)));
        
        assertEquals(13F, ((EffectInflictDamage) this.page.getEffect(this.page(new EffectInflictDamage(13), 0, EnumPageType.EFFECT))).amt.getVar());
        
        // Condition IDs 0, 1 and 2 give owner, sender and target condition pages in that order,
        // and the same range-33 condition survives each of them.
        EnumPageType[] conditionTypes = {EnumPageType.CONDITION_OWNER, EnumPageType.CONDITION_SENDER, EnumPageType.CONDITION_TARGET};
        for(int id = 0; id < 3; ++id)
        {
            ItemStack stack = this.page(new ConditionRangeMaxSender(33), id, conditionTypes[id]);
            assertEquals(33.0, ((ConditionRangeMaxSender) this.page.getCondition(stack)).range.getVar());
        }
        
        // One chain, one effect and one target condition; the read-back part is checked through
        // the first entry of each array.
        SpellPart part = new SpellPart().addChain(new ChainDetector().addDetector(new DetectorEntitiesRange(42)))
                .addEffect(new EffectInflictDamage(13)).addConditionTarget(new ConditionRangeMaxSender(33));
        SpellPart readPart = this.page.getSpellPart(this.page(part, 0, EnumPageType.SPELL_PART));
        assertEquals(42F, range(readPart.chains[0].list.get(0)));
        assertEquals(13F, ((EffectInflictDamage) readPart.effects[0]).amt.getVar());
        assertEquals(33.0, ((ConditionRangeMaxSender) readPart.conditionsTarget[0]).range.getVar());
        
        // A full spell also keeps its activation IDs, its nested part and its sender conditions.
        ItemStack spellPage = this.page(new Spell().addActivationID("a").addSpellPart(part).addConditionSender(new ConditionRangeMaxSender(9)), 0, EnumPageType.SPELL);
        Spell spell = this.page.getSpell(spellPage);
        assertArrayEquals(new String[] {"a"}, spell.activationIDs);
        assertEquals(13F, ((EffectInflictDamage) spell.spellParts[0].effects[0]).amt.getVar());
        assertEquals(9.0, ((ConditionRangeMaxSender) spell.conditionsSender[0]).range.getVar());
        
        // rewriting a named page keeps its name
        this.page.set(spellPage.func_151001_c("Named"), new DetectorOwner());
        // The two-argument set rewrites the stack that held a spell, so its type changes to
        // DETECTOR on the same stack.
        assertEquals(EnumPageType.DETECTOR, this.page.getPageType(spellPage));
        assertEquals("Named", spellPage.func_82833_r());
    }
    
    @Test
    void pageWithoutDataIsEmpty()
    {
        // A stack with no stored part is EMPTY, and giving it a name does not change that.
        assertEquals(EnumPageType.EMPTY, this.page.getPageType(new ItemStack(this.page)));
        assertEquals(EnumPageType.EMPTY, this.page.getPageType(new ItemStack(this.page).func_151001_c("x")));
    }
    
    /**
     * Compares only the page type and the effect's class, not its variable values.
     */
    private void assertEffectPage(Effect effect, ItemStack stack)
    {
        assertEquals(EnumPageType.EFFECT, this.page.getPageType(stack));
        assertEquals(effect.getClass(), this.page.getEffect(stack).getClass());
    }
    
    private static List<String> shown(Effect effect)
    {
        // Two effects give equal lists when their variables show the same strings in the same
        // order.
        return Arrays.stream(effect.getAllVars()).map(Variable::getShownString).toList();
    }
    
    @Test
    void randomAndAllItemsArePagesOfTheirPart()
    {
        Registry registry = MundusMagicus.getRegistry();
        // The fixed seed makes the random pages the same on every run.
        Random random = new Random(2);
        for(Detector detector : registry.getAllDetectors())
        {
            ItemStack stack = detector.createRandomItem(random);
            assertEquals(EnumPageType.DETECTOR, this.page.getPageType(stack));
            assertEquals(detector.getClass(), this.page.getDetector(stack).getClass());
        }
        for(Effect effect : registry.getAllEffects())
        {
            // the status message effect gives no random page
            if(!(effect instanceof EffectDisplayStatus))
            {
                // The page from a random item must show the same variable strings as the registry
                // instance; the effect name labels any failure.
                ItemStack stack = effect.createRandomItem(random);
                this.assertEffectPage(effect, stack);
                assertEquals(shown(effect), shown(this.page.getEffect(stack)), effect.getName());
            }
            // Every item from createAllItems must be a page of this effect's class and carry the
            // effect's name.
            for(ItemStack stack : effect.createAllItems())
            {
                this.assertEffectPage(effect, stack);
                assertEquals(effect.getName(), stack.func_82833_r());
            }
        }
    }
}
