/*
 * Spell effect that, when resolved, spawns an EntityParticleMM at the target and hands it this
 * effect's lifetime, zeroTime and spread list. Its settings round-trip through saveToNBT and
 * loadFromNBT, which share the ZeroTime key with EntityParticleMM, and clone deep-copies the
 * spreads.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.particle.EntityParticleMM;
import de.brineza.mundusmagicus.spell.particle.ParticleSpread;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EffectParticleMM extends Effect{
	
	public static final String NBT_PARTICLE_LIFETIME = "LifeTime";
	public static final String NBT_PARTICLE_ZEROTIME = "ZeroTime";
	
	public int entityLifeTime;
	public int zeroTime;
	/**
	 * Passed to each spawned entity by reference, not copied, so every entity spawned by this
	 * effect shares these ParticleSpread objects.
	 */
	public ParticleSpread[] spreads;
	
	public EffectParticleMM(int lifeTime, int zeroTime, ParticleSpread[] spreads){
		this.entityLifeTime = lifeTime;
		this.spreads = spreads;
		this.zeroTime = zeroTime;
	}
	
	/**
	 * Leaves every field unset, with spreads null, until loadFromNBT fills them.
	 */
	public EffectParticleMM(){
		
	}
	
	@Override
	public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper){
		// Nothing is spawned unless sender.world.field_72995_K is true; the entity is built for,
		// placed at and passed to target.world.
		if(sender.world.field_72995_K){
			EntityParticleMM entity = new EntityParticleMM(target.world, target, this.entityLifeTime, this.zeroTime, this.spreads);
			entity.field_70165_t = target.getDoubleX();
			entity.field_70163_u = target.getDoubleY();
			entity.field_70161_v = target.getDoubleZ();
			entity.field_70125_A = target.getRotationPitch();
			entity.field_70177_z = target.getRotationYaw();
			target.world.func_72838_d(entity);
		}
	}
	
	@Override
	public ItemStack createRandomItem(Random random){
		// random is ignored; the result is whatever itemPage.set returns for a fresh itemPage
		// stack and this effect.
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}

	@Override
	public String getName(){
		return "E Particle Effect";
	}

	@Override
	public void saveToNBT(NBTTagCompound nbt){
		nbt.func_74768_a(NBT_PARTICLE_LIFETIME, this.entityLifeTime);
		nbt.func_74768_a(NBT_PARTICLE_ZEROTIME, this.zeroTime);
		MundusMagicus.nbtHelper.saveSpreadsToNBT(nbt, spreads);
	}

	@Override
	public void loadFromNBT(NBTTagCompound nbt){
		this.entityLifeTime = nbt.func_74762_e(NBT_PARTICLE_LIFETIME);
		this.zeroTime = nbt.func_74762_e(NBT_PARTICLE_ZEROTIME);
		this.spreads = MundusMagicus.nbtHelper.loadSpreadsFromNBT(nbt);
	}
	
	@Override
	public Effect clone(){
		// cloneArray clones each spread, so spreads must be non-null, which the no-arg constructor
		// does not ensure before loading.
		return new EffectParticleMM(this.entityLifeTime, this.zeroTime, ParticleSpread.cloneArray(this.spreads));
	}
	
}
