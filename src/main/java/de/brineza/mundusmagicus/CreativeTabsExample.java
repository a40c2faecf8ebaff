/*
 * Builds a custom creative tab and a set of ready-made spell-book item stacks. Each builder method
 * starts from a fresh MundusMagicus.itemSpellBook stack. It assembles one or more Spell objects,
 * each keyed by one or more EnumActivationID values and holding SpellParts. In the simplest case a
 * part is a single detector wrapped in a ChainDetector plus a list of effects and optional target
 * conditions. The builder then writes the spells onto the stack through a SpellHolderHelper and
 * finally passes a label string to func_151001_c. createExampleItems calls fourteen of these
 * builders in a fixed order, and the tab itself keeps one lazily created stack per instance.
 */
package de.brineza.mundusmagicus;

import de.brineza.mundusmagicus.spell.ItemSpell;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.SpellPart;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.condition.ConditionNonSender;
import de.brineza.mundusmagicus.spell.detector.ChainDetector;
import de.brineza.mundusmagicus.spell.detector.Detector;
import de.brineza.mundusmagicus.spell.detector.DetectorClosest;
import de.brineza.mundusmagicus.spell.detector.DetectorEntitiesRange;
import de.brineza.mundusmagicus.spell.detector.DetectorEntityImpact;
import de.brineza.mundusmagicus.spell.detector.DetectorLookAt;
import de.brineza.mundusmagicus.spell.detector.DetectorRange;
import de.brineza.mundusmagicus.spell.detector.DetectorSender;
import de.brineza.mundusmagicus.spell.effect.Effect;
import de.brineza.mundusmagicus.spell.effect.EffectAntiKnockback;
import de.brineza.mundusmagicus.spell.effect.EffectConsume;
import de.brineza.mundusmagicus.spell.effect.EffectCooldown;
import de.brineza.mundusmagicus.spell.effect.EffectCooldownSmall;
import de.brineza.mundusmagicus.spell.effect.EffectFire;
import de.brineza.mundusmagicus.spell.effect.EffectFly;
import de.brineza.mundusmagicus.spell.effect.EffectFreeze;
import de.brineza.mundusmagicus.spell.effect.EffectFreezeMovement;
import de.brineza.mundusmagicus.spell.effect.EffectFreezeRotation;
import de.brineza.mundusmagicus.spell.effect.EffectKnockback;
import de.brineza.mundusmagicus.spell.effect.EffectLeapLook;
import de.brineza.mundusmagicus.spell.effect.EffectLightning;
import de.brineza.mundusmagicus.spell.effect.EffectLookAt;
import de.brineza.mundusmagicus.spell.effect.EffectParticleMM;
import de.brineza.mundusmagicus.spell.effect.EffectSkillshot;
import de.brineza.mundusmagicus.spell.effect.EffectSkillshotTrack;
import de.brineza.mundusmagicus.spell.effect.EffectSpawnParticle;
import de.brineza.mundusmagicus.spell.effect.EffectYLockedUp;
import de.brineza.mundusmagicus.spell.particle.ColorRange;
import de.brineza.mundusmagicus.spell.particle.ParticleSpread;
import de.brineza.mundusmagicus.spell.particle.ParticleSpreadBall;
import de.brineza.mundusmagicus.spell.particle.ParticleSpreadHorizontallyExpandingRing;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CreativeTabsExample extends CreativeTabs
{
    /**
     * Cached stack returned by func_151244_d; it stays null until that method's first call and is
     * then reused for the life of this tab instance.
     */
    private ItemStack itemStack = null;

    /**
     * Only forwards the label to CreativeTabs; no stack is created here, so the cache starts
     * empty.
     */
    public CreativeTabsExample(String label)
    {
        super(label);
    }

    /**
     * Marked client-only for Forge, so this override does not exist in a server build; it lazily
     * fills the cache on first call and returns the same instance afterwards.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public ItemStack func_151244_d()
    {
        if (itemStack == null)
        {
            // Damage value is two past ItemSpell.maxDamage, for example 102 if maxDamage were 100,
            // which sets this stack apart from the plain damage-0 stacks built elsewhere in this
            // class.
            itemStack = new ItemStack(MundusMagicus.itemSpellBook, 1, ItemSpell.maxDamage + 2);
        }

        return itemStack;
    }

    /**
     * Unlike func_151244_d, this builds a new, unconfigured spell book on every call and keeps no
     * cache, so callers never share the returned instance.
     */
    @Override
    public ItemStack func_78016_d()
    {
        return new ItemStack(MundusMagicus.itemSpellBook);
    }

    /**
     * Returns exactly what the inherited func_78013_b returns; no separate string is stored in
     * this class.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public String func_78024_c()
    {
        return this.func_78013_b();
    }

    /**
     * Uses a raw List, so callers get untyped ItemStack elements; each call runs every builder
     * again and returns brand-new stacks, whose order matches the add calls below.
     */
    public static List createExampleItems()
    {
        List list = new ArrayList();
        list.add(CreativeTabsExample.fireball());
        list.add(CreativeTabsExample.freeze());
        list.add(CreativeTabsExample.leap());
        list.add(CreativeTabsExample.noFall());
        list.add(CreativeTabsExample.knockback());
        list.add(CreativeTabsExample.antiKnockback());
        list.add(CreativeTabsExample.speed());
        list.add(CreativeTabsExample.knockback2());
        list.add(CreativeTabsExample.freezeRotation());
        list.add(CreativeTabsExample.freezeMovement());
        list.add(CreativeTabsExample.knockback3());
        list.add(CreativeTabsExample.lightning());
        list.add(CreativeTabsExample.lightning2());
        list.add(CreativeTabsExample.lookAt());
        return list;
    }

    /**
     * Shortest path from one detector and one effect to a complete Spell: the pair becomes a
     * single SpellPart, which becomes the only part of a Spell with a single activation ID.
     */
    public static Spell createSimpleSpell(String activationID, Detector detector, Effect effect)
    {
        return createSimpleSpell(activationID, createSimpleSpellPart(detector, effect));
    }

    public static Spell createSimpleSpell(String activationID, SpellPart sp)
    {
        // The chained calls show that addActivationID and addSpellPart both return a Spell, which
        // lets a fully configured spell come back in one expression.
        return new Spell().addActivationID(activationID).addSpellPart(sp);
    }

    public static SpellPart createSimpleSpellPart(Detector detector, Effect effect)
    {
        // Relies on addEffect returning the SpellPart, so the effect is appended to the part that
        // was just created and that same part is returned.
        return createSimpleSpellPart(detector).addEffect(effect);
    }

    /**
     * Each part gets its own new ChainDetector holding only the given detector, so no chain is
     * shared between parts; callers append effects and conditions to the returned part afterwards.
     */
    public static SpellPart createSimpleSpellPart(Detector detector)
    {
        SpellPart sp = new SpellPart();
        ChainDetector chain = new ChainDetector();
        chain.addDetector(detector);
        sp.addChain(chain);
        return sp;
    }

    /**
     * Combines three spells on one book. spell1 runs on local active activation: a sender-detected
     * part with a lava particle, EffectSkillshot(5) and EffectCooldown(false, 2). spell2 and
     * spell3 are registered under ENTITY_THROWABLE_IMPACT and ENTITY_THROWABLE_TICK_SMALL instead
     * of a spell-book ID.
     */
    public static ItemStack fireball()
    {
        //create the template as base
        ItemStack fireball = new ItemStack(MundusMagicus.itemSpellBook);
        SpellPart sp1, sp2;
        Spell spell1, spell2, spell3;
        Effect effect11, effect12, effect13;
        Effect effect21, effect22, effect23;

        sp1 = createSimpleSpellPart(new DetectorSender());
        effect11 = new EffectSpawnParticle("lava");
        sp1.addEffect(effect11);
        // Effects go into sp1 in the order particle, skillshot, cooldown, because each addEffect
        // call appends to the same part.
        effect12 = new EffectSkillshot(5);
        sp1.addEffect(effect12);
        effect13 = new EffectCooldown(false, 2);
        sp1.addEffect(effect13);
        spell1 = createSimpleSpell(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, sp1);

        // Impact part: DetectorEntityImpact replaces the sender detector, and EffectFire(5) and
        // EffectConsume follow the particle effect on that part.
        sp2 = createSimpleSpellPart(new DetectorEntityImpact());
        effect21 = new EffectSpawnParticle("lava", 30);
        sp2.addEffect(effect21);
        effect22 = new EffectFire(5);
        sp2.addEffect(effect22);
        effect23 = new EffectConsume();
        sp2.addEffect(effect23);
        spell2 = createSimpleSpell(EnumActivationID.ENTITY_THROWABLE_IMPACT.activationID, sp2);

        // Uses the three-argument overload, so this spell has exactly one part with one sender
        // detector and one effect.
        spell3 = createSimpleSpell(EnumActivationID.ENTITY_THROWABLE_TICK_SMALL.activationID, new DetectorSender(), new EffectSpawnParticle("lava", 2));

        // Each spell is completely assembled before addSpell is called, and the helper wraps the
        // same fireball stack that is labeled and returned below.
        SpellHolderHelper shhFireball = new SpellHolderHelper(fireball, true);
        shhFireball.addSpell(spell1);
        shhFireball.addSpell(spell2);
        shhFireball.addSpell(spell3);
        fireball.func_151001_c("Fireball Test");
        return fireball;
    }

    /**
     * spell4 carries two activation IDs, small tick and render tick, and both share the single
     * sender/EffectFreeze part instead of duplicating it. The particle spell6 is a separate spell
     * keyed only to SPELL_BOOK_CURRENT_TICK.
     */
    public static ItemStack freeze()
    {
        //create the template as base
        ItemStack freeze = new ItemStack(MundusMagicus.itemSpellBook);
        Spell spell4;
        SpellPart sp4;
        Spell spell6;

        spell4 = new Spell();
        spell4.addActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_SMALL.activationID);
        spell4.addActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_RENDER.activationID);
        // Here the one-detector, one-effect part overload is used, and the part is then added to a
        // Spell built by hand, because that Spell needs two activation IDs.
        sp4 = createSimpleSpellPart(new DetectorSender(), new EffectFreeze());
        spell4.addSpellPart(sp4);

        spell6 = createSimpleSpell(EnumActivationID.SPELL_BOOK_CURRENT_TICK.activationID, new DetectorSender(), new EffectSpawnParticle("snowshovel"));

        SpellHolderHelper shhFreeze = new SpellHolderHelper(freeze, true);
        shhFreeze.addSpell(spell4);
        shhFreeze.addSpell(spell6);
        freeze.func_151001_c("Freeze Test");
        return freeze;
    }

    /**
     * A single spell on local active activation whose sender part applies EffectLeapLook(4). It
     * then applies EffectCooldownSmall(false, 10) rather than the EffectCooldown used by the
     * projectile books.
     */
    public static ItemStack leap()
    {
        ItemStack leap = new ItemStack(MundusMagicus.itemSpellBook);
        SpellPart sp5;
        Effect effect51, effect52;
        Spell spell5;

        sp5 = createSimpleSpellPart(new DetectorSender());
        effect51 = new EffectLeapLook(4);
        sp5.addEffect(effect51);
        effect52 = new EffectCooldownSmall(false, 10);
        sp5.addEffect(effect52);
        spell5 = createSimpleSpell(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, sp5);

        SpellHolderHelper shhLeap = new SpellHolderHelper(leap, true);
        shhLeap.addSpell(spell5);
        leap.func_151001_c("Leap Test");
        return leap;
    }

    /**
     * Same two-ID shape as freeze (small tick plus render tick on one Spell), but with
     * EffectYLockedUp as its only effect and no separate particle spell.
     */
    public static ItemStack noFall()
    {
        //create the template as base
        ItemStack noFall = new ItemStack(MundusMagicus.itemSpellBook);

        SpellPart sp7;
        Spell spell7;

        spell7 = new Spell();
        spell7.addActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_SMALL.activationID);
        spell7.addActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_RENDER.activationID);
        sp7 = createSimpleSpellPart(new DetectorSender(), new EffectYLockedUp());
        spell7.addSpellPart(sp7);

        SpellHolderHelper shhNoFall = new SpellHolderHelper(noFall, true);
        shhNoFall.addSpell(spell7);
        noFall.func_151001_c("No Fall Test");
        return noFall;
    }

    /**
     * Uses the three-spell layout of fireball, with a smoke particle, EffectSkillshot(1) on
     * activation, and an impact part that applies EffectKnockback and EffectConsume. A small-tick
     * spell spawns "explode" particles with argument 5.
     */
    public static ItemStack knockback()
    {
        ItemStack knockback = new ItemStack(MundusMagicus.itemSpellBook);
        SpellPart sp8, sp9;
        Effect effect81, effect82, effect83;
        Effect effect91, effect92, effect93;
        Spell spell8, spell9, spell10;

        sp8 = createSimpleSpellPart(new DetectorSender());
        effect81 = new EffectSpawnParticle("smoke");
        sp8.addEffect(effect81);
        effect82 = new EffectSkillshot(1);
        sp8.addEffect(effect82);
        effect83 = new EffectCooldown(false, 2);
        sp8.addEffect(effect83);
        spell8 = createSimpleSpell(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, sp8);

        sp9 = createSimpleSpellPart(new DetectorEntityImpact());
        effect91 = new EffectSpawnParticle("hugeexplosion");
        sp9.addEffect(effect91);
        effect92 = new EffectKnockback();
        sp9.addEffect(effect92);
        effect93 = new EffectConsume();
        sp9.addEffect(effect93);
        spell9 = createSimpleSpell(EnumActivationID.ENTITY_THROWABLE_IMPACT.activationID, sp9);

        spell10 = createSimpleSpell(EnumActivationID.ENTITY_THROWABLE_TICK_SMALL.activationID, new DetectorSender(), new EffectSpawnParticle("explode", 5));

        SpellHolderHelper shhKnockback = new SpellHolderHelper(knockback, true);
        shhKnockback.addSpell(spell8);
        shhKnockback.addSpell(spell9);
        shhKnockback.addSpell(spell10);
        knockback.func_151001_c("Knockback Test");
        return knockback;
    }

    /**
     * Builds the same activation and tick spells as knockback; only the impact part differs, with
     * a heart particle and EffectAntiKnockback.
     */
    public static ItemStack antiKnockback()
    {
        //create the template as base
        ItemStack antiKnockback = new ItemStack(MundusMagicus.itemSpellBook);
        SpellPart sp8, sp11;
        Effect effect81, effect82, effect83;
        Effect effect111, effect112, effect113;
        Spell spell8, spell10, spell11;

        sp8 = createSimpleSpellPart(new DetectorSender());
        effect81 = new EffectSpawnParticle("smoke");
        sp8.addEffect(effect81);
        effect82 = new EffectSkillshot(1);
        sp8.addEffect(effect82);
        effect83 = new EffectCooldown(false, 2);
        sp8.addEffect(effect83);
        spell8 = createSimpleSpell(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, sp8);

        spell10 = createSimpleSpell(EnumActivationID.ENTITY_THROWABLE_TICK_SMALL.activationID, new DetectorSender(), new EffectSpawnParticle("explode", 5));

        sp11 = createSimpleSpellPart(new DetectorEntityImpact());
        effect111 = new EffectSpawnParticle("heart");
        sp11.addEffect(effect111);
        effect112 = new EffectAntiKnockback();
        sp11.addEffect(effect112);
        effect113 = new EffectConsume();
        sp11.addEffect(effect113);
        spell11 = createSimpleSpell(EnumActivationID.ENTITY_THROWABLE_IMPACT.activationID, sp11);

        SpellHolderHelper shhAntiKnockback = new SpellHolderHelper(antiKnockback, true);
        // The add order here is activation, impact, tick, whereas knockback adds activation,
        // impact, tick under different variable numbers; spell11 is the impact spell and spell10
        // the tick spell.
        shhAntiKnockback.addSpell(spell8);
        shhAntiKnockback.addSpell(spell11);
        shhAntiKnockback.addSpell(spell10);
        antiKnockback.func_151001_c("Anti Knockback Test");
        return antiKnockback;
    }

    /**
     * One sender part with EffectFly(0.7), keyed only to the small spell-book tick; unlike the
     * freeze books, no render-tick ID is added.
     */
    public static ItemStack speed()
    {
        //create the template as base
        ItemStack speed = new ItemStack(MundusMagicus.itemSpellBook);

        Spell spellSpeed = createSimpleSpell(EnumActivationID.SPELL_BOOK_CURRENT_TICK_SMALL.activationID, new DetectorSender(), new EffectFly(0.7));

        SpellHolderHelper shhSpeed = new SpellHolderHelper(speed, true);
        shhSpeed.addSpell(spellSpeed);
        speed.func_151001_c("Fly Test");
        return speed;
    }

    /**
     * Builds the part and chain by hand instead of through createSimpleSpellPart, giving the same
     * structure: one ChainDetector holding DetectorEntitiesRange(30).
     */
    public static ItemStack knockback2()
    {
        //create the template as base
        ItemStack knockback = new ItemStack(MundusMagicus.itemSpellBook);

        Spell spell = new Spell();
        spell.addActivationID(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID);

        SpellPart sp = new SpellPart();

        ChainDetector chain = new ChainDetector();

        Detector detector = new DetectorEntitiesRange(30);
        chain.addDetector(detector);
        sp.addChain(chain);

        // ConditionNonSender is attached as a target condition on this part, alongside the
        // detector, before the effects are added.
        sp.addConditionTarget(new ConditionNonSender());

        // EffectKnockback(4) takes an argument here, whereas the projectile books use the
        // no-argument constructor; the particle effect is appended after it.
        sp.addEffect(new EffectKnockback(4));
        sp.addEffect(new EffectSpawnParticle("largeexplode"));

        spell.addSpellPart(sp);

        SpellHolderHelper shhKnockback = new SpellHolderHelper(knockback, true);
        shhKnockback.addSpell(spell);
        knockback.func_151001_c("Knockback 2 Test");
        return knockback;
    }

    /**
     * Same layout as freeze, small and render tick on spell4 plus a snowshovel particle spell6,
     * with EffectFreezeRotation as the only change.
     */
    public static ItemStack freezeRotation()
    {
        //create the template as base
        ItemStack freeze = new ItemStack(MundusMagicus.itemSpellBook);
        Spell spell4;
        SpellPart sp4;
        Spell spell6;

        spell4 = new Spell();
        spell4.addActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_SMALL.activationID);
        spell4.addActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_RENDER.activationID);
        sp4 = createSimpleSpellPart(new DetectorSender(), new EffectFreezeRotation());
        spell4.addSpellPart(sp4);

        spell6 = createSimpleSpell(EnumActivationID.SPELL_BOOK_CURRENT_TICK.activationID, new DetectorSender(), new EffectSpawnParticle("snowshovel"));

        SpellHolderHelper shhFreeze = new SpellHolderHelper(freeze, true);
        shhFreeze.addSpell(spell4);
        shhFreeze.addSpell(spell6);
        freeze.func_151001_c("Freeze Rotation Test");
        return freeze;
    }

    /**
     * Same layout as freeze, with EffectFreezeMovement in place of EffectFreeze.
     */
    public static ItemStack freezeMovement()
    {
        //create the template as base
        ItemStack freeze = new ItemStack(MundusMagicus.itemSpellBook);
        Spell spell4;
        SpellPart sp4;
        Spell spell6;

        spell4 = new Spell();
        spell4.addActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_SMALL.activationID);
        spell4.addActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_RENDER.activationID);
        sp4 = createSimpleSpellPart(new DetectorSender(), new EffectFreezeMovement());
        spell4.addSpellPart(sp4);

        spell6 = createSimpleSpell(EnumActivationID.SPELL_BOOK_CURRENT_TICK.activationID, new DetectorSender(), new EffectSpawnParticle("snowshovel"));

        SpellHolderHelper shhFreeze = new SpellHolderHelper(freeze, true);
        shhFreeze.addSpell(spell4);
        shhFreeze.addSpell(spell6);
        freeze.func_151001_c("Freeze Movement Test");
        return freeze;
    }

    /**
     * Differs from knockback only in the activation part: it detects with
     * DetectorEntitiesRange(20) instead of the sender, uses EffectSkillshotTrack(1) in place of
     * EffectSkillshot(1), and adds a ConditionNonSender target condition. The impact and tick
     * spells are the same as in knockback.
     */
    public static ItemStack knockback3()
    {
        //create the template as base
        ItemStack knockback = new ItemStack(MundusMagicus.itemSpellBook);
        SpellPart sp8, sp9;
        Effect effect81, effect82, effect83;
        Effect effect91, effect92, effect93;
        Spell spell8, spell9, spell10;

        sp8 = createSimpleSpellPart(new DetectorEntitiesRange(20));

        effect81 = new EffectSpawnParticle("smoke");
        sp8.addEffect(effect81);

        effect82 = new EffectSkillshotTrack(1);
        sp8.addEffect(effect82);

        effect83 = new EffectCooldown(false, 2);
        sp8.addEffect(effect83);

        // The condition is added after the three effects; both go onto sp8 before it is wrapped in
        // spell8.
        sp8.addConditionTarget(new ConditionNonSender());

        spell8 = createSimpleSpell(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, sp8);

        sp9 = createSimpleSpellPart(new DetectorEntityImpact());

        effect91 = new EffectSpawnParticle("hugeexplosion");
        sp9.addEffect(effect91);

        effect92 = new EffectKnockback();
        sp9.addEffect(effect92);

        effect93 = new EffectConsume();
        sp9.addEffect(effect93);

        spell9 = createSimpleSpell(EnumActivationID.ENTITY_THROWABLE_IMPACT.activationID, sp9);

        spell10 = createSimpleSpell(EnumActivationID.ENTITY_THROWABLE_TICK_SMALL.activationID, new DetectorSender(), new EffectSpawnParticle("explode", 5));

        SpellHolderHelper shhKnockback = new SpellHolderHelper(knockback, true);
        shhKnockback.addSpell(spell8);
        shhKnockback.addSpell(spell9);
        shhKnockback.addSpell(spell10);
        knockback.func_151001_c("Knockback 3 Test");
        return knockback;
    }

    /**
     * One spell on local active activation that pairs DetectorLookAt with EffectLightning through
     * the three-argument overload.
     */
    public static ItemStack lightning()
    {
        //create the template as base
        ItemStack lightning = new ItemStack(MundusMagicus.itemSpellBook);
        Spell spellLightning = createSimpleSpell(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, new DetectorLookAt(), new EffectLightning());
        SpellHolderHelper shhLightning = new SpellHolderHelper(lightning, true);
        shhLightning.addSpell(spellLightning);
        lightning.func_151001_c("Lightning Test");
        return lightning;
    }

    /**
     * Like lightning, but it detects with DetectorRange(50) and adds ConditionNonSender to the
     * part, which requires the two-step overload instead of the three-argument one.
     */
    public static ItemStack lightning2()
    {
        //create the template as base
        ItemStack lightning = new ItemStack(MundusMagicus.itemSpellBook);
        SpellPart sp = createSimpleSpellPart(new DetectorRange(50), new EffectLightning());
        sp.addConditionTarget(new ConditionNonSender());
        Spell spellLightning = createSimpleSpell(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, sp);
        SpellHolderHelper shhLightning = new SpellHolderHelper(lightning, true);
        shhLightning.addSpell(spellLightning);
        lightning.func_151001_c("Lightning 2 Test");
        return lightning;
    }

    /**
     * A single spell keyed to both the small tick and the render tick, whose only part applies
     * EffectLookAt.
     */
    public static ItemStack lookAt()
    {
        //create the template as base
        ItemStack lookAt = new ItemStack(MundusMagicus.itemSpellBook);
        Spell spell4;
        SpellPart sp4;

        spell4 = new Spell();
        spell4.addActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_SMALL.activationID);
        spell4.addActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_RENDER.activationID);
        // Uses DetectorClosest(50) instead of the sender, on the same small-tick and render-tick
        // pair as the freeze books.
        sp4 = createSimpleSpellPart(new DetectorClosest(50), new EffectLookAt());
        spell4.addSpellPart(sp4);

        SpellHolderHelper shhLookAt = new SpellHolderHelper(lookAt, true);
        shhLookAt.addSpell(spell4);
        lookAt.func_151001_c("Look At Test");
        return lookAt;
    }

    /**
     * A single local-activation spell whose effect is EffectParticleMM(200, 200, ...) carrying one
     * ParticleSpreadBall.
     */
    public static ItemStack particles()
    {
        //create the template as base
        ItemStack particles = new ItemStack(MundusMagicus.itemSpellBook);

        Spell spellParticles = createSimpleSpell(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, new DetectorSender(),
                new EffectParticleMM(200, 200, new ParticleSpread[]{
                        new ParticleSpreadBall(new ColorRange(0, 0, 0, 1, 1, 1), 1, 2, 10, 50)
                                .setModulo(200)
                }));

        SpellHolderHelper shhParticles = new SpellHolderHelper(particles, true);
        shhParticles.addSpell(spellParticles);
        particles.func_151001_c("Particle Test");
        return particles;
    }

    /**
     * Same structure as particles, using EffectParticleMM(50, 50, ...) and a
     * ParticleSpreadHorizontallyExpandingRing in place of the ball spread.
     */
    public static ItemStack particles2()
    {
        //create the template as base
        ItemStack particles = new ItemStack(MundusMagicus.itemSpellBook);

        Spell spellParticles = createSimpleSpell(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, new DetectorSender(),
                new EffectParticleMM(50, 50, new ParticleSpread[]{
                        new ParticleSpreadHorizontallyExpandingRing(new ColorRange(0.4F, 0, 0.4F, 1, 0, 1), 180, 0.2, 0.5, 10, 50)
                                .setStartAndEnd(0, 20)
                                .setFullAndFadeOutTime(50, 50)
                }));

        // Like every builder above, it wraps the new stack in a SpellHolderHelper with true, adds
        // the spell, then labels and returns that same stack.
        SpellHolderHelper shhParticles = new SpellHolderHelper(particles, true);
        shhParticles.addSpell(spellParticles);
        particles.func_151001_c("Particle 2 Test");
        return particles;
    }
}
