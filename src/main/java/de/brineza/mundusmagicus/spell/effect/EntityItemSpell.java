package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.NBTHelper;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

/**
 * The skillshot: a throwable without gravity that carries spells and sends them its tick and
 * impact activations, with itself as the sender.
 */
public class EntityItemSpell extends EntityThrowable implements IEntityAdditionalSpawnData
{
	public Spell[] spells;
	public int cooldown;
	public int[] values;
	public double speed;
	/**
	 * Not saved. After loading it is null and the spells get the sender as their owner.
	 */
	public Target owner;
	/**
	 * What it hit last, read by DetectorEntityImpact.
	 */
	public RayTraceResult impact;
	
	public EntityItemSpell(World world)
	{
		super(world);
		this.initMM();
	}
	
	public EntityItemSpell(World world, EntityLivingBase thrower, Spell[] spells, Target owner, double speed, float inaccuracy)
	{
		super(world, thrower);
		this.initMM();
		this.spells = spells;
		this.owner = owner;
		this.speed = speed;
		this.func_184538_a(thrower, thrower.field_70125_A, thrower.field_70177_z, 0.0F, (float) speed, inaccuracy);
	}
	
	/**
	 * Sets the defaults. Called by both constructors before the fields get their values.
	 */
	protected void initMM()
	{
		this.spells = new Spell[0];
		this.cooldown = 0;
		this.values = new int[SpellHolderHelper.maxValueIndex];
	}
	
	@Override
	public void func_70071_h_()
	{
		// The throwable moves first and may hit something, which can consume it.
		super.func_70071_h_();
		
		if (!this.field_70128_L)
		{
			if (this.cooldown > 0)
			{
				--this.cooldown;
			}
			
			SpellHolderHelper helper = new SpellHolderHelper(this);
			Target sender = new Target(this);
			Target owner = this.getOwner(sender);
			
			if (helper.tickReady(0))
			{
				helper.sendActivationAndResolve(new Activation(EnumActivationID.ENTITY_THROWABLE_TICK), owner, sender);
			}
			helper.sendActivationAndResolve(new Activation(EnumActivationID.ENTITY_THROWABLE_TICK_SMALL), owner, sender);
		}
	}
	
	@Override
	protected void func_70184_a(RayTraceResult result)
	{
		this.impact = result;
		
		Target sender = new Target(this);
		new SpellHolderHelper(this).sendActivationAndResolve(new Activation(EnumActivationID.ENTITY_THROWABLE_IMPACT), this.getOwner(sender), sender);
	}
	
	private Target getOwner(Target sender)
	{
		return this.owner != null ? this.owner : sender;
	}
	
	@Override
	protected float func_70185_h()
	{
		return 0.0F;
	}
	
	/**
	 * Points yaw and pitch along the motion.
	 */
	public void adjustRotationToDirection()
	{
		double horizontal = Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70179_y * this.field_70179_y);
		this.field_70177_z = (float) (Math.atan2(this.field_70159_w, this.field_70179_y) * 180.0D / Math.PI);
		this.field_70125_A = (float) (Math.atan2(this.field_70181_x, horizontal) * 180.0D / Math.PI);
	}
	
	@Override
	public void func_70037_a(NBTTagCompound nbt)
	{
		super.func_70037_a(nbt);
		
		// Without the mod's tag there are no spells, so the entity is removed.
		if (nbt.func_74764_b(NBTHelper.NBT_MM))
		{
			this.readDataFromNBT(nbt.func_74775_l(NBTHelper.NBT_MM));
		}
		else
		{
			this.func_70106_y();
		}
	}
	
	@Override
	public void func_70014_b(NBTTagCompound tag)
	{
		super.func_70014_b(tag);
		
		NBTTagCompound nbt = new NBTTagCompound();
		this.writeDataToNBT(nbt);
		tag.func_74782_a(NBTHelper.NBT_MM, nbt);
	}
	
	public void writeDataToNBT(NBTTagCompound nbt)
	{
		MundusMagicus.nbtHelper.saveSpellsToNBT(nbt, this.spells);
		nbt.func_74768_a(NBTHelper.NBT_COOLDOWN, this.cooldown);
		nbt.func_74780_a(NBTHelper.NBT_SPEED, this.speed);
		// Values go under keys "0" to n-1 inside Data, as PotionSpellHolder saves them.
		NBTTagCompound nbtValues = new NBTTagCompound();
		for (int i = 0; i < this.values.length; ++i)
		{
			nbtValues.func_74768_a("" + i, this.values[i]);
		}
		nbt.func_74782_a(NBTHelper.NBT_VALUE_DATA, nbtValues);
	}
	
	public void readDataFromNBT(NBTTagCompound nbt)
	{
		this.spells = MundusMagicus.nbtHelper.loadSpellsFromNBT(nbt);
		this.cooldown = nbt.func_74762_e(NBTHelper.NBT_COOLDOWN);
		this.speed = nbt.func_74769_h(NBTHelper.NBT_SPEED);
		this.values = new int[SpellHolderHelper.maxValueIndex];
		NBTTagCompound nbtValues = nbt.func_74775_l(NBTHelper.NBT_VALUE_DATA);
		for (int i = 0; i < this.values.length; ++i)
		{
			this.values[i] = nbtValues.func_74762_e("" + i);
		}
	}
	
	@Override
	public void writeSpawnData(ByteBuf buffer)
	{
		NBTTagCompound tag = new NBTTagCompound();
		NBTTagCompound nbt = new NBTTagCompound();
		
		this.writeDataToNBT(nbt);
		
		tag.func_74782_a(NBTHelper.NBT_MM, nbt);
		
		ByteBufUtils.writeTag(buffer, tag);
	}
	
	@Override
	public void readSpawnData(ByteBuf additionalData)
	{
		NBTTagCompound tag = ByteBufUtils.readTag(additionalData);
		
		if (tag.func_74764_b(NBTHelper.NBT_MM))
		{
			this.readDataFromNBT(tag.func_74775_l(NBTHelper.NBT_MM));
		}
		else
		{
			this.func_70106_y();
		}
	}
}
