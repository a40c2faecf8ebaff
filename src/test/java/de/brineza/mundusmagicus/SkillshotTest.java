/*
 * Checks the skillshot entities that spell books launch. This covers their start position and
 * motion, one motion step per tick, hits on creatures or blocks followed by removal, turning
 * toward a target that moved, and both the NBT save/load and the spawn-data byte-buffer round
 * trips. Each test has its own server world and a player at the origin looking along +z, so casts
 * fly toward positive z. A client-world case shows a skillshot running its tick spells with itself
 * as sender to emit particles.
 */
package de.brineza.mundusmagicus;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpell;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpellTrack;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.function.Function;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.jupiter.api.Test;

class SkillshotTest
{
    static
    {
        ModFixture.load();
    }
    
    private final World world = new World(false);
    private final EntityPlayerMP player = ModFixture.player(this.world);
    
    private <T extends EntityItemSpell> T cast(ItemStack book, Class<T> kind)
    {
        ModFixture.rightClick(this.player, book);
        // The test fails if the click launched nothing of the wanted kind. A tracking shot is also
        // an EntityItemSpell, so the first match in world-list order is taken.
        return kind.cast(this.world.field_72996_f.stream().filter(kind::isInstance).findFirst().orElseThrow());
    }
    
    private boolean skillshotLeft()
    {
        return this.world.field_72996_f.stream().anyMatch(e -> e instanceof EntityItemSpell);
    }
    
    private void tick(int times)
    {
        for(int i = 0; i < times; ++i)
        {
            this.world.tick();
        }
    }
    
    @Test
    void fireballFliesFromCasterAndSetsCreatureOnFire()
    {
        EntityLivingBase creature = ModFixture.creature(this.world, 0, 0, 8);
        EntityItemSpell shot = this.cast(CreativeTabsExample.fireball(), EntityItemSpell.class);
        // The shot starts at the caster's z of 0, with a z motion of 5, the fireball's speed.
        assertEquals(0.0D, shot.field_70161_v);
        assertEquals(5.0D, shot.field_70179_y, 1e-6);
        assertSame(this.player, shot.func_85052_h());
        
        this.world.tick();
        // One tick moves the shot by its whole motion, from 0 to 5. The creature at z 8 is hit
        // only on the second tick, and the shot is gone after that.
        assertEquals(5.0D, shot.field_70161_v, 1e-6);
        assertFalse(creature.func_70027_ad());
        this.world.tick();
        assertTrue(creature.func_70027_ad());
        assertFalse(this.skillshotLeft());
    }
    
    @Test
    void skillshotRunsTickSpellsWithItselfAsSender()
    {
        World client = new World(true);
        EntityPlayerMP caster = ModFixture.player(client);
        // Built directly from the fireball book's spells in a client world; one tick then records
        // two lava particles.
        EntityItemSpell shot = new EntityItemSpell(client, caster, new SpellHolderHelper(CreativeTabsExample.fireball()).getSpells(), new Target(caster), 1, 0F);
        client.func_72838_d(shot);
        client.tick();
        assertEquals(2, client.particles.size());
        for(int i = 0; i < 2; ++i)
        {
            // Particle i + 1 lies within 1 of the skillshot's position plus its motion / (i + 1).
            assertEquals(EnumParticleTypes.LAVA, client.particles.get(i).type());
            assertEquals(shot.field_70161_v + 1.0D / (i + 1), client.particles.get(i).z(), 1.0D);
        }
    }
    
    /** The impact spells read the skillshot's position as sender. */
    @Test
    void knockbackBooksPushCreatureAwayOrPullItBack()
    {
        EntityLivingBase pushed = this.shootAtCreature(CreativeTabsExample.knockback());
        // Knockback pushes the creature on past z 2 and up by 0.4, while anti-knockback gives it a
        // z motion of -4.
        assertTrue(pushed.field_70179_y > 2.0D);
        assertEquals(0.4D, pushed.field_70181_x, 1e-6);
        assertEquals(-4.0D, this.shootAtCreature(CreativeTabsExample.antiKnockback()).field_70179_y, 1e-6);
    }
    
    /** A speed-1 shot hits a creature 3 blocks ahead in its third tick and is consumed. */
    private EntityLivingBase shootAtCreature(ItemStack book)
    {
        // At speed 1 the shot reaches z 1 and then z 2, and only its third tick meets the creature
        // at z 3.
        EntityLivingBase creature = ModFixture.creature(this.world, 0, 0, 3);
        this.cast(book, EntityItemSpell.class);
        this.tick(2);
        assertEquals(0.0D, creature.field_70179_y);
        this.world.tick();
        assertFalse(this.skillshotLeft());
        creature.func_70106_y();
        return creature;
    }
    
