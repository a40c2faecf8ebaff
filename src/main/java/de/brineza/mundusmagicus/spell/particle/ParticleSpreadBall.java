/*
 * Spread that places each new particle on a sphere of radius range around the entity with zero
 * motion, and saves range on top of the base settings.
 */
package de.brineza.mundusmagicus.spell.particle;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;

public class ParticleSpreadBall extends ParticleSpread{
	
	public static final String NBT_RANGE = "Range";
	
	public float range;
	
	public ParticleSpreadBall(ColorRange pr, int particleCount, float range, int tray, int particleLifeTime){
		super(pr, particleCount, tray, particleLifeTime);
		this.range = range;
	}
	
	public ParticleSpreadBall(float r, float g, float b, int particleCount, float range, int tray, int particleLifeTime){
		super(r, g, b, particleCount, tray, particleLifeTime);
		this.range = range;
	}
	
	public ParticleSpreadBall(){
		
	}
	
	@Override
	public Particle createParticle(EntityParticleMM entity){
		Random rand = entity.field_70170_p.field_73012_v;
		double half = 0.5D;
		double x = rand.nextDouble()-half;
		double y = rand.nextDouble()-half;
		double z = rand.nextDouble()-half;
		// A point drawn in the cube from -0.5 to 0.5 is scaled to length range: (0.3, 0, -0.4) has
		// l 0.25, so with range 2 it becomes (1.2, 0, -1.6); the exact origin keeps a zero offset.
		double l = x*x+y*y+z*z;
		
		if(l != 0){
			double r = this.range/Math.sqrt(l);
			x *= r;
			y *= r;
			z *= r;
		}
		
		Particle particle = this.getSimpleParticle(rand, entity);
		particle.setOffset(x, y, z);
		// Overrides the entity motion that getSimpleParticle copied, so ball particles stay where
		// they start.
		particle.setMotion(0D, 0D, 0D);
		return particle;
	}
	
	@Override
	public void saveToNBT(NBTTagCompound nbt){
		super.saveToNBT(nbt);
		nbt.func_74776_a(NBT_RANGE, this.range);
	}
	
	@Override
	public void loadFromNBT(NBTTagCompound nbt){
		super.loadFromNBT(nbt);
		this.range = nbt.func_74760_g(NBT_RANGE);
	}
	
	@Override
	public ParticleSpread createRandomSpread(Random random){
		// Keeps colours, tray and lifetime, and picks 3, 6, 9 or 12 particles and a range in [0,
		// 2); modulo, ticks and fade-out take constructor defaults.
		return new ParticleSpreadBall(this.cr.clone(), (random.nextInt(4)+1)*3, random.nextFloat()*2F, this.tray, this.particleLifeTime);
	}
	
	@Override
	public ParticleSpread clone(){
		// The constructor resets fade-out to 0, so setFullAndFadeOutTime is needed to copy it.
		return new ParticleSpreadBall(this.cr.clone(), this.particleCount, this.range, this.tray, this.particleLifeTime)
				.setModulo(this.tickModulo).setStartAndEnd(this.startTick, this.endTick).setFullAndFadeOutTime(this.particleLifeTime, this.particleFadeOutTime);
	}
	
}
