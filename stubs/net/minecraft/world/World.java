// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;

/**
 * A world without chunks: block states by position (air where none is set), the loaded entities,
 * and the explosions, sounds and particles asked for, kept so the host can read them back.
 */
public class World
{
    public final boolean field_72995_K;
    public Random field_73012_v = new Random();
    public List<EntityPlayer> field_73010_i = new ArrayList<EntityPlayer>();
    public List<Entity> field_72996_f = new ArrayList<Entity>();
    public List<Entity> field_73007_j = new ArrayList<Entity>();
    
    public final List<Explosion> explosions = new ArrayList<Explosion>();
    public final List<Sound> sounds = new ArrayList<Sound>();
    public final List<Particle> particles = new ArrayList<Particle>();
    
    private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
    
    public World(boolean remote)
    {
        this.field_72995_K = remote;
    }
    
    public boolean func_72838_d(Entity entity)
    {
        this.field_72996_f.add(entity);
        if(entity instanceof EntityPlayer)
        {
            this.field_73010_i.add((EntityPlayer) entity);
        }
        return true;
    }
    
    public Entity func_73045_a(int id)
    {
        for(Entity entity : this.field_72996_f)
        {
            if(entity.func_145782_y() == id)
            {
                return entity;
            }
        }
        return null;
    }
    
    public IBlockState func_180495_p(BlockPos pos)
    {
        IBlockState state = this.blocks.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }
    
    public boolean func_175623_d(BlockPos pos)
    {
        return this.func_180495_p(pos).func_177230_c() == Blocks.field_150350_a;
    }
    
    /**
     * Always stores the state and returns true, with no build-height check or block updates;
     * Minecraft returns false outside the build height.
     */
    public boolean func_175656_a(BlockPos pos, IBlockState state)
    {
        if(state.func_177230_c() == Blocks.field_150350_a)
        {
            this.blocks.remove(pos);
        }
        else
        {
            this.blocks.put(pos, state);
        }
        return true;
    }
    
    /**
     * Living entities within 2 * strength take damage falling off with distance; with
     * damagesTerrain, blocks whose centre lies within strength become air.
     */
    public void func_72876_a(Entity exploder, double x, double y, double z, float strength, boolean damagesTerrain)
    {
        this.explosions.add(new Explosion(exploder, x, y, z, strength, damagesTerrain));
        
        double radius = 2.0D * strength;
        DamageSource source = new DamageSource("explosion", exploder);
        for(Entity entity : new ArrayList<Entity>(this.field_72996_f))
        {
            // Only living entities are hurt here, where Minecraft's explosions also damage other
            // entities such as dropped items.
            if(entity instanceof EntityLivingBase && entity != exploder && !entity.field_70128_L)
            {
                double dx = entity.field_70165_t - x;
                double dy = entity.field_70163_u - y;
                double dz = entity.field_70161_v - z;
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                if(distance <= radius)
                {
                    // Damage falls off linearly with distance and ignores blocks in the way, where
                    // Minecraft scales it by the entity's exposure to the blast.
                    float damage = (float) ((1.0D - distance / radius) * 7.0D * strength + 1.0D);
                    ((EntityLivingBase) entity).func_70097_a(source, damage);
                }
            }
        }
        
        if(damagesTerrain)
        {
            for(BlockPos pos : new ArrayList<BlockPos>(this.blocks.keySet()))
            {
                double dx = pos.func_177958_n() + 0.5D - x;
                double dy = pos.func_177956_o() + 0.5D - y;
                double dz = pos.func_177952_p() + 0.5D - z;
                // Blocks go by distance alone, where Minecraft casts rays whose reach drops with
                // each block's blast resistance.
                if(dx * dx + dy * dy + dz * dz <= strength * strength)
                {
                    this.blocks.remove(pos);
                }
            }
        }
    }
    
    public boolean func_72942_c(Entity entity)
    {
        this.field_73007_j.add(entity);
        return true;
    }
    
    public void func_184148_a(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch)
    {
        this.sounds.add(new Sound(player, x, y, z, sound, category, volume, pitch));
    }
    
    public void func_175682_a(EnumParticleTypes type, boolean ignoreRange, double x, double y, double z, double motionX, double motionY, double motionZ, int... parameters)
    {
        // Records the particle but drops ignoreRange and the extra parameters, all of which
        // Minecraft passes on to the world's listeners.
        this.particles.add(new Particle(type, x, y, z, motionX, motionY, motionZ));
    }
    
    /** Host tick: updates every loaded entity that is not dead, then drops the dead ones. */
    public void tick()
    {
        for(Entity entity : new ArrayList<Entity>(this.field_72996_f))
        {
            if(!entity.field_70128_L)
            {
                entity.func_70071_h_();
            }
        }
        this.field_72996_f.removeIf(entity -> entity.field_70128_L);
        this.field_73010_i.removeIf(player -> player.field_70128_L);
    }
    
    public record Explosion(Entity exploder, double x, double y, double z, float strength, boolean damagesTerrain)
    {
    }
    
    public record Sound(EntityPlayer player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch)
    {
    }
    
    public record Particle(EnumParticleTypes type, double x, double y, double z, double motionX, double motionY, double motionZ)
    {
    }
}
