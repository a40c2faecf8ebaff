/*
 * Entity that carries a list of Particle objects along a Target. While lifeTime is below
 * maxLifeTime, each update copies the target's position and motion onto itself, advances every
 * existing particle, then lets each ParticleSpread that isReady accepts append new particles
 * reading that position and motion. Afterwards it only counts on for zeroTime more updates before
 * calling func_70106_y. writeDataToNBT serves both saving and spawn data, and an entity target
 * travels as an id that getTarget resolves lazily.
 */
package de.brineza.mundusmagicus.spell.particle;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.effect.EffectParticleMM;
import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.NBTHelper;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public class EntityParticleMM extends EntityThrowable implements IEntityAdditionalSpawnData{
	
	/**
	 * Filled by ParticleSpread.addParticles and addParticle; each entry is advanced once per
	 * active update.
	 */
	public ArrayList<Particle> particles;
	public Target target;
	
	public int maxLifeTime;
	public int lifeTime;
	public int zeroTime;
	public ParticleSpread[] spreads;
	
	/**
	 * -1 means no pending entity id; readDataFromNBT sets it for type 2 targets and getTarget
	 * turns it into target.
	 */
	public int targetEntityID;
	
	public EntityParticleMM(World worldIn){
		super(worldIn);
		this.target = null;
		this.targetEntityID = -1;
		
		this.maxLifeTime = 0;
		this.lifeTime = 0;
		this.particles = new ArrayList<Particle>();
		this.spreads = new ParticleSpread[0];
	}
	
	public EntityParticleMM(World worldIn, Target target, int lifeTime, int zeroTime, ParticleSpread[] spreads){
		super(worldIn);
		this.target = target;
		this.targetEntityID = -1;
		
		this.maxLifeTime = lifeTime;
		this.zeroTime = zeroTime;
		this.lifeTime = 0;
		this.particles = new ArrayList<Particle>();
		this.spreads = spreads;
	}
	
	/**
	 * adds a particle position to the trail
	 **/
	public EntityParticleMM addParticle(Particle p){
		this.particles.add(p);
		return this;
	}
	
	@Override
	public void func_70071_h_(){
		super.func_70071_h_();
		
		// getTarget caches its result in this.target, so below the field and this local are the
		// same object.
		Target target = this.getTarget();
		
		if(target != null){
			if(this.lifeTime<this.maxLifeTime){
				this.field_70165_t = target.getDoubleX();
				this.field_70163_u = target.getDoubleY();
				this.field_70161_v = target.getDoubleZ();
				// For entity targets, field_70169_q, field_70167_r and field_70166_s are copied
				// straight from target.entity as well.
				if(this.target.type.isEntity){
					this.field_70169_q = this.target.entity.field_70169_q;
					this.field_70167_r = this.target.entity.field_70167_r;
					this.field_70166_s = this.target.entity.field_70166_s;
				}
				this.field_70159_w = target.getMotionX();
				this.field_70181_x = target.getMotionY();
				this.field_70179_y = target.getMotionZ();
				// Vertical motion is cleared while target.entity.field_70122_E is true, so new
				// particles get no Y drift from it.
				if(this.target.type.isEntity && this.target.entity.field_70122_E){
					this.field_70181_x = 0D;
				}
				
				// Existing particles advance before spreads run, so particles added on this tick
				// first move on the next update.
				for(Particle particle:this.particles){
					particle.update(this);
				}
				
				for(ParticleSpread spread:this.spreads){
					if(spread.isReady(this.lifeTime, this)){
						spread.addParticles(this);
					}
				}
				
				// Motion holds the target's values only during the steps above, where
				// getSimpleParticle copies it into new particles.
				this.field_70159_w = 0D;
				this.field_70181_x = 0D;
				this.field_70179_y = 0D;
			}
		}
		
		this.lifeTime += 1;
		
		// Example: maxLifeTime 40 and zeroTime 20 give active updates at lifeTime 0 to 39 and
		// func_70106_y once lifeTime reaches 60.
		if(this.lifeTime >= (this.maxLifeTime+this.zeroTime)){
			this.func_70106_y();
		}
	}
	
	@Override
	protected void func_70184_a(RayTraceResult result){
		
	}
	
	@Override
	protected float func_70185_h(){
		return 0.0F;
	}
	
	/**
	 * Returns the cached target, else resolves targetEntityID through field_70170_p; only an
	 * EntityLivingBase is accepted, and a miss returns null so the lookup is retried on the next
	 * call.
	 */
	public Target getTarget(){
		if(this.target != null){
			return this.target;
		}else{
			if(this.targetEntityID == -1){
				return null;
			}else{
				Entity entity = this.field_70170_p.func_73045_a(this.targetEntityID);
				if(entity != null && entity instanceof EntityLivingBase){
					this.target = new Target((EntityLivingBase)entity);
					return this.target;
				}
				return null;
			}
		}
	}
	
	@Override
	public void func_70037_a(NBTTagCompound nbt){
		super.func_70037_a(nbt);
		
		// Without the NBT_MM compound there is no timing or target to restore, so func_70106_y is
		// called instead.
		if(nbt.func_74764_b(NBTHelper.NBT_MM)){
			this.readDataFromNBT(nbt.func_74775_l(NBTHelper.NBT_MM));
		}else{
			this.func_70106_y();
		}
	}
	
	@Override
	public void func_70014_b(NBTTagCompound tag){
		super.func_70014_b(tag);
		
		NBTTagCompound nbt = new NBTTagCompound();
		this.writeDataToNBT(nbt);
		// Nested under NBT_MM, the same layout writeSpawnData sends and both readers expect.
		tag.func_74782_a(NBTHelper.NBT_MM, nbt);
	}
	
	public void writeDataToNBT(NBTTagCompound nbt){
		nbt.func_74768_a(NBTHelper.NBT_TIME, this.lifeTime);
		nbt.func_74768_a(NBTHelper.NBT_MAX_TIME, this.maxLifeTime);
		nbt.func_74768_a(EffectParticleMM.NBT_PARTICLE_ZEROTIME, this.zeroTime);
		MundusMagicus.nbtHelper.saveSpreadsToNBT(nbt, spreads);
		
		NBTTagCompound nbtTarget = new NBTTagCompound();
		if(this.target != null){
			// Type 1 stores block coordinates, type 2 an entity id; a target of any other type
			// leaves nbtTarget without a type.
			if(this.target.type == EnumTargetType.BLOCK){
				nbtTarget.func_74774_a(NBTHelper.NBT_TYPE, (byte)1);
				nbtTarget.func_74768_a(NBTHelper.NBT_POS_X, this.target.getX());
				nbtTarget.func_74768_a(NBTHelper.NBT_POS_Y, this.target.getY());
				nbtTarget.func_74768_a(NBTHelper.NBT_POS_Z, this.target.getZ());
			}
			if(this.target.type == EnumTargetType.ENTITY_LIVING || this.target.type == EnumTargetType.PLAYER){
				nbtTarget.func_74774_a(NBTHelper.NBT_TYPE, (byte)2);
				nbtTarget.func_74768_a(NBTHelper.NBT_ENTITY_ID, this.target.entityLivingBase.func_145782_y());
			}
		}else{
			if(this.targetEntityID != -1){
				nbtTarget.func_74774_a(NBTHelper.NBT_TYPE, (byte)2);
				nbtTarget.func_74768_a(NBTHelper.NBT_ENTITY_ID, this.targetEntityID);
			}else{
				// With neither a target nor an id, func_70106_y is called and nbtTarget is still
				// written empty.
				this.func_70106_y();
			}
		}
		nbt.func_74782_a(NBTHelper.NBT_TARGET, nbtTarget);
	}
	
	public void readDataFromNBT(NBTTagCompound nbt){
		this.lifeTime = nbt.func_74762_e(NBTHelper.NBT_TIME);
		this.maxLifeTime = nbt.func_74762_e(NBTHelper.NBT_MAX_TIME);
		this.zeroTime = nbt.func_74762_e(EffectParticleMM.NBT_PARTICLE_ZEROTIME);
		this.spreads = MundusMagicus.nbtHelper.loadSpreadsFromNBT(nbt);
		
		NBTTagCompound nbtTarget = nbt.func_74775_l(NBTHelper.NBT_TARGET);
		byte targetType = nbtTarget.func_74771_c(NBTHelper.NBT_TYPE);
		
		// Any type other than 1 or 2, such as a compound written without a type, leads to
		// func_70106_y.
		if(targetType == 1){
			int x = nbtTarget.func_74762_e(NBTHelper.NBT_POS_X);
			int y = nbtTarget.func_74762_e(NBTHelper.NBT_POS_Y);
			int z = nbtTarget.func_74762_e(NBTHelper.NBT_POS_Z);
			this.target = new Target(this.field_70170_p, x, y, z);
		}else{
			if(targetType == 2){
				// Only the id is stored here; getTarget resolves it later unless target is already
				// set.
				this.targetEntityID = nbtTarget.func_74762_e(NBTHelper.NBT_ENTITY_ID);
			}else{
				this.func_70106_y();
			}
		}
	}
	
	@Override
	public void writeSpawnData(ByteBuf buffer){
		NBTTagCompound tag = new NBTTagCompound();
		NBTTagCompound nbt = new NBTTagCompound();
		
		this.writeDataToNBT(nbt);
		
		tag.func_74782_a(NBTHelper.NBT_MM, nbt);
		
		ByteBufUtils.writeTag(buffer, tag);
	}
	
	@Override
	public void readSpawnData(ByteBuf additionalData){
		NBTTagCompound tag = ByteBufUtils.readTag(additionalData);
		
		if(tag.func_74764_b(NBTHelper.NBT_MM)){
			NBTTagCompound nbt = tag.func_74775_l(NBTHelper.NBT_MM);
			this.readDataFromNBT(nbt);
		}else{
			this.func_70106_y();
		}
	}
	
}
