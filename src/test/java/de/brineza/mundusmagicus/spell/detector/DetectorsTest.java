/*
 * Calls each detector's getAllTargets in one server world and compares the entities or positions
 * it finds. The sender player stands at the origin, creatures at z 5 and 12, and a second player
 * moved to x 20 serves as the owner in find. Further tests place stone blocks for the block and
 * look detectors, tick a thrown skillshot into a creature, and show that a chain feeds each
 * detector the targets found by the one before.
 */
package de.brineza.mundusmagicus.spell.detector;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import de.brineza.mundusmagicus.CreativeTabsExample;
import de.brineza.mundusmagicus.ModFixture;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.effect.EffectConsume;
import de.brineza.mundusmagicus.spell.effect.EffectInflictDamage;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpell;
import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

class DetectorsTest
{
    static
    {
        ModFixture.load();
    }
    
    private final World world = new World(false);
    private final EntityPlayerMP player = ModFixture.player(this.world);
    private final EntityLivingBase near = ModFixture.creature(this.world, 0, 0, 5);
    private final EntityLivingBase far = ModFixture.creature(this.world, 0, 0, 12);
    private final EntityPlayerMP other = ModFixture.player(this.world);
    private final Target self = new Target(this.player);
    
    DetectorsTest()
    {
        // Moved in the constructor, after all field initialisers have run, so the owner is 20 away
        // from the sender and outside every range used below.
        this.other.func_70107_b(20, 0, 0);
    }
    
    private Target[] find(Detector detector)
    {
        // The owner is the moved player, the sender the origin player, and the holder a fresh
        // spell book.
        return detector.getAllTargets(new Target(this.other), this.self, new SpellHolderHelper(new ItemStack(MundusMagicus.itemSpellBook)));
    }
    
    private static List<Entity> entities(Target[] targets)
    {
        return Arrays.stream(targets).map(t -> t.entity).toList();
    }
    
    private static List<Double> positions(Target[] targets)
    {
        // Three numbers per target, flattened, so two targets give a list of six.
        return Arrays.stream(targets).flatMap(t -> List.of(t.getDoubleX(), t.getDoubleY(), t.getDoubleZ()).stream()).toList();
    }
    
    private void stone(int x, int y, int z)
    {
        this.world.func_175656_a(new BlockPos(x, y, z), Blocks.field_150348_b.func_176223_P());
    }
    
    @Test
    void ownerSenderAndPositionDetectorsFindTheirTargets()
    {
        // Per these assertions, a position detector on an entity reports y as its eye height plus
        // 0.5.
        double aboveEyes = this.player.func_70047_e() + 0.5;
        assertEquals(List.of(this.other), entities(this.find(new DetectorOwner())));
        assertEquals(List.of(this.player), entities(this.find(new DetectorSender())));
        assertEquals(List.of(20D, aboveEyes, 0D), positions(this.find(new DetectorOwnerPos())));
        assertEquals(List.of(0D, aboveEyes, 0D), positions(new DetectorSenderPos().getAllTargets(null, this.self, null)));
        // The offset is added to the sender's feet at the origin, giving exactly (1, 2, 3).
        assertEquals(List.of(1D, 2D, 3D), positions(this.find(new DetectorPosOffset(1, 2, 3))));
    }
    
    @Test
    void rangeDetectorsFindWhatIsWithinReachOfTheSender()
    {
        // Range 6 reaches the sender itself and the creature at 5 but not the one at 12; the owner
        // at 20 is outside every range.
        assertEquals(List.of(this.player, this.near), entities(this.find(new DetectorEntitiesRange(6))));
        // Range players finds only players, so both creatures drop out.
        assertEquals(List.of(this.player), entities(this.find(new DetectorRangePlayers(13))));
        assertEquals(List.of(this.player, this.near, this.far), entities(this.find(new DetectorRange(13))));
        assertEquals(List.of(this.player, this.other), entities(this.find(new DetectorPlayersDimension())));
        // Closest skips the sender itself, and at range 4 nothing remains, because the nearest
        // creature is 5 away.
        assertEquals(List.of(this.near), entities(this.find(new DetectorClosest(13))));
        assertEquals(0, this.find(new DetectorClosest(4)).length);
        
        // Only the stone at (1, 0, 1) is within 2; the one at (5, 0, 5) is not.
        this.stone(1, 0, 1);
        this.stone(5, 0, 5);
        Target[] blocks = this.find(new DetectorRangeBlocks(2));
        assertEquals(1, blocks.length);
        assertEquals(List.of(1, 0, 1), List.of(blocks[0].getX(), blocks[0].getY(), blocks[0].getZ()));
    }
    
