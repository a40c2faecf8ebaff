/*
 * Drives the Ancient Book container through a player in a server-side world. Each scenario opens a
 * fresh book, places a source stack in slot 0 and a target stack in slot 1, and then checks what
 * the container leaves in the two slots. Pages are built by writing one spell element into a blank
 * page stack. The put helper must run before any slot is read, because it replaces the book field,
 * and each later put drops the previous container. Closing is checked on both a server and a
 * client world.
 */
package de.brineza.mundusmagicus;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.spell.EnumPageType;
import de.brineza.mundusmagicus.spell.ItemPage;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.SpellPart;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.condition.ConditionNonOwner;
import de.brineza.mundusmagicus.spell.condition.ConditionNonSender;
import de.brineza.mundusmagicus.spell.detector.DetectorLookAt;
import de.brineza.mundusmagicus.spell.detector.DetectorOwner;
import de.brineza.mundusmagicus.spell.detector.DetectorSender;
import de.brineza.mundusmagicus.spell.effect.EffectFire;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

class AncientBookTest
{
    static
    {
        // Loading in a static block makes the mod and its page item exist before the instance
        // fields below are initialised.
        ModFixture.load();
    }
    
    /**
     * One activation ID string serves both as page content and as the expected activation list of
     * a spell.
     */
    private static final String LOCAL = EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID;
    private final ItemPage page = MundusMagicus.itemPage;
    /**
     * False marks the server side, in contrast with the client world built with true in the
     * closing test, which is the one that drops nothing.
     */
    private final EntityPlayerMP player = ModFixture.player(new World(false));
    private ContainerAncientBook book;
    
    private ItemStack page(Object part)
    {
        // The trailing index matters only for conditions: 0 lands on the owner list, 1 on the
        // sender list and 2 on the target list, as the spell and part assertions below show.
        return this.page.set(new ItemStack(this.page), part, 0);
    }
    
    /** Opens a fresh Ancient Book by its item and puts the stacks into slots 0 and 1. */
    private void put(ItemStack top, ItemStack bottom)
    {
        ModFixture.rightClick(this.player, new ItemStack(MundusMagicus.itemAncientBook));
        // The book is taken from the player after the click; a cast error here means the click did
        // not open an Ancient Book.
        this.book = (ContainerAncientBook) this.player.field_71070_bA;
        this.book.func_75139_a(0).func_75215_d(top);
        this.book.func_75139_a(1).func_75215_d(bottom);
    }
    
    private ItemStack slot(int i)
    {
        // A slot reads as empty once the container has consumed the source stack in it.
        return this.book.func_75139_a(i).func_75211_c();
    }
    
    private static SpellPart readyPart()
    {
        // A sender detector plus a fire effect counts as a ready part, unlike a part that holds
        // only an effect.
        return CreativeTabsExample.createSimpleSpellPart(new DetectorSender(), new EffectFire());
    }
    
    @Test
    void detectorsChainAndPartsFillSpellPartAndSpellPages()
    {
        this.put(this.page(new DetectorOwner()), this.page(new DetectorSender()));
        // A third detector is appended to the chain already merged into slot 1: the bottom
        // detector stays first and the added ones follow in insertion order, giving Sender, Owner,
        // LookAt.
        this.book.func_75139_a(0).func_75215_d(this.page(new DetectorLookAt()));
        assertTrue(this.slot(0).func_190926_b());
        assertEquals(EnumPageType.CHAIN_DETECTOR, this.page.getPageType(this.slot(1)));
        assertEquals("[DetectorSender, DetectorOwner, DetectorLookAt]",
                this.page.getChainDetector(this.slot(1)).list.stream().map(d -> d.getClass().getSimpleName()).toList().toString());
        
        // Detectors, effects and conditions all merge into a spell-part page.
        this.put(this.page(new DetectorOwner()), this.page(new SpellPart()));
        this.book.func_75139_a(0).func_75215_d(this.page(new EffectFire(7)));
        this.book.func_75139_a(0).func_75215_d(this.page.set(new ItemStack(this.page), new ConditionNonSender(), 2));
        SpellPart part = this.page.getSpellPart(this.slot(1));
        assertTrue(this.slot(0).func_190926_b());
        assertTrue(part.chains[0].list.getFirst() instanceof DetectorOwner);
        // The effect keeps its variable through the merge: 7 goes in and 7 comes out.
        assertEquals(7, ((EffectFire) part.effects[0]).secondsOnEntity.getVar());
        assertTrue(part.conditionsTarget[0] instanceof ConditionNonSender);
        
        // An activation page adds its ID to a spell page, and conditions with index 0 and 1 fill
        // the owner and sender lists.
        this.put(this.page(LOCAL), this.page(new Spell()));
        this.book.func_75139_a(0).func_75215_d(this.page.set(new ItemStack(this.page), new ConditionNonOwner(), 0));
        this.book.func_75139_a(0).func_75215_d(this.page.set(new ItemStack(this.page), new ConditionNonSender(), 1));
        Spell spell = this.page.getSpell(this.slot(1));
        assertArrayEquals(new String[] {LOCAL}, spell.activationIDs);
        assertTrue(spell.conditionsOwner[0] instanceof ConditionNonOwner);
        assertTrue(spell.conditionsSender[0] instanceof ConditionNonSender);
    }
    
