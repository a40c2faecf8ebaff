/*
 * Abstract generator of new particles for an EntityParticleMM. Each entity update calls isReady
 * with the entity's lifeTime, and when it passes, addParticles asks the subclass's createParticle
 * particleCount times, usually via getSimpleParticle, which combines this spread's colour range,
 * lifetime, fade-out and tray with the entity's current position and motion. Settings chain
 * through the set methods and round-trip through saveToNBT and loadFromNBT, which subclasses
 * extend with their own keys.
 */
package de.brineza.mundusmagicus.spell.particle;

import java.util.Random;

import net.minecraft.nbt.NBTTagCompound;

/**
 * It creates particles in an entity around its position
 **/
public abstract class ParticleSpread{
	
	public static final String NBT_COLOR_RANGE_R_MIN = "MinR";
	public static final String NBT_COLOR_RANGE_G_MIN = "MinG";
	public static final String NBT_COLOR_RANGE_B_MIN = "MinB";
	public static final String NBT_COLOR_RANGE_R_MAX = "MaxR";
	public static final String NBT_COLOR_RANGE_G_MAX = "MaxG";
	public static final String NBT_COLOR_RANGE_B_MAX = "MaxB";
	public static final String NBT_PARTICLE_TICK_MODULO = "ParticleTickModulo";
	public static final String NBT_PARTICLE_COUNT = "ParticleCount";
	public static final String NBT_TICK_START = "StartTick";
	public static final String NBT_TICK_END = "EndTick";
	public static final String NBT_TRAY = "Tray";
	public static final String NBT_PARTICLE_LIFE_TIME = "ParticleLifeTime";
	public static final String NBT_PARTICLE_FADEOUT_TIME = "ParticleFadeOutTime";
	
	/**
	 * Null after the no-arg constructor until loadFromNBT runs; saveToNBT and getSimpleParticle
	 * need it set.
	 */
	public ColorRange cr;
	
	public int particleCount;
	public int tickModulo;
	public int startTick;
	public int endTick;
	/**
	 * Passed on to each particle as its buffer size.
	 */
	public int tray;
	public int particleLifeTime;
	public int particleFadeOutTime;
	
	public ParticleSpread(ColorRange cr, int particleCount, int tray, int particleLifeTime){
		this.cr = cr;
		this.particleCount = particleCount;
		// Defaults: a batch every 10 ticks from tick 0, with no end tick and no fade-out.
		this.tickModulo = 10;
		this.startTick = 0;
		this.endTick = 0;
		
		this.particleLifeTime = particleLifeTime;
		this.particleFadeOutTime = 0;
		this.tray = tray;
	}
	
	public ParticleSpread(float r, float g, float b, int particleCount, int tray, int particleLifeTime){
		this(new ColorRangeStatic(r, g, b), particleCount, tray, particleLifeTime);
	}
	
	public ParticleSpread(){
		
	}
	
	public ParticleSpread setFullAndFadeOutTime(int fullTime, int fadeOutTime){
		this.particleLifeTime = fullTime;
		this.particleFadeOutTime = fadeOutTime;
		return this;
	}
	
	public ParticleSpread setStartAndEnd(int tickStart, int tickEnd){
		this.startTick = tickStart;
		this.endTick = tickEnd;
		return this;
	}
	
	/**
	 * Must be positive, since isReady divides by it; only loadFromNBT raises values of 0 or less
	 * to 1.
	 */
	public ParticleSpread setModulo(int tickModulo){
		this.tickModulo = tickModulo;
		return this;
	}
	
	public void addParticles(EntityParticleMM entity){
		for(int i=0; i<this.particleCount; i++){
			// Each pass adds one particle, so a particleCount of 0 or less adds none.
			entity.particles.add(this.createParticle(entity));
		}
	}
	
	public abstract Particle createParticle(EntityParticleMM entity);
	
