/*
 * Checks the particle trail effect from several sides. It checks that the example books' trail
 * settings survive reading and cloning, and that a right-click spawns a trail entity that follows
 * its target, adds and ages particles, then dies. It also checks that the trail round-trips
 * through NBT and spawn data, that a spread's timing window and ball placement hold, and that a
 * lone particle moves, fades and keeps a short position and alpha history. Each test uses its own
 * world and player, built after the static block has loaded the fixture.
 */
package de.brineza.mundusmagicus.spell.particle;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import de.brineza.mundusmagicus.CreativeTabsExample;
import de.brineza.mundusmagicus.ModFixture;
import de.brineza.mundusmagicus.spell.effect.EffectParticleMM;
import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

class ParticleTest
{
    static
    {
        // A static initialiser runs when the class is initialised, which is before any instance
        // field below builds the world or the player.
        ModFixture.load();
    }
    
    /**
     * JUnit creates a new test instance per method by default, so each test gets a fresh world and
     * its entity list starts empty of trails.
     */
    private final World client = new World(true);
    private final EntityPlayerMP player = ModFixture.player(this.client);
    
    private static EffectParticleMM trailOf(ItemStack book)
    {
        // Walks to the first spell, first part, first effect; assertInstanceOf fails the test
        // unless that effect is an EffectParticleMM and returns it cast.
        return assertInstanceOf(EffectParticleMM.class, new SpellHolderHelper(book).getSpells()[0].spellParts[0].effects[0]);
    }
    
    private void tick(int times)
    {
        for(int i = 0; i < times; ++i)
        {
            this.client.tick();
        }
    }
    
    /** Read back from NBT, then cloned as a skillshot clones its spells. */
    @Test
    void particleBooksKeepTheirTrailEffectThroughNBTAndClones()
    {
        EffectParticleMM ball = (EffectParticleMM) trailOf(CreativeTabsExample.particles()).clone();
        assertEquals(List.of(200, 200), List.of(ball.entityLifeTime, ball.zeroTime));
        ParticleSpreadBall sphere = assertInstanceOf(ParticleSpreadBall.class, ball.spreads[0]);
        // The ball spread holds one particle count, a tick modulo of 200, a tray of 10 and a
        // particle life of 50, with a range of 2.
        assertEquals(List.of(1, 200, 10, 50), List.of(sphere.particleCount, sphere.tickModulo, sphere.tray, sphere.particleLifeTime));
        assertEquals(2F, sphere.range);
        
        EffectParticleMM ring = (EffectParticleMM) trailOf(CreativeTabsExample.particles2()).clone();
        assertEquals(List.of(50, 50), List.of(ring.entityLifeTime, ring.zeroTime));
        ParticleSpreadHorizontallyExpandingRing wave = assertInstanceOf(ParticleSpreadHorizontallyExpandingRing.class, ring.spreads[0]);
        // The ring emits 180 particles per batch and has start and end ticks 0 and 20. Its speed
        // of 0.2 is the radius the first particle reaches after one update further down.
        assertEquals(List.of(180, 0, 20, 50, 50), List.of(wave.particleCount, wave.startTick, wave.endTick, wave.particleLifeTime, wave.particleFadeOutTime));
        assertEquals(List.of(0.2, 0.5, 0.4F, 1F), List.of(wave.speed, wave.maxOffset, wave.cr.r1, wave.cr.r2));
    }
    
    @Test
    void rightClickOnTheClientSpawnsATrailThatFollowsItsTargetAndAddsAndAgesParticles()
    {
        ModFixture.rightClick(this.player, CreativeTabsExample.particles2());
        // The trail is taken from index 1 of the world's entity list and must follow the player as
        // its target entity.
        EntityParticleMM trail = (EntityParticleMM) this.client.field_72996_f.get(1);
        assertSame(this.player, trail.target.entity);
        this.tick(1);
        // One tick yields 180 particles, the ring's particleCount from the first test.
        assertEquals(180, trail.particles.size());
        this.player.func_70107_b(4, 0, 0);
        this.tick(1);
        // The trail's x follows the player moved to x = 4 on the very next tick.
        assertEquals(4D, trail.field_70165_t);
        Particle first = trail.particles.get(0);
        assertEquals(1, first.lifeTime);
        // After one update the first particle sits 0.2 from the origin in the horizontal plane,
        // matching the ring's speed of 0.2 per tick.
        assertEquals(0.2, Math.hypot(first.posX, first.posZ), 1E-6);
        this.tick(29);
        // 540 is 3 × 180, so three batches have been emitted after 31 ticks.
        assertEquals(540, trail.particles.size());
        // The particle was created on tick 1 and has aged once per tick since: 1 at tick 2, then
        // 29 more gives 30.
        assertEquals(30, first.lifeTime);
        this.tick(68);
        // 1 + 1 + 29 + 68 = 99 ticks leave the trail alive; the hundredth sets the dead flag and
        // drops it from the entity list.
        assertFalse(trail.field_70128_L);
        this.tick(1);
        assertTrue(trail.field_70128_L);
        assertFalse(this.client.field_72996_f.contains(trail));
    }
    
