/*
 * Single trail point with position, per-tick motion and colour, whose update advances it one tick
 * and records position and RGBA into seven circular buffers sized by tray. getA fades alpha
 * linearly over fadeOutTime after maxLifeTime, and update marks the particle dead once both have
 * passed; the setters return this so a ParticleSpread can chain them while building one.
 */
package de.brineza.mundusmagicus.spell.particle;

import de.brineza.mundusmagicus.util.CircularBufferDouble;
import de.brineza.mundusmagicus.util.CircularBufferFloat;

import net.minecraft.nbt.NBTTagCompound;

/**
 * use to add to the trail of a particle entity<br>
 * it can be affected by forces etc.
 **/
public class Particle{
	
	public double posX;
	public double posY;
	public double posZ;
	
	public CircularBufferDouble bufferX;
	public CircularBufferDouble bufferY;
	public CircularBufferDouble bufferZ;
	
	public CircularBufferFloat bufferA;
	public CircularBufferFloat bufferR;
	public CircularBufferFloat bufferG;
	public CircularBufferFloat bufferB;
	
	public double motX;
	public double motY;
	public double motZ;
	
	public float r, g, b, a;
	
	public boolean isDead;
	
	/**
	 * Capacity given to every buffer; getAvailableTray caps its count at this value.
	 */
	public int tray;
	
	public int fadeOutTime;
	
	/**
	 * Counts update calls; a maxLifeTime of 0 or less keeps the particle alive forever.
	 */
	public int lifeTime;
	public int maxLifeTime;
	
	public Particle(float r, float g, float b, float a, double x, double y, double z, int tray, int lifeTime){
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
		
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		
		this.motX = 0D;
		this.motY = 0D;
		this.motZ = 0D;
		
		this.isDead = false;
		
		this.tray = tray;
		this.fadeOutTime = 0;
		this.lifeTime = 0;
		this.maxLifeTime = lifeTime;
		
		this.bufferX = new CircularBufferDouble(tray);
		this.bufferY = new CircularBufferDouble(tray);
		this.bufferZ = new CircularBufferDouble(tray);
		
		this.bufferA = new CircularBufferFloat(tray);
		this.bufferR = new CircularBufferFloat(tray);
		this.bufferG = new CircularBufferFloat(tray);
		this.bufferB = new CircularBufferFloat(tray);
	}
	
	public Particle(float r, float g, float b, double x, double y, double z, int tray, int lifeTime){
		this(r, g, b, 0F, x, y, z, tray, lifeTime);
	}
	
	public void setDead(){
		this.isDead = true;
	}
	
	/**
	 * alpha, goes from 1 down to 0 while fading out
	 **/
	public float getA(){
		if(this.fadeOutTime > 0){
			if(this.lifeTime >= this.maxLifeTime){
				// Example: maxLifeTime 20, fadeOutTime 10 and lifeTime 25 give f 0.5 and alpha
				// 0.5; before maxLifeTime alpha stays 1.
				float f = (float)(this.lifeTime - this.maxLifeTime) / this.fadeOutTime;
				return 1F - f;
			}
		}
		return 1F;
	}
	
	public float getR(){
		return this.r;
	}
	
	public float getG(){
		return this.g;
	}
	
	public float getB(){
		return this.b;
	}
	
	/**
	 * Matches one buffer push per update capped at tray: with tray 8, lifeTime 3 gives 3 and
	 * lifeTime 12 gives 8; tray 0 or less gives 0.
	 */
	public int getAvailableTray(){
		if(this.tray <= 0){
			return 0;
		}else{
			if(this.lifeTime >= this.tray){
				return this.tray;
			}else{
				return this.lifeTime;
			}
		}
	}
	
	/**
	 * do not change position or rotation of entity in here
	 **/
	public void update(EntityParticleMM entity){
		// Counter and position move first, so the buffers store the moved position and an alpha
		// computed for the new tick.
		this.lifeTime += 1;
		this.posX += this.motX;
		this.posY += this.motY;
		this.posZ += this.motZ;
		
		this.bufferX.put(this.posX);
		this.bufferY.put(this.posY);
		this.bufferZ.put(this.posZ);
		
		this.bufferA.put(this.getA());
		this.bufferR.put(this.getR());
		this.bufferG.put(this.getG());
		this.bufferB.put(this.getB());
		
		// With maxLifeTime 20 and fadeOutTime 10 the 30th update marks it dead, the same tick at
		// which getA reaches 0.
		if((this.maxLifeTime > 0) && (this.lifeTime >= (this.maxLifeTime+this.fadeOutTime))){
			this.setDead();
		}
	}
	
	public Particle setPosition(double x, double y, double z){
		this.posX = x;
		this.posY = y;
		this.posZ = z;
		return this;
	}
	
	public Particle setOffset(double x, double y, double z){
		this.posX += x;
		this.posY += y;
		this.posZ += z;
		return this;
	}
	
	public Particle setMotion(double x, double y, double z){
		this.motX = x;
		this.motY = y;
		this.motZ = z;
		return this;
	}
	
	public Particle setFadeOutTime(int fadeOutTime){
		this.fadeOutTime = fadeOutTime;
		return this;
	}
	
	public void saveToNBT(NBTTagCompound nbt){
		
	}
	
	public void readFromNBT(NBTTagCompound nbt){
		
	}
	
}