    @Test
    void onlyReadyPartsJoinSpellsAndOnlyReadySpellsJoinBooks()
    {
        // A part with only an effect is refused and stays in slot 0, while a ready part is
        // absorbed and leaves the spell with one part.
        this.put(this.page(new SpellPart().addEffect(new EffectFire())), this.page(new Spell()));
        assertFalse(this.slot(0).func_190926_b());
        this.book.func_75139_a(0).func_75215_d(this.page(readyPart()));
        assertTrue(this.slot(0).func_190926_b());
        assertEquals(1, this.page.getSpell(this.slot(1)).spellParts.length);
        
        ItemStack spellBook = new ItemStack(MundusMagicus.itemSpellBook);
        // A spell with a ready part but no activation ID is refused; the same spell with LOCAL
        // joins the book.
        this.put(this.page(new Spell().addSpellPart(readyPart())), spellBook);
        assertFalse(this.slot(0).func_190926_b());
        this.book.func_75139_a(0).func_75215_d(this.page(CreativeTabsExample.createSimpleSpell(LOCAL, readyPart())));
        assertTrue(this.slot(0).func_190926_b());
        // The stack in slot 1 is the very one placed there, so spells are written into it in
        // place.
        assertSame(spellBook, this.slot(1));
        assertArrayEquals(new String[] {LOCAL}, new SpellHolderHelper(spellBook).getSpells()[0].activationIDs);
    }
    
    @Test
    void pagesCopyOntoPaperAndBooksAndWritableBooksStartNewPages()
    {
        // On the first target item the source stays in slot 0 as the same stack, and its custom
        // name and its variable 9 are copied.
        ItemStack fire = this.page(new EffectFire(9)).func_151001_c("Hot");
        this.put(fire, new ItemStack(Items.field_151121_aF));
        assertSame(fire, this.slot(0));
        assertEquals("Hot", this.slot(1).func_82833_r());
        assertEquals(9, ((EffectFire) this.page.getEffect(this.slot(1))).secondsOnEntity.getVar());
        ItemStack owner = this.page(new DetectorOwner());
        this.put(owner, new ItemStack(Items.field_151121_aF));
        assertSame(owner, this.slot(0));
        assertEquals(EnumPageType.DETECTOR, this.page.getPageType(this.slot(1)));
        
        // On this target item a ready part is copied into a new spell-part page holding one
        // effect, and the source is kept.
        this.put(this.page(readyPart()), new ItemStack(Items.field_151122_aG));
        assertFalse(this.slot(0).func_190926_b());
        assertEquals(1, this.page.getSpellPart(this.slot(1)).effects.length);
        
        // This target item starts a new page from whatever is on top: an effect gives a spell
        // part, an activation ID or a ready part gives a spell, and a complete spell gives a spell
        // book.
        this.put(this.page(new EffectFire()), new ItemStack(Items.field_151099_bA));
        assertTrue(this.page.getSpellPart(this.slot(1)).effects[0] instanceof EffectFire);
        this.put(this.page(LOCAL), new ItemStack(Items.field_151099_bA));
        assertArrayEquals(new String[] {LOCAL}, this.page.getSpell(this.slot(1)).activationIDs);
        this.put(this.page(readyPart()), new ItemStack(Items.field_151099_bA));
        assertEquals(1, this.page.getSpell(this.slot(1)).spellParts.length);
        this.put(this.page(CreativeTabsExample.createSimpleSpell(LOCAL, readyPart())), new ItemStack(Items.field_151099_bA));
        assertSame(MundusMagicus.itemSpellBook, this.slot(1).func_77973_b());
        assertEquals(1, new SpellHolderHelper(this.slot(1)).getSpells().length);
    }
    
    /** A spell book over a writable book copies its spells into a new spell book. */
    @Test
    void spellBookCopiesOntoWritableBook()
    {
        // The fireball book is consumed, and its three spells go into a new stack named "Spell
        // Book".
        this.put(CreativeTabsExample.fireball(), new ItemStack(Items.field_151099_bA));
        assertTrue(this.slot(0).func_190926_b());
        assertSame(MundusMagicus.itemSpellBook, this.slot(1).func_77973_b());
        assertEquals("Spell Book", this.slot(1).func_82833_r());
        assertEquals(3, new SpellHolderHelper(this.slot(1)).getSpells().length);
    }
    
    @Test
    void closingGivesBackWhatIsLeft()
    {
        ItemStack fire = this.page(new EffectFire());
        ItemStack spellBook = new ItemStack(MundusMagicus.itemSpellBook);
        this.put(fire, spellBook);
        // On the server side, closing drops both remaining stacks, so the player ends with exactly
        // two.
        this.book.func_75134_a(this.player);
        assertEquals(2, this.player.dropped.size());
        assertTrue(this.player.dropped.containsAll(List.of(fire, spellBook)));
        
        // the client's copy of the container drops nothing
        EntityPlayerMP client = ModFixture.player(new World(true));
        // The container is built directly for a client-world player, without the right click.
        ContainerAncientBook shown = new ContainerAncientBook(client);
        shown.func_75139_a(0).func_75215_d(this.page(new EffectFire()));
        shown.func_75134_a(client);
        assertTrue(client.dropped.isEmpty());
    }
}
