/*
 * Resolves spells and spell parts against fixture worlds and reads the outcome from a creature's
 * health or vertical motion. The tests cover which activation IDs run on which side, how owner,
 * sender and target conditions gate or filter a spell, what makes a spell or part ready,
 * render-only activations, and whether clones have their own variables. Each spell is sent through
 * the one shared helper field, and setCurrentActivationID returns that helper so it can be passed
 * straight to resolve.
 */
package de.brineza.mundusmagicus.spell;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.ModFixture;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.condition.Condition;
import de.brineza.mundusmagicus.spell.condition.ConditionRangeMaxSender;
import de.brineza.mundusmagicus.spell.condition.ConditionTargetType;
import de.brineza.mundusmagicus.spell.detector.ChainDetector;
import de.brineza.mundusmagicus.spell.detector.Detector;
import de.brineza.mundusmagicus.spell.detector.DetectorEntitiesRange;
import de.brineza.mundusmagicus.spell.detector.DetectorOwner;
import de.brineza.mundusmagicus.spell.detector.DetectorSender;
import de.brineza.mundusmagicus.spell.effect.EffectInflictDamage;
import de.brineza.mundusmagicus.spell.effect.EffectYLockedUp;
import de.brineza.mundusmagicus.spell.potion.PotionSpellHolder;
import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.util.Registry;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

class SpellTest
{
    /**
     * JUnit's default per-method lifecycle gives each test a fresh helper, so an activation ID set
     * in one test does not carry over into another.
     */
    private final SpellHolderHelper helper = new SpellHolderHelper(new PotionSpellHolder());
    
    static
    {
        ModFixture.load();
    }
    
    private static SpellPart damage(Detector detector)
    {
        // Damage 2 on whatever the one detector finds, so a hit creature drops from 20 to 18
        // health in the tests below.
        return new SpellPart().addChain(new ChainDetector().addDetector(detector)).addEffect(new EffectInflictDamage(2));
    }
    
    /** Whether the up-only effect on the owner ran for this activation. */
    private boolean runsOn(World world, String activationID)
    {
        EntityLivingBase creature = ModFixture.creature(world, 0, 0, 0);
        // The creature starts falling at -1, and EffectYLockedUp sets it to 0 only if the part
        // ran, which is what the return value reads.
        creature.field_70181_x = -1;
        Target target = new Target(creature);
        // The spell lists both client_x and server_x, so the outcome depends only on which ID is
        // sent and on the world's side.
        new Spell().addActivationID("client_x").addActivationID("server_x")
                .addSpellPart(new SpellPart().addChain(new ChainDetector().addDetector(new DetectorOwner())).addEffect(new EffectYLockedUp()))
                .sendActivationAndResolve(new Activation(activationID), target, target, this.helper);
        return creature.field_70181_x == 0;
    }
    
    /** Whether a spell with these conditions hurts the sender, a creature cast on by a player. */
    private boolean gatedSpellRuns(Condition ownerCondition, Condition senderCondition)
    {
        // A server world, as EffectsTest builds its server world with false; the player is the
        // owner and the creature three blocks away is the sender, which DetectorSender aims the
        // damage at.
        World world = new World(false);
        EntityLivingBase creature = ModFixture.creature(world, 0, 0, 3);
        new Spell().addActivationID("a").addSpellPart(damage(new DetectorSender()))
                .addConditionOwner(ownerCondition).addConditionSender(senderCondition)
                .sendActivationAndResolve(new Activation("a"), new Target(ModFixture.player(world)), new Target(creature), this.helper);
        // Any health below the starting 20 means the damage part resolved.
        return creature.func_110143_aJ() < 20;
    }
    
    @Test
    void sideOnlyActivationsRunOnTheirSideOnly()
    {
        // Per these assertions client_x runs only in a World(true) and server_x only in a
        // World(false).
        assertFalse(this.runsOn(new World(false), "client_x"));
        assertTrue(this.runsOn(new World(true), "client_x"));
        assertTrue(this.runsOn(new World(false), "server_x"));
        assertFalse(this.runsOn(new World(true), "server_x"));
    }
    
    @Test
    void onlyTheFirstMatchingIDResolves()
    {
        EntityLivingBase creature = ModFixture.creature(new World(false), 0, 0, 0);
        Target target = new Target(creature);
        // The ID is listed twice, yet 2 damage lands only once, leaving 18 rather than 16.
        new Spell().addActivationID("a").addActivationID("a").addSpellPart(damage(new DetectorOwner()))
                .sendActivationAndResolve(new Activation("a"), target, target, this.helper);
        assertEquals(18, creature.func_110143_aJ());
    }
    