	public void saveToNBT(NBTTagCompound nbt){
		nbt.func_74768_a(NBT_PARTICLE_TICK_MODULO, this.tickModulo);
		nbt.func_74768_a(NBT_PARTICLE_COUNT, this.particleCount);
		nbt.func_74768_a(NBT_TICK_START, this.startTick);
		nbt.func_74768_a(NBT_TICK_END, this.endTick);
		nbt.func_74768_a(NBT_TRAY, this.tray);
		nbt.func_74768_a(NBT_PARTICLE_LIFE_TIME, this.particleLifeTime);
		nbt.func_74768_a(NBT_PARTICLE_FADEOUT_TIME, this.particleFadeOutTime);
		nbt.func_74776_a(NBT_COLOR_RANGE_R_MIN, this.cr.r1);
		nbt.func_74776_a(NBT_COLOR_RANGE_R_MAX, this.cr.r2);
		nbt.func_74776_a(NBT_COLOR_RANGE_G_MIN, this.cr.g1);
		nbt.func_74776_a(NBT_COLOR_RANGE_G_MAX, this.cr.g2);
		nbt.func_74776_a(NBT_COLOR_RANGE_B_MIN, this.cr.b1);
		nbt.func_74776_a(NBT_COLOR_RANGE_B_MAX, this.cr.b2);
	}
	
	public void loadFromNBT(NBTTagCompound nbt){
		this.tickModulo = nbt.func_74762_e(NBT_PARTICLE_TICK_MODULO);
		this.particleCount = nbt.func_74762_e(NBT_PARTICLE_COUNT);
		this.startTick = nbt.func_74762_e(NBT_TICK_START);
		this.endTick = nbt.func_74762_e(NBT_TICK_END);
		this.tray = nbt.func_74762_e(NBT_TRAY);
		this.particleLifeTime = nbt.func_74762_e(NBT_PARTICLE_LIFE_TIME);
		this.particleFadeOutTime = nbt.func_74762_e(NBT_PARTICLE_FADEOUT_TIME);
		float r1 = nbt.func_74760_g(NBT_COLOR_RANGE_R_MIN);
		float r2 = nbt.func_74760_g(NBT_COLOR_RANGE_R_MAX);
		float g1 = nbt.func_74760_g(NBT_COLOR_RANGE_G_MIN);
		float g2 = nbt.func_74760_g(NBT_COLOR_RANGE_G_MAX);
		float b1 = nbt.func_74760_g(NBT_COLOR_RANGE_B_MIN);
		float b2 = nbt.func_74760_g(NBT_COLOR_RANGE_B_MAX);
		// Always a plain ColorRange; a stored ColorRangeStatic still yields the same colours
		// because its min and max are equal.
		this.cr = new ColorRange(r1, g1, b1, r2, g2, b2);
		
		if(this.tickModulo <= 0){
			this.tickModulo = 1;
		}
	}
	
	/**
	 * simple particle at the entity's position with this spread's color, motion and fade out time
	 **/
	public Particle getSimpleParticle(Random random, EntityParticleMM entity){
		// Motion is the entity's motion at spread time, which EntityParticleMM sets to the
		// target's motion; subclasses may override it.
		return new Particle(this.cr.getR(random), this.cr.getG(random), this.cr.getB(random), entity.field_70165_t, entity.field_70163_u, entity.field_70161_v, this.tray, this.particleLifeTime)
				.setMotion(entity.field_70159_w, entity.field_70181_x, entity.field_70179_y)
				.setFadeOutTime(this.particleFadeOutTime);
	}
	
	public boolean isReady(int tick, EntityParticleMM entity){
		// Example with tickModulo 10, startTick 5 and endTick 0: ticks 10 and 20 pass, tick 0
		// fails the start check, and an endTick of 0 or less means no upper limit.
		return (((tick+this.tickModulo)%this.tickModulo) == 0) && (tick >= this.startTick) && ((tick <= this.endTick) || (this.endTick<=0));
	}
	
	public abstract ParticleSpread createRandomSpread(Random random);
	
	@Override
	public abstract ParticleSpread clone();
	
	public static ParticleSpread[] cloneArray(ParticleSpread[] spreads){
		// Each element is replaced by its own clone, so the copy shares no spread objects; a null
		// array or element throws NullPointerException.
		ParticleSpread[] newSpreads = new ParticleSpread[spreads.length];
		for(int i=0; i<newSpreads.length; i++){
			newSpreads[i] = spreads[i].clone();
		}
		return newSpreads;
	}
	
}
