/*
 * Resolves each effect on fixture entities and checks what changes: health, motion, position,
 * blocks, world records of explosions, sounds, particles and spawned entities, the holder's
 * cooldown and stack, and profile events. A server world with a player and a creature 5 along z is
 * built per test, and client worlds are made with World(true) wherever an effect's side matters.
 * The run helpers make the sender both owner and sender and wrap every target entity. Several
 * tests resolve clones to show that a cloned effect keeps its strength.
 */
package de.brineza.mundusmagicus.spell.effect;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import de.brineza.mundusmagicus.CreativeTabsExample;
import de.brineza.mundusmagicus.ModFixture;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.Profile;
import de.brineza.mundusmagicus.profileevent.EnumProfileEventID;
import de.brineza.mundusmagicus.profileevent.ProfileEvent;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.detector.DetectorPosOffset;
import de.brineza.mundusmagicus.spell.detector.DetectorSender;
import de.brineza.mundusmagicus.spell.particle.EntityParticleMM;
import de.brineza.mundusmagicus.spell.particle.ParticleSpread;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.MouseHelper;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

class EffectsTest
{
    static
    {
        ModFixture.load();
    }
    
    private final World server = new World(false);
    private final EntityPlayerMP player = ModFixture.player(this.server);
    private final EntityLivingBase creature = ModFixture.creature(this.server, 0, 0, 5);
    
    private static SpellHolderHelper book()
    {
        // A fresh book per call, so cooldown and consume results never carry between runs.
        return new SpellHolderHelper(new ItemStack(MundusMagicus.itemSpellBook), true);
    }
    
    private static void run(Effect effect, SpellHolderHelper helper, EntityLivingBase sender, EntityLivingBase... targets)
    {
        Target owner = new Target(sender);
        // Owner and sender are the same Target, so effects that act on or from the sender use this
        // entity.
        effect.resolve(owner, owner, Arrays.stream(targets).map(Target::new).toArray(Target[]::new), helper);
    }
    
    private static void run(Effect effect, EntityLivingBase sender, EntityLivingBase... targets)
    {
        run(effect, book(), sender, targets);
    }
    
    /** A creature at (3, 0, 4) looking along (1, 0, 1), moving by the given motion. */
    private EntityLivingBase moving(double x, double y, double z)
    {
        EntityLivingBase creature = ModFixture.creature(this.server, 3, 0, 4);
        creature.field_70159_w = x;
        creature.field_70181_x = y;
        creature.field_70179_y = z;
        // The knockback and leap expectations below depend on this yaw and the (3, 0, 4) spot, 5
        // from the origin.
        creature.field_70177_z = -45F;
        return creature;
    }
    
    private static void assertMotion(Entity entity, double x, double y, double z)
    {
        // Compared within 1E-4, as expected values such as sqrt(0.5) terms are not exact in
        // floating point.
        assertEquals(x, entity.field_70159_w, 1E-4);
        assertEquals(y, entity.field_70181_x, 1E-4);
        assertEquals(z, entity.field_70179_y, 1E-4);
    }
    
    private static <T> List<T> spawned(World world, Class<T> type)
    {
        // Matches by exact class with getClass, not instanceof, so subclasses of type are not
        // counted.
        return world.field_72996_f.stream().filter(e -> e.getClass() == type).map(type::cast).toList();
    }
    
    private static boolean fire(World world, int x, int y, int z)
    {
        return world.func_180495_p(new BlockPos(x, y, z)).func_177230_c() == Blocks.field_150480_ab;
    }
    
    @Test
    void damageHurtsLivingTargetsOnTheServerOnly()
    {
        World client = new World(true);
        EntityLivingBase remote = ModFixture.creature(client, 0, 0, 5);
        // The server creature goes from 20 to 15; the same effect in a client world leaves its
        // creature at 20.
        run(new EffectInflictDamage(5F), this.player, this.creature);
        run(new EffectInflictDamage(5F), ModFixture.player(client), remote);
        assertEquals(15F, this.creature.func_110143_aJ());
        assertEquals(20F, remote.func_110143_aJ());
    }
    
