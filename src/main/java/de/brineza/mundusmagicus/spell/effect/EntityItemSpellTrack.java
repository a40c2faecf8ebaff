/*
 * A spell item entity that steers itself toward a target on every tick. The target is either a
 * Target held directly or, after loading from NBT, a stored entity id that getTarget turns into a
 * Target once the world returns a living entity for it. track sets the motion from the current
 * position toward the target at the stored speed. The NBT methods save the target either as block
 * coordinates or as an entity id.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.NBTHelper;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class EntityItemSpellTrack extends EntityItemSpell
{
	/**
	 * Resolved target. While it is null, getTarget tries to build it from targetEntityID.
	 */
	public Target target;
	
	/**
	 * Entity id read from NBT and not yet resolved into target; -1 means there is none.
	 */
	private int targetEntityID;
	
	public EntityItemSpellTrack(World world)
	{
		super(world);
	}
	
	public EntityItemSpellTrack(World world, EntityLivingBase sender, Spell[] spells, Target owner, Target target, double speed)
	{
		super(world, sender, spells, owner, speed, 0F);
		this.target = target;
		// Aims the first velocity at the target at once instead of waiting for the first tick.
		track();
	}
	
	public Target getTarget()
	{
		if(this.target != null)
		{
			return this.target;
		}
		else
		{
			if(this.targetEntityID == -1)
			{
				return null;
			}
			Entity entity = field_70170_p.func_73045_a(this.targetEntityID);
			// Only living entities are accepted. A missing or non-living entity leaves target
			// null, so the lookup is tried again on the next call.
			if(entity != null && entity instanceof EntityLivingBase)
			{
				this.target = new Target((EntityLivingBase)entity);
				return this.target;
			}
		}
		return null;
	}
	
	protected void initMM()
	{
		super.initMM();
		this.targetEntityID = -1;
		this.target = null;
	}
	
	public void func_70071_h_()
	{
		// Re-aims after the parent update on every tick, so the motion follows a target that
		// moves.
		super.func_70071_h_();
		this.track();
	}
	
	public void track()
	{
		this.getTarget();
		if(this.target != null)
		{
			double x1 = this.field_70165_t;
			double y1 = this.field_70163_u;
			double z1 = this.field_70161_v;
			double x2 = this.target.getDoubleX();
			double y2 = this.target.getDoubleY2();
			double z2 = this.target.getDoubleZ();
			double x = x2 - x1;
			double y = y2 - y1;
			double z = z2 - z1;
			
			// Squared distance. At zero the entity is exactly on the target point, no direction
			// exists, and the current motion is left unchanged.
			double temp = x * x + y * y + z * z;
			if(temp != 0D)
			{
				// Scales the offset to unit length and then to speed. For example, an offset of
				// (3, 0, 4) has length 5, and with speed 0.5 the motion becomes (0.3, 0, 0.4).
				temp = 1.0F / MathHelper.func_76133_a(temp);
				this.field_70159_w = x * speed * temp;
				this.field_70181_x = y * speed * temp;
				this.field_70179_y = z * speed * temp;
				this.adjustRotationToDirection();
			}
		}
	}
	
	public void writeDataToNBT(NBTTagCompound nbt)
	{
		super.writeDataToNBT(nbt);
		
		NBTTagCompound nbtTarget = new NBTTagCompound();
		if(this.target != null)
		{
			// Type byte 1 marks block coordinates and 2 marks an entity id; readDataFromNBT checks
			// the same values.
			if(this.target.type == EnumTargetType.BLOCK)
			{
				nbtTarget.func_74774_a(NBTHelper.NBT_TYPE, (byte)1);
				nbtTarget.func_74768_a(NBTHelper.NBT_POS_X, this.target.getX());
				nbtTarget.func_74768_a(NBTHelper.NBT_POS_Y, this.target.getY());
				nbtTarget.func_74768_a(NBTHelper.NBT_POS_Z, this.target.getZ());
			}
			if(this.target.type == EnumTargetType.ENTITY_LIVING || this.target.type == EnumTargetType.PLAYER)
			{
				nbtTarget.func_74774_a(NBTHelper.NBT_TYPE, (byte)2);
				nbtTarget.func_74768_a(NBTHelper.NBT_ENTITY_ID, this.target.entityLivingBase.func_145782_y());
			}
		}
		else
		{
			// A target still unresolved after a load writes its stored id back unchanged. With no
			// id either, the entity is marked dead and an empty target tag is saved.
			if(this.targetEntityID != -1)
			{
				nbtTarget.func_74774_a(NBTHelper.NBT_TYPE, (byte)2);
				nbtTarget.func_74768_a(NBTHelper.NBT_ENTITY_ID, this.targetEntityID);
			}
			else
			{
				this.func_70106_y();
			}
		}
		
		nbt.func_74782_a(NBTHelper.NBT_TARGET, nbtTarget);
	}
	
	public void readDataFromNBT(NBTTagCompound nbt)
	{
		super.readDataFromNBT(nbt);
		
		NBTTagCompound nbtTarget = nbt.func_74775_l(NBTHelper.NBT_TARGET);
		byte targetType = nbtTarget.func_74771_c(NBTHelper.NBT_TYPE);
		if(targetType == 1)
		{
			int x = nbtTarget.func_74762_e(NBTHelper.NBT_POS_X);
			int y = nbtTarget.func_74762_e(NBTHelper.NBT_POS_Y);
			int z = nbtTarget.func_74762_e(NBTHelper.NBT_POS_Z);
			this.target = new Target(this.field_70170_p, x, y, z);
		}
		else if(targetType == 2)
		{
			// Only the id is kept here; getTarget resolves it on a later call.
			this.targetEntityID = nbtTarget.func_74762_e(NBTHelper.NBT_ENTITY_ID);
		}
		else
		{
			// Any other type, including 0 from an absent tag, marks the entity dead.
			this.func_70106_y();
		}
	}
}