    @Test
    void ownerAndSenderConditionsGateTheSpell()
    {
        // Owner is a player and sender a living creature, so both type conditions pass; in the
        // other two cases one condition fails for its entity, and that alone stops the spell.
        assertTrue(this.gatedSpellRuns(new ConditionTargetType(EnumTargetType.PLAYER), new ConditionTargetType(EnumTargetType.ENTITY_LIVING)));
        assertFalse(this.gatedSpellRuns(new ConditionTargetType(EnumTargetType.ENTITY_LIVING), null));
        assertFalse(this.gatedSpellRuns(null, new ConditionTargetType(EnumTargetType.PLAYER)));
    }
    
    @Test
    void readyNeedsActivationPartChainAndEffect()
    {
        // A spell needs an activation ID and a part, but an empty SpellPart is enough for the
        // spell to count as ready.
        assertFalse(new Spell().addActivationID("a").isReady());
        assertFalse(new Spell().addSpellPart(new SpellPart()).isReady());
        assertTrue(new Spell().addActivationID("a").addSpellPart(new SpellPart()).isReady());
        
        assertTrue(damage(new DetectorOwner()).isReady());
        // A part needs a chain that has at least one detector, and at least one effect.
        assertFalse(new SpellPart().addChain(new ChainDetector()).addEffect(new EffectYLockedUp()).isReady());
        assertFalse(new SpellPart().addChain(new ChainDetector().addDetector(new DetectorOwner())).isReady());
    }
    
    @Test
    void renderOnlyActivationRunsOnlyRenderTickEffects()
    {
        EntityLivingBase creature = ModFixture.creature(new World(false), 0, 0, 0);
        creature.field_70181_x = -1;
        Target target = new Target(creature);
        SpellPart part = damage(new DetectorOwner()).addEffect(new EffectYLockedUp());
        // With x_render only EffectYLockedUp acts: motion goes to 0 and health stays at 20; the
        // plain x ID then lets the damage land.
        part.resolve(target, target, this.helper.setCurrentActivationID("x_render"));
        assertEquals(0, creature.field_70181_x);
        assertEquals(20, creature.func_110143_aJ());
        part.resolve(target, target, this.helper.setCurrentActivationID("x"));
        assertEquals(18, creature.func_110143_aJ());
    }
    
    @Test
    void targetConditionsFilterTheTargetsTogether()
    {
        World world = new World(false);
        EntityPlayerMP player = ModFixture.player(world);
        EntityLivingBase near = ModFixture.creature(world, 0, 0, 3);
        EntityLivingBase far = ModFixture.creature(world, 0, 0, 10);
        Target sender = new Target(player);
        // Range 50 finds all three entities; the ENTITY_LIVING condition drops the player, and the
        // 5-block limit from the sender drops the creature at 10, so both conditions must hold for
        // the near creature at 3 to be hit.
        damage(new DetectorEntitiesRange(50))
                .addConditionTarget(new ConditionTargetType(EnumTargetType.ENTITY_LIVING))
                .addConditionTarget(new ConditionRangeMaxSender(5))
                .resolve(sender, sender, this.helper.setCurrentActivationID("a"));
        assertEquals(18, near.func_110143_aJ());
        assertEquals(20, far.func_110143_aJ());
        assertEquals(20, player.func_110143_aJ());
    }
    
    /**
     * Records the original's shown strings, steps every variable of the copy once with plus, and
     * then requires the original to show the same strings; name labels a failure.
     */
    private static void assertOwnVariables(String name, Variable[] original, Variable[] copy)
    {
        List<String> before = Arrays.stream(original).map(Variable::getShownString).toList();
        Arrays.stream(copy).forEach(Variable::plus);
        assertEquals(before, Arrays.stream(original).map(Variable::getShownString).toList(), name);
    }
    
    /** A clone, as skillshots and spell potions carry them, steps its variables without its original. */
    @Test
    void clonedPartsKeepTheirOwnVariables()
    {
        Registry registry = MundusMagicus.getRegistry();
        registry.getAllDetectors().forEach(d -> assertOwnVariables(d.getName(), d.getAllVars(), d.clone().getAllVars()));
        // Effects without variables are left out, so only effects with at least one variable are
        // checked.
        registry.getAllEffects().stream().filter(e -> e.getAllVars().length > 0).forEach(e -> assertOwnVariables(e.getName(), e.getAllVars(), e.clone().getAllVars()));
        registry.getAllConditions().forEach(c -> assertOwnVariables(c.getName(), c.getAllVars(), c.clone().getAllVars()));
    }
}