    @Test
    void fireballHittingBlockSetsFireOnItAndIsConsumed()
    {
        // The shot moves 5 in one tick and hits the block at (0, 1, 3); fire appears in the space
        // above it, at (0, 2, 3).
        this.world.func_175656_a(new BlockPos(0, 1, 3), Blocks.field_150348_b.func_176223_P());
        this.cast(CreativeTabsExample.fireball(), EntityItemSpell.class);
        this.world.tick();
        assertSame(Blocks.field_150480_ab, this.world.func_180495_p(new BlockPos(0, 2, 3)).func_177230_c());
        assertFalse(this.skillshotLeft());
    }
    
    @Test
    void trackingSkillshotTurnsTowardItsTargetEachTick()
    {
        EntityLivingBase creature = ModFixture.creature(this.world, 5, 0, 5);
        EntityItemSpellTrack shot = this.cast(CreativeTabsExample.knockback3(), EntityItemSpellTrack.class);
        // Aimed at (5, 0, 5), a speed-1 shot splits into about 0.707 per horizontal axis, so both
        // motions exceed 0.6.
        assertTrue(shot.field_70159_w > 0.6D && shot.field_70179_y > 0.6D);
        
        // After the creature moves to x -5, a single tick turns the x motion below -0.5.
        creature.func_70107_b(-5, 0, 5);
        this.world.tick();
        assertTrue(shot.field_70159_w < -0.5D);
        // Eight more ticks let the shot reach the creature, which gets the 0.4 upward push, and
        // the shot is consumed.
        this.tick(8);
        assertEquals(0.4D, creature.field_70181_x, 1e-6);
        assertFalse(this.skillshotLeft());
    }
    
    @Test
    void bothSkillshotsSaveLoadAndSendSpawnData()
    {
        EntityLivingBase creature = ModFixture.creature(this.world, 5, 0, 5);
        EntityItemSpell shot = this.cast(CreativeTabsExample.fireball(), EntityItemSpell.class);
        EntityItemSpellTrack track = this.cast(CreativeTabsExample.knockback3(), EntityItemSpellTrack.class);
        // These fields are set by hand to nonzero values, so the copies must prove that they are
        // carried over and not reset.
        shot.cooldown = 7;
        shot.values[3] = 9;
        
        for(Function<EntityItemSpell, EntityItemSpell> copy : this.copiers())
        {
            EntityItemSpell loaded = copy.apply(shot);
            assertEquals(3, loaded.spells.length);
            assertEquals(EnumActivationID.ENTITY_THROWABLE_IMPACT.activationID, loaded.spells[1].activationIDs[0]);
            assertEquals(5.0D, loaded.speed);
            assertEquals(7, loaded.cooldown);
            assertEquals(9, loaded.values[3]);
            EntityItemSpellTrack loadedTrack = (EntityItemSpellTrack) copy.apply(track);
            // The tracking copy resolves its target to the same creature object in the world.
            assertSame(creature, loadedTrack.getTarget().entity);
            assertEquals(1.0D, loadedTrack.speed);
            assertFalse(loaded.field_70128_L || loadedTrack.field_70128_L);
        }
        
        // Loading an empty tag sets the flag that both round trips above must leave false.
        EntityItemSpell bare = new EntityItemSpell(this.world);
        bare.func_70037_a(new NBTTagCompound());
        assertTrue(bare.field_70128_L);
    }
    
    private Function<EntityItemSpell, EntityItemSpell>[] copiers()
    {
        Function<EntityItemSpell, EntityItemSpell> saveLoad = e ->
        {
            NBTTagCompound tag = new NBTTagCompound();
            e.func_70014_b(tag);
            EntityItemSpell copy = this.blank(e);
            copy.func_70037_a(tag);
            return copy;
        };
        Function<EntityItemSpell, EntityItemSpell> spawnData = e ->
        {
            ByteBuf buf = Unpooled.buffer();
            e.writeSpawnData(buf);
            EntityItemSpell copy = this.blank(e);
            copy.readSpawnData(buf);
            return copy;
        };
        // A generic array cannot be created directly, so a raw array of the two copiers is
        // returned unchecked.
        return new Function[] {saveLoad, spawnData};
    }
    
    private EntityItemSpell blank(EntityItemSpell e)
    {
        // Each copy goes into a blank of the same class, so the data specific to tracking shots is
        // read back by the matching type.
        return e instanceof EntityItemSpellTrack ? new EntityItemSpellTrack(this.world) : new EntityItemSpell(this.world);
    }
}