    /** Ground lies under (0, 5) and (1, 5); the target stands at (0, 0, 5). */
    private World burn(Effect effect, boolean remote)
    {
        World world = new World(remote);
        EntityLivingBase target = ModFixture.creature(world, 0, 0, 5);
        // Stone at y -1 under (0, 5) and (1, 5) gives the fire ground to stand on.
        world.func_175656_a(new BlockPos(0, -1, 5), Blocks.field_150348_b.func_176223_P());
        world.func_175656_a(new BlockPos(1, -1, 5), Blocks.field_150348_b.func_176223_P());
        run(effect, ModFixture.player(world), target);
        // The target burns only on the server.
        assertEquals(!remote, target.func_70027_ad());
        return world;
    }
    
    @Test
    void fireBurnsTargetAndSetsAirOnGroundAlightAroundItOrInItsColumn()
    {
        World large = this.burn(new EffectFire(5), false);
        // The larger fire lights both ground spots at y 0, but not (-1, 0, 5), which has no stone
        // under it, nor the stone layer itself.
        assertTrue(fire(large, 0, 0, 5) && fire(large, 1, 0, 5));
        assertFalse(fire(large, -1, 0, 5) || fire(large, 0, -1, 5));
        World small = this.burn(new EffectFireSmall(5), false);
        // The small fire lights only the target's column, and a client world gets no fire at all.
        assertTrue(fire(small, 0, 0, 5));
        assertFalse(fire(small, 1, 0, 5));
        assertFalse(fire(this.burn(new EffectFire(5), true), 0, 0, 5));
        
        Target owner = new Target(this.player);
        this.server.func_175656_a(new BlockPos(2, -1, 5), Blocks.field_150348_b.func_176223_P());
        // A position target from the offset detector works too: fire appears at (2, 0, 5) above
        // the new stone.
        new EffectFireSmall(5).resolve(owner, owner, new DetectorPosOffset(2, 0, 5).getAllTargets(owner, owner, null), book());
        assertTrue(fire(this.server, 2, 0, 5));
    }
    
    @Test
    void explosionSoundAndLightningUnderOpenSkyHappenAtTheTarget()
    {
        run(new EffectExplosion(3F), this.player, this.creature);
        run(new EffectPlaySound(), this.player, this.creature);
        run(new EffectLightning(), this.player, this.creature);
        World.Explosion explosion = this.server.explosions.get(0);
        // The explosion sits at the target's x and z with y at its eye height, with strength 3.
        assertEquals(List.of(0D, 0D + this.creature.func_70047_e(), 5D, 3F), List.of(explosion.x(), explosion.y(), explosion.z(), explosion.strength()));
        World.Sound sound = this.server.sounds.get(0);
        assertEquals("entity.firework.blast", sound.sound().func_187503_a().func_110623_a());
        assertEquals(5D, sound.z());
        // Lightning lands at the target's z of 5.
        assertEquals(5D, this.server.field_73007_j.get(0).field_70161_v);
        
        this.server.func_175656_a(new BlockPos(0, 10, 5), Blocks.field_150348_b.func_176223_P());
        // With stone at y 10 above the target, lightning adds nothing, so the count stays at 1.
        run(new EffectLightning(), this.player, this.creature);
        assertEquals(1, this.server.field_73007_j.size());
    }
    
    @Test
    void teleportMovesTheSenderToTheFirstTarget()
    {
        // The player moves to the first target at (0, 0, 5); the second, at (9, 9, 9), is ignored.
        run(new EffectTeleport(), this.player, this.creature, ModFixture.creature(this.server, 9, 9, 9));
        assertEquals(List.of(0D, 0D, 5D), List.of(this.player.field_70165_t, this.player.field_70163_u, this.player.field_70161_v));
    }
    
