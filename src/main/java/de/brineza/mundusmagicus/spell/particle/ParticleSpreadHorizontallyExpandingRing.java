/*
 * Emits a ring of particles that fly outward horizontally at one speed, each nudged up or down at
 * random, and stores its speed and height band in NBT next to the base spread settings.
 * addParticles steps an angle evenly round the circle from a random start, turns each angle into a
 * direction scaled to the speed, and adds each particle to the entity's list.
 */
package de.brineza.mundusmagicus.spell.particle;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;

public class ParticleSpreadHorizontallyExpandingRing extends ParticleSpread
{
    public static final String NBT_SPEED = "Speed";
    public static final String NBT_OFFSET = "MaxYOffset";
    public double speed;
    /**
     * Full height of the vertical band, centred on the spawn height.
     */
    public double maxOffset;
    
    public ParticleSpreadHorizontallyExpandingRing(ColorRange cr, int particleCount, double speed, double maxYOffset, int tray, int particleLifeTime)
    {
        super(cr, particleCount, tray, particleLifeTime);
        this.speed = speed;
        this.maxOffset = maxYOffset;
    }
    
    public ParticleSpreadHorizontallyExpandingRing(ColorRange cr, int particleCount, double speed, int tray, int particleLifeTime)
    {
        this(cr, particleCount, speed, 0.0, tray, particleLifeTime);
    }
    
    public ParticleSpreadHorizontallyExpandingRing(float r, float g, float b, int particleCount, double speed, double maxYOffset, int tray, int particleLifeTime)
    {
        super(r, g, b, particleCount, tray, particleLifeTime);
        this.speed = speed;
        this.maxOffset = maxYOffset;
    }
    
    public ParticleSpreadHorizontallyExpandingRing(float r, float g, float b, int particleCount, double speed, int tray, int particleLifeTime)
    {
        this(r, g, b, particleCount, speed, 0.0, tray, particleLifeTime);
    }
    
    /**
     * Speed and offset stay 0 until loadFromNBT fills them.
     */
    public ParticleSpreadHorizontallyExpandingRing()
    {
        super();
    }
    
    @Override
    public void addParticles(EntityParticleMM entity)
    {
        double x, z, py;
        float yaw;
        // Angle step in degrees; with 12 particles it is 30.
        float add = 360f / this.particleCount;
        // random start angle so consecutive rings are not aligned
        yaw = entity.field_70170_p.field_73012_v.nextFloat() * add;
        // Random offsets fall in [-maxOffset/2, maxOffset/2); a maxOffset of 1.0 gives -0.5 up to
        // 0.5.
        double halfOffset = this.maxOffset * 0.5;
        
        double t;
        Particle particle;
        
        for(int i = 0; i < this.particleCount; i++)
        {
            yaw += add;
            
            // The start is below one step, so a single subtraction keeps yaw in [0, 360).
            if(yaw >= 360f)
            {
                yaw -= 360f;
            }
            
            // Degrees become radians; yaw 90 gives x = 1 and z about 0, while yaw 0 gives z = -1.
            x = MathHelper.func_76126_a(((yaw / 180f) * (float)Math.PI));
            z = -MathHelper.func_76134_b(((yaw / 180f) * (float)Math.PI));
            py = entity.field_70170_p.field_73012_v.nextDouble() * this.maxOffset - halfOffset;
            
            // scale the horizontal direction to the configured speed
            if(x != 0.0 || z != 0.0)
            {
                // Sine and cosine already give unit length, so t is about speed and the result has
                // that horizontal speed.
                t = (this.speed / Math.sqrt(x * x + z * z));
                x *= t;
                z *= t;
            }
            
            particle = this.createParticle(entity);
            particle.motX = x;
            particle.motZ = z;
            // Added after createParticle has set the base position.
            particle.posY += py;
            entity.particles.add(particle);
        }
        
    }
    
    @Override
    public Particle createParticle(EntityParticleMM entity)
    {
        return getSimpleParticle(entity.field_70170_p.field_73012_v, entity);
    }
    
    @Override
    public void saveToNBT(NBTTagCompound nbt)
    {
        super.saveToNBT(nbt);
        nbt.func_74780_a(NBT_SPEED, this.speed);
        nbt.func_74780_a(NBT_OFFSET, this.maxOffset);
    }
    
    @Override
    public void loadFromNBT(NBTTagCompound nbt)
    {
        super.loadFromNBT(nbt);
        this.speed = nbt.func_74769_h(NBT_SPEED);
        this.maxOffset = nbt.func_74769_h(NBT_OFFSET);
    }
    
    @Override
    public ParticleSpread createRandomSpread(Random random)
    {
        // Gives 3, 6, 9 or 12 particles, a speed in [0, 2) and no vertical offset.
        return new ParticleSpreadHorizontallyExpandingRing(this.cr.clone(), 3 * (random.nextInt(4) + 1), random.nextFloat() * 2.0f, this.tray, this.particleLifeTime);
    }
    
    @Override
    public ParticleSpread clone()
    {
        // The chained setters carry over the tick window, modulo and fade-out time, which the
        // constructor does not take.
        return new ParticleSpreadHorizontallyExpandingRing(this.cr.clone(), this.particleCount, this.speed, this.maxOffset, this.tray, this.particleLifeTime)
                .setModulo(this.tickModulo).setStartAndEnd(this.startTick, this.endTick).setFullAndFadeOutTime(this.particleLifeTime, this.particleFadeOutTime);
    }
}