    @Test
    void lookAtFindsTheCreatureAheadElseTheBlock()
    {
        // The stone lies behind the creature at z 5, so the creature is found first; once the
        // creature is moved aside, the stone's block is what the look reaches.
        this.stone(0, 1, 8);
        assertEquals(List.of(this.near), entities(this.find(new DetectorLookAt())));
        this.near.func_70107_b(5, 0, 5);
        Target[] block = this.find(new DetectorLookAt());
        assertEquals(EnumTargetType.BLOCK, block[0].type);
        assertEquals(List.of(0, 1, 8), List.of(block[0].getX(), block[0].getY(), block[0].getZ()));
    }
    
    @Test
    void entityImpactFindsWhatTheSkillshotHit()
    {
        Spell impact = CreativeTabsExample.createSimpleSpell(EnumActivationID.ENTITY_THROWABLE_IMPACT.activationID,
                CreativeTabsExample.createSimpleSpellPart(new DetectorEntityImpact(), new EffectInflictDamage(5F)).addEffect(new EffectConsume()));
        // The shot carries the impact spell: 5 damage to what it hits, then consume.
        EntityItemSpell shot = new EntityItemSpell(this.world, this.player, new Spell[] {impact}, this.self, 1D, 0F);
        this.world.func_72838_d(shot);
        for(int i = 0; i < 10; ++i)
        {
            this.world.tick();
        }
        // After ten ticks the near creature is down from 20 to 15 and the far one is untouched.
        assertEquals(15F, this.near.func_110143_aJ());
        assertEquals(20F, this.far.func_110143_aJ());
        assertTrue(shot.field_70128_L);
        
        // A block impact is set by hand; the detector reads it through a helper over the shot,
        // while a book holder gives no targets.
        shot.impact = new RayTraceResult(RayTraceResult.Type.BLOCK, new Vec3d(0, 1, 3), new BlockPos(0, 1, 3));
        Target[] block = new DetectorEntityImpact().getAllTargets(this.self, this.self, new SpellHolderHelper(shot));
        assertEquals(List.of(0, 1, 3), List.of(block[0].getX(), block[0].getY(), block[0].getZ()));
        assertEquals(0, this.find(new DetectorEntityImpact()).length);
    }
    
    @Test
    void chainRunsEachDetectorOnWhatThePreviousFound()
    {
        Target[] closestThenAhead = new ChainDetector().addDetector(new DetectorClosest(13)).addDetector(new DetectorPosOffset(0, 0, 10))
                .getAllTargets(this.self, this.self, null);
        // Closest finds the creature at z 5, and the offset moves that to z 15.
        assertEquals(List.of(0D, 0D, 15D), positions(closestThenAhead));
        Target[] aheadThenClosest = new ChainDetector().addDetector(new DetectorPosOffset(0, 0, 10)).addDetector(new DetectorClosest(13))
                .getAllTargets(this.self, this.self, null);
        // The offset first gives the point (0, 0, 10); the creature at 12 is 2 away from it and so
        // is closest there.
        assertEquals(List.of(this.far), entities(aheadThenClosest));
        Target[] everyPlayerRaised = new ChainDetector().addDetector(new DetectorPlayersDimension()).addDetector(new DetectorPosOffset(0, 1, 0))
                .getAllTargets(this.self, this.self, null);
        // Both players rise by 1 from their feet, to (0, 1, 0) and (20, 1, 0), not from their
        // eyes.
        assertEquals(List.of(0D, 1D, 0D, 20D, 1D, 0D), positions(everyPlayerRaised));
        assertEquals(0, new ChainDetector().getAllTargets(this.self, this.self, null).length);
    }
}