    @Test
    void particlesTrailAndStatusMessageShowOnTheClientOnly()
    {
        World client = new World(true);
        EntityPlayerMP me = ModFixture.player(client);
        me.func_70107_b(1, 2, 3);
        me.field_70177_z = 30F;
        // Each effect runs once on the client player and once on the server player, so anything
        // found in the server world means it ran there.
        for(Effect effect : new Effect[] {new EffectSpawnParticle("lava", 4), new EffectParticleMM(20, 5, new ParticleSpread[0]), new EffectDisplayStatus("hello")})
        {
            run(effect, me, me);
            run(effect, this.player, this.player);
        }
        // Four lava particles, all from the client run.
        assertEquals(4, client.particles.size());
        assertTrue(client.particles.stream().allMatch(p -> p.type() == EnumParticleTypes.LAVA));
        EntityParticleMM trail = spawned(client, EntityParticleMM.class).get(0);
        assertSame(me, trail.target.entity);
        // The trail follows the client player and starts at its position (1, 2, 3) and its yaw of
        // 30.
        assertEquals(List.of(1D, 2D, 3D, 30F), List.of(trail.field_70165_t, trail.field_70163_u, trail.field_70161_v, trail.field_70177_z));
        assertEquals(List.of("hello"), me.statusMessages);
        assertTrue(this.server.particles.isEmpty() && this.player.statusMessages.isEmpty());
        assertTrue(spawned(this.server, EntityParticleMM.class).isEmpty());
    }
    
    @Test
    void knockbackPushesAwayFromTheSenderAndAntiKnockbackPullsTowardIt()
    {
        EntityLivingBase pushed = this.moving(0, 0, 0);
        EntityLivingBase pulled = this.moving(0, 0, 0);
        run(new EffectKnockback(), this.player, pushed);
        run(new EffectAntiKnockback(), this.player, pulled);
        // The target is 5 away in direction (0.6, 0, 0.8); a push of 4 gives (2.4, 3.2) plus 0.4
        // upward, and the pull mirrors the horizontal part.
        assertMotion(pushed, 2.4, 0.4, 3.2);
        assertMotion(pulled, -2.4, 0.4, -3.2);
        
        // strength scales the push; a target at the sender's own spot is not pulled
        EntityLivingBase pushedHarder = this.moving(0, 0, 0);
        EntityLivingBase pulledHarder = this.moving(0, 0, 0);
        run(new EffectKnockback(2F).clone(), this.player, pushedHarder);
        run(new EffectAntiKnockback(2F).clone(), this.player, pulledHarder, this.player);
        // Strength 2 doubles the horizontal push to (4.8, 6.4) while the lift stays 0.4.
        assertMotion(pushedHarder, 4.8, 0.4, 6.4);
        assertMotion(pulledHarder, -4.8, 0.4, -6.4);
        // The player is both sender and target, sits at its own spot, and keeps zero motion.
        assertMotion(this.player, 0, 0, 0);
    }
    
    /** Clones of strength 2, as skillshots and spell potions carry them; one look or motion lies along z. */
    @Test
    void leapsAndFlyDriveTheTargetAlongALookOrItsMotion()
    {
        // A unit look along (1, 0, 1) scaled to 0.8 puts 0.8 times sqrt(0.5) on x and on z.
        double diagonal = 0.8 * Math.sqrt(0.5);
        EntityLivingBase looking = this.moving(0, 0, 0);
        EntityLivingBase ahead = this.moving(0, 0, 0);
        ahead.field_70177_z = 0F;
        looking.field_70143_R = 3F;
        looking.func_184220_m(this.creature);
        run(new EffectLeapLook(2F).clone(), this.player, looking, ahead);
        assertMotion(looking, diagonal, 0.6, diagonal);
        assertMotion(ahead, 0, 0.6, 0.8);
        // The leap also dismounts the rider and resets its fall distance of 3 to 0.
        assertFalse(looking.func_184218_aH());
        assertEquals(0F, looking.field_70143_R);
        
        EntityLivingBase running = this.moving(0.3, 0, 0.4);
        EntityLivingBase straight = this.moving(0, 0, 0.4);
        run(new EffectLeapMotion(2F).clone(), this.player, running, straight);
        // Per these values each horizontal motion part is scaled up and 0.6 is added upward.
        assertMotion(running, 0.63, 0.6, 0.84);
        assertMotion(straight, 0, 0.6, 1.0);
        
        EntityLivingBase pushed = this.moving(1, 0, 0);
        EntityLivingBase flying = this.moving(5, 5, 5);
        run(new EffectLeapSimple(2F).clone(), this.player, pushed);
        run(new EffectFly(2D), this.player, flying);
        // Fly drops the earlier motion of 5 on every axis entirely and leaves only 0.8 along z.
        assertMotion(pushed, 0.5, 0, 0.8);
        assertMotion(flying, 0, 0, 0.8);
    }
    
