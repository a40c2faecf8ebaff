/*
 * Spawns a burst of particles of a named type around the target, only when the sender's world has
 * field_72995_K set. The names come from EnumParticleTypes' name list, loaded once into a static
 * array. amount sets how many particles each resolve makes. Particles are spread along the
 * target's motion with random offsets, and each one moves at the target's motion plus noise.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableInteger;
import de.brineza.mundusmagicus.spell.var.VariableString;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.world.World;

public class EffectSpawnParticle extends Effect
{
    public static final String NBT_PARTICLE = "ParticleName";
    public static final String NBT_AMOUNT = "mundusmagicusAmountAtOnce";
    /**
     * The index constructors read this array directly, so an index outside it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String[] particles = EnumParticleTypes.func_186832_a().toArray(new String[0]);
    
    public VariableString particle;
    public VariableInteger amount;
    
    public EffectSpawnParticle(String particle, int amount)
    {
        this(new VariableString(EffectSpawnParticle.particles, particle), new VariableInteger(amount));
    }
    
    public EffectSpawnParticle(VariableString particle, VariableInteger amount)
    {
        this.particle = particle;
        this.particle.setStrings("Particle", "The Particle to spawn", NBT_PARTICLE);
        this.amount = amount;
        this.amount.setStrings("Amount", "The Amount of Particles", NBT_AMOUNT);
    }
    
    public EffectSpawnParticle(String particle)
    {
        this(particle, 10);
    }
    
    public EffectSpawnParticle(int idx, int amount)
    {
        this(EffectSpawnParticle.particles[idx], amount);
    }
    
    public EffectSpawnParticle(int idx)
    {
        this(EffectSpawnParticle.particles[idx], 10);
    }
    
    public EffectSpawnParticle()
    {
        this("", 10);
    }
    
    @Override
    public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
    {
        if(sender.world.field_72995_K)
        {
            // Runs for i = 1 through amount; zero or a negative amount spawns nothing.
            for(int i = 1; i <= this.amount.getVar(); ++i)
            {
                World world = target.getWorld();
                
                Random rand = world.field_73012_v;
                
                // Dividing motion by i puts particle i at 1/i of one motion step ahead, so later
                // particles bunch near the target. Each axis then gets a uniform offset in [-1,
                // 1). Example: target x 10 with motion 0.8 and i = 2 gives 10.4 before the offset.
                // Height uses getDoubleY, not getDoubleY2.
                double x = target.getDoubleX() + target.getMotionX() / i + (rand.nextDouble() - 0.5) * 2.0D;
                double y = target.getDoubleY() + target.getMotionY() / i + (rand.nextDouble() - 0.5) * 2.0D;
                double z = target.getDoubleZ() + target.getMotionZ() / i + (rand.nextDouble() - 0.5) * 2.0D;
                
                // Each axis gets noise in [-0.3, 0.3) on top of the target's motion.
                double mX = target.getMotionX() + (rand.nextDouble() - 0.5) * 0.6D;
                double mY = target.getMotionY() + (rand.nextDouble() - 0.5) * 0.6D;
                double mZ = target.getMotionZ() + (rand.nextDouble() - 0.5) * 0.6D;
                
                // The particle type is looked up from its name on every iteration.
                target.getWorld().func_175682_a(EnumParticleTypes.func_186831_a(this.particle.getVar()), true, x, y, z, mX, mY, mZ);
            }
        }
    }
    
    @Override
    public ItemStack createRandomItem(Random random)
    {
        // Picks any name uniformly, calls adjustCurrent after setting the variable, and resets the
        // amount to 10.
        this.particle.variable = EffectSpawnParticle.particles[random.nextInt(EffectSpawnParticle.particles.length)];
        this.particle.adjustCurrent();
        this.amount.variable = 10;
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }
    
    @Override
    public String getName()
    {
        return "E Particle";
    }
    
    @Override
    public void saveToNBT(NBTTagCompound nbt)
    {
        
    }
    
    @Override
    public void loadFromNBT(NBTTagCompound nbt)
    {
        
    }
    
    @Override
    public Variable[] getAllVars()
    {
        return new Variable[] {this.particle, this.amount};
    }
    
    @Override
    public Effect clone()
    {
        // The name and count are copied into fresh variables through the String, int constructor.
        return new EffectSpawnParticle(this.particle.variable, this.amount.variable);
    }
}