    @Test
    void trailSavesLoadsAndSendsItsSpawnData()
    {
        // Arguments after the target are the max lifetime 50, the zero time 9 and the spreads. The
        // ball gets 2 particles and a range of 1.5F, and its modulo is set to 7.
        EntityParticleMM trail = new EntityParticleMM(this.client, new Target(this.player), 50, 9, new ParticleSpread[] {new ParticleSpreadBall(1, 0, 0, 2, 1.5F, 5, 20).setModulo(7)});
        this.client.func_72838_d(trail);
        // Three ticks make the saved lifeTime 3, so the load shows the running age and not just
        // the configured limits.
        this.tick(3);
        NBTTagCompound tag = new NBTTagCompound();
        trail.func_70014_b(tag);
        EntityParticleMM loaded = new EntityParticleMM(this.client);
        loaded.func_70037_a(tag);
        assertEquals(List.of(3, 50, 9), List.of(loaded.lifeTime, loaded.maxLifeTime, loaded.zeroTime));
        ParticleSpreadBall spread = assertInstanceOf(ParticleSpreadBall.class, loaded.spreads[0]);
        assertEquals(List.of(2, 7, 1.5F), List.of(spread.particleCount, spread.tickModulo, spread.range));
        // The saved target comes back as the very same player object, found again in the world.
        assertSame(this.player, loaded.getTarget().entity);
        
        ByteBuf buffer = Unpooled.buffer();
        // Spawn data must carry the block target's type and coordinates as well as the max
        // lifetime, even with an empty spread array.
        new EntityParticleMM(this.client, new Target(this.client, 1, 2, 3), 10, 0, new ParticleSpread[0]).writeSpawnData(buffer);
        EntityParticleMM received = new EntityParticleMM(this.client);
        received.readSpawnData(buffer);
        assertEquals(EnumTargetType.BLOCK, received.target.type);
        assertEquals(List.of(1, 2, 3, 10), List.of(received.target.getX(), received.target.getY(), received.target.getZ(), received.maxLifeTime));
        
        EntityParticleMM bare = new EntityParticleMM(this.client);
        // Loading an empty tag leaves the trail marked dead, the flag that also ends a trail's
        // life above.
        bare.func_70037_a(new NBTTagCompound());
        assertTrue(bare.field_70128_L);
    }
    
    @Test
    void spreadIsReadyOnItsModuloBetweenStartAndEndAndBallParticlesSitOnTheSphere()
    {
        ParticleSpread spread = new ParticleSpreadBall(1, 1, 1, 3, 2F, 5, 10).setModulo(10).setStartAndEnd(5, 30);
        // With modulo 10 and window 5 to 30, tick 0 is before the start, 15 is off the modulo and
        // 40 is past the end. Ticks 10, 20 and 30 are ready, so the end is inclusive.
        assertEquals(List.of(false, true, false, true, true, false), List.of(0, 10, 15, 20, 30, 40).stream().map(t -> spread.isReady(t, null)).toList());
        // A window of 0 to 0 lifts the limit, so tick 1000, a multiple of 10, is ready.
        spread.setStartAndEnd(0, 0);
        assertTrue(spread.isReady(1000, null));
        
        EntityParticleMM entity = new EntityParticleMM(this.client);
        entity.func_70107_b(1, 2, 3);
        // The entity's x motion of 1 does not carry over: every ball particle keeps motX 0.
        entity.field_70159_w = 1;
        spread.addParticles(entity);
        assertEquals(3, entity.particles.size());
        for(Particle particle : entity.particles)
        {
            // Each of the 3 particles lies exactly at range 2 from the entity's position (1, 2,
            // 3).
            assertEquals(2, Math.sqrt(Math.pow(particle.posX - 1, 2) + Math.pow(particle.posY - 2, 2) + Math.pow(particle.posZ - 3, 2)), 1E-6);
            assertEquals(0D, particle.motX);
        }
    }
    
    @Test
    void particleMovesFadesOutAfterItsTimeAndThenDies()
    {
        // The last argument 4 keeps the particle fully opaque for four updates. A fade-out time of
        // 4 then lowers alpha by a quarter per update, and the 8th update sets it dead. Motion 0.5
        // per update over 8 updates ends at x = 4.
        Particle particle = new Particle(1F, 0F, 0F, 0, 0, 0, 3, 4).setFadeOutTime(4).setMotion(0.5, 0, 0);
        List<Float> alphas = new java.util.ArrayList<Float>();
        for(int i = 0; i < 8; ++i)
        {
            // update accepts a null entity here.
            particle.update(null);
            alphas.add(particle.getA());
            assertEquals(i == 7, particle.isDead);
        }
        assertEquals(List.of(1F, 1F, 1F, 1F, 0.75F, 0.5F, 0.25F, 0F), alphas);
        assertEquals(4D, particle.posX);
        assertEquals(3, particle.getAvailableTray());
        // the history keeps the last tray entries, newest first
        assertEquals(List.of(3, 3), List.of(particle.bufferX.size(), particle.bufferA.size()));
        // Each get() takes the next entry, newest first: 4, 3.5, 3. After three reads nothing is
        // left.
        assertEquals(List.of(4D, 3.5D, 3D), List.of(particle.bufferX.get(), particle.bufferX.get(), particle.bufferX.get()));
        assertEquals(List.of(0F, 0.25F, 0.5F), List.of(particle.bufferA.get(), particle.bufferA.get(), particle.bufferA.get()));
        assertFalse(particle.bufferX.available());
        
        // With 0 as the last argument, 100 updates neither kill nor fade the particle.
        Particle ageless = new Particle(1F, 1F, 1F, 0, 0, 0, 3, 0);
        for(int i = 0; i < 100; ++i)
        {
            ageless.update(null);
        }
        assertFalse(ageless.isDead);
        assertEquals(1F, ageless.getA());
    }
}