    @Test
    void freezesStopTheTargetAndSwallowTheClientMouseOnTheRenderTick()
    {
        EntityLivingBase frozen = this.moving(1, 1, 1);
        frozen.field_70143_R = 3F;
        frozen.func_184220_m(this.creature);
        run(new EffectFreeze(), this.player, frozen);
        // Freeze zeroes all motion, dismounts, and clears the fall distance.
        assertMotion(frozen, 0, 0, 0);
        assertFalse(frozen.func_184218_aH());
        assertEquals(0F, frozen.field_70143_R);
        
        EntityLivingBase pinned = this.moving(1, 1, 1);
        pinned.func_70107_b(9, 9, 9);
        run(new EffectFreezeMovement(), this.player, pinned);
        assertMotion(pinned, 0, 0, 0);
        // After moving to (9, 9, 9) the creature stands again at its spawn spot (3, 0, 4).
        assertEquals(List.of(3D, 0D, 4D), List.of(pinned.field_70165_t, pinned.field_70163_u, pinned.field_70161_v));
        
        Minecraft mc = Minecraft.func_71410_x();
        EntityPlayer before = mc.field_71439_g;
        MouseHelper mouse = mc.field_71417_B;
        // The client's player is swapped for one in a client world and restored in finally, so
        // later tests see the earlier player.
        mc.field_71439_g = ModFixture.player(new World(true));
        try
        {
            for(Effect effect : new Effect[] {new EffectFreeze(), new EffectFreezeRotation()})
            {
                mouse.field_74377_a = 5;
                mouse.field_74375_b = 5;
                run(effect, mc.field_71439_g, mc.field_71439_g);
                // Under the default activation the mouse values stay at 5.
                assertEquals(5, mouse.field_74377_a);
                run(effect, book().setCurrentActivationID(EnumActivationID.SPELL_BOOK_CURRENT_TICK_RENDER.activationID), mc.field_71439_g, mc.field_71439_g);
                // Under the render-tick activation both mouse values become 0.
                assertEquals(List.of(0, 0), List.of(mouse.field_74377_a, mouse.field_74375_b));
            }
            EntityLivingBase turning = this.moving(1, 1, 1);
            run(new EffectFreezeRotation(), this.player, turning);
            // FreezeRotation leaves motion untouched.
            assertMotion(turning, 1, 1, 1);
        }
        finally
        {
            mc.field_71439_g = before;
        }
    }
    
    @Test
    void verticalLocksClampOneDirectionOnly()
    {
        EntityLivingBase falling = this.moving(0, -1, 0);
        EntityLivingBase rising = this.moving(0, 1, 0);
        run(new EffectYLockedUp(), this.player, falling, rising);
        // LockedUp turns the -1 fall into 0 and leaves the rise of 1 alone; LockedDown then zeroes
        // the rise.
        assertEquals(List.of(0D, 1D), List.of(falling.field_70181_x, rising.field_70181_x));
        run(new EffectYLockedDown(), this.player, falling, rising);
        assertEquals(List.of(0D, 0D), List.of(falling.field_70181_x, rising.field_70181_x));
        falling.field_70181_x = -1;
        run(new EffectYLockedDown(), this.player, falling);
        // LockedDown leaves a fall of -1 in place.
        assertEquals(-1D, falling.field_70181_x);
    }
    
    @Test
    void lookAtTurnsTheSenderToFaceTheTarget()
    {
        run(new EffectLookAt(), this.player, ModFixture.creature(this.server, 3, 5, 4));
        Vec3d look = this.player.func_70040_Z();
        // The target at (3, 5, 4) lies sqrt(9 + 25 + 16) = sqrt(50) from the origin, so the look
        // vector is (3, 5, 4) divided by that length.
        double length = Math.sqrt(50);
        assertEquals(3 / length, look.field_72450_a, 1E-4);
        assertEquals(5 / length, look.field_72448_b, 1E-4);
        assertEquals(4 / length, look.field_72449_c, 1E-4);
    }
    
    @Test
    void cooldownConsumeAndCancelActOnTheHolderAndTheEvent()
    {
        SpellHolderHelper book = book();
        run(new EffectCooldown(false, 2), book, this.player, this.creature);
        // A cooldown of 2 gives 40.
        assertEquals(40, book.getCooldown());
        run(new EffectCooldownSmall(false, 10), book, this.player, this.creature);
        // With false the smaller 10 does not replace 40; with true it sets 10.
        assertEquals(40, book.getCooldown());
        run(new EffectCooldownSmall(true, 10), book, this.player, this.creature);
        assertEquals(10, book.getCooldown());
        run(new EffectConsume(), book, this.player, this.creature);
        // Consume leaves the book's stack empty.
        assertTrue(book.itemStack.func_190926_b());
        
        ProfileEvent event = new ProfileEvent(EnumProfileEventID.ACTIVE_SPELL_ACTIVATION_GLOBAL, true);
        Profile.getProfile(this.player).publishProfileEvent(event);
        run(new EffectCancelProfileEvent(), this.player, this.creature);
        // Cancelling with the creature as target leaves the event alone; only the player as target
        // cancels it.
        assertFalse(event.isCanceled());
        run(new EffectCancelProfileEvent(), this.player, this.player);
        assertTrue(event.isCanceled());
    }
    
    @Test
    void skillshotsLaunchFromTheTargetOrTrackTowardIt()
    {
        SpellHolderHelper book = book();
        // The book holds an impact spell, which the shot must carry.
        book.addSpell(CreativeTabsExample.createSimpleSpell(EnumActivationID.ENTITY_THROWABLE_IMPACT.activationID, new DetectorSender(), new EffectConsume()));
        EntityLivingBase thrower = this.moving(0, 0, 0);
        run(new EffectSkillshot(2D), book, this.player, thrower);
        EntityItemSpell shot = spawned(this.server, EntityItemSpell.class).get(0);
        assertSame(thrower, shot.func_85052_h());
        assertSame(this.player, shot.owner.entity);
        assertEquals(1, shot.spells.length);
        double diagonal = 2 * Math.sqrt(0.5);
        // The shot starts from the thrower, with the player as owner, and moves at 2 along the
        // thrower's (1, 0, 1) look.
        assertMotion(shot, diagonal, 0, diagonal);
        
        EntityLivingBase target = this.moving(0, 0, 0);
        run(new EffectSkillshotTrack(1D), book, this.player, target);
        EntityItemSpellTrack track = spawned(this.server, EntityItemSpellTrack.class).get(0);
        assertSame(this.player, track.func_85052_h());
        assertSame(target, track.getTarget().entity);
        double length = Math.sqrt(9 + 0.01 + 16);
        // The tracker heads from the player toward the target at (3, 0, 4) with a 0.1 rise, at
        // unit speed over a length of sqrt(9 + 0.01 + 16).
        assertMotion(track, 3 / length, 0.1 / length, 4 / length);
        
        World client = new World(true);
        run(new EffectSkillshot(2D), book, ModFixture.player(client), ModFixture.creature(client, 0, 0, 5));
        // In a client world the skillshot spawns nothing.
        assertTrue(spawned(client, EntityItemSpell.class).isEmpty());
    }
}
