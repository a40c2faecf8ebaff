/*
 * Wraps what a spell aims at: a block position or an entity (a spell item entity, a living entity
 * or a player), with type recording which constructor built it. Every getter branches on type.
 * BLOCK targets answer from stored coordinates and report zero rotation and motion. All other
 * types read live fields from entity, so their results follow the entity as it moves. equals,
 * hashCode and clone use the same split, matching entity targets by func_145782_y and block
 * targets by integer coordinates.
 */
package de.brineza.mundusmagicus.spell.target;

import de.brineza.mundusmagicus.spell.effect.EntityItemSpell;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class Target
{
	
	/**
	 * For entity targets this is copied from the entity's field_70170_p at construction and is not
	 * refreshed afterwards.
	 */
	public World world;
	public EnumTargetType type;
	/**
	 * Set only for BLOCK targets; entity targets leave these at zero and compute integers on
	 * demand in getX, getY and getZ.
	 */
	public int x,y,z;
	public double xD,yD,zD;
	/**
	 * Set for every type except BLOCK; of the typed fields below, only those matching the
	 * argument's class are filled, e.g. entityPlayer stays null for a plain living entity.
	 */
	public Entity entity;
	public EntityItemSpell entityItemSpell;
	public EntityLivingBase entityLivingBase;
	public EntityPlayer entityPlayer;
	
	public Target(EntityItemSpell entity)
	{
		this.type = EnumTargetType.SKILLSHOT;
		this.entity = entity;
		this.entityItemSpell = entity;
		this.world = this.entityItemSpell.field_70170_p;
	}
	
	public Target(EntityLivingBase entity)
	{
		// A player passed through this overload still becomes a PLAYER target, so clone can
		// rebuild any living target here.
		if(entity instanceof EntityPlayer)
		{
			this.entityPlayer = (EntityPlayer) entity;
			this.type = EnumTargetType.PLAYER;
		}
		else
		{
			this.type = EnumTargetType.ENTITY_LIVING;
		}
		this.entity = entity;
		this.entityLivingBase = entity;
		this.world = this.entityLivingBase.field_70170_p;
	}
	
	public Target(EntityPlayer entityPlayer)
	{
		this.entity = entityPlayer;
		this.entityPlayer = entityPlayer;
		this.entityLivingBase = this.entityPlayer;
		this.world = this.entityPlayer.field_70170_p;
		this.type = EnumTargetType.PLAYER;
	}
	
	public Target(World world,int x,int y,int z)
	{
		// The double coordinates point at the block centre, so block 3 gives 3.5.
		// The double constructor floors them back to x, y and z.
		this(world, x+0.5d, y+0.5d, z+0.5d);
	}
	
	public Target(World world,double x,double y,double z)
	{
		this.type = EnumTargetType.BLOCK;
		this.world = world;
		this.xD = x;
		this.yD = y;
		this.zD = z;
		// Example: (2.3, 5.9, -1.2) keeps those doubles and stores block 2, 5, -2, since flooring
		// moves negatives down.
		this.x = MathHelper.func_76128_c(x);
		this.y = MathHelper.func_76128_c(y);
		this.z = MathHelper.func_76128_c(z);
	}
	
	//basic stuff
	
	public float getRotationPitch()
	{
		if(this.type == EnumTargetType.BLOCK)
		{
			return 0;
		}
		return this.entity.field_70125_A;
	}
	
	public float getRotationYaw()
	{
		if(this.type == EnumTargetType.BLOCK)
		{
			return 0;
		}
		return this.entity.field_70177_z;
	}
	
	public int getX()
	{
		return this.type == EnumTargetType.BLOCK ? this.x : MathHelper.func_76128_c(this.entity.field_70165_t);
	}
	
	public int getY()
	{
		return this.type == EnumTargetType.BLOCK ? this.y : MathHelper.func_76128_c(this.entity.field_70163_u);
	}
	
	public int getZ()
	{
		return this.type == EnumTargetType.BLOCK ? this.z : MathHelper.func_76128_c(this.entity.field_70161_v);
	}
	
	public double getDoubleX()
	{
		return this.type == EnumTargetType.BLOCK ? this.xD : this.entity.field_70165_t;
	}
	
	public double getDoubleXM()
	{
		// The M variants add the matching motion field to the coordinate field; a block, having no
		// entity, returns its stored double.
		return this.type == EnumTargetType.BLOCK ? this.xD : this.entity.field_70165_t + this.entity.field_70159_w;
	}
	
	public double getDoubleY()
	{
		return this.type == EnumTargetType.BLOCK ? this.yD : this.entity.field_70163_u;
	}
	
	public double getDoubleYM()
	{
		return this.type == EnumTargetType.BLOCK ? this.yD : this.entity.field_70163_u + this.entity.field_70181_x;
	}
	
	public double getDoubleY2()
	{
		return this.type == EnumTargetType.BLOCK ? this.yD : this.entity.field_70163_u + this.entity.func_70047_e();
	}
	
	public double getDoubleYM2()
	{
		// Adds field_70181_x and half of field_70131_O to field_70163_u; with 64, -0.08 and 1.8
		// the result is 64 - 0.08 + 0.9 = 64.82.
		return this.type == EnumTargetType.BLOCK ? this.yD : this.entity.field_70163_u + this.entity.field_70181_x + this.entity.field_70131_O*0.5d;
	}
	
	public double getDoubleZ()
	{
		return this.type == EnumTargetType.BLOCK ? this.zD : this.entity.field_70161_v;
	}
	
	public double getDoubleZM()
	{
		return this.type == EnumTargetType.BLOCK ? this.zD : this.entity.field_70161_v + this.entity.field_70179_y;
	}
	
	public float getYaw(float defaultRot)
	{
		// Unlike getRotationYaw, a block target yields the caller's fallback rather than 0.
		return this.type == EnumTargetType.BLOCK ? defaultRot : this.entity.field_70177_z;
	}
	
	public float getPitch(float defaultRot)
	{
		return this.type == EnumTargetType.BLOCK ? defaultRot : this.entity.field_70125_A;
	}
	
	public double getMotionX()
	{
		return this.type == EnumTargetType.BLOCK ? 0d : this.entity.field_70159_w;
	}
	
	public double getMotionX2()
	{
		return this.type == EnumTargetType.BLOCK ? 0d : this.entity.field_70165_t - this.entity.field_70169_q;
	}
	
	public double getMotionY()
	{
		return this.type == EnumTargetType.BLOCK ? 0d : this.entity.field_70181_x;
	}
	
	public double getMotionY2()
	{
		return this.type == EnumTargetType.BLOCK ? 0d : this.entity.field_70163_u - this.entity.field_70167_r;
	}
	
	public double getMotionZ()
	{
		return this.type == EnumTargetType.BLOCK ? 0d : this.entity.field_70179_y;
	}
	
	public double getMotionZ2()
	{
		return this.type == EnumTargetType.BLOCK ? 0d : this.entity.field_70161_v - this.entity.field_70166_s;
	}
	
	public World getWorld()
	{
		return world;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if(obj instanceof Target)
		{
			Target o = (Target)obj;
			// Worlds are compared by reference and types must match exactly, so a SKILLSHOT target
			// never equals a living one.
			if(o.type == this.type && o.world == this.world)
			{
				if(this.type.isEntity)
				{
					// SKILLSHOT, PLAYER and ENTITY_LIVING all take this branch; distinct Entity
					// objects match when func_145782_y gives the same number.
					return this.entity.func_145782_y() == o.entity.func_145782_y();
				}
				else if(this.type == EnumTargetType.BLOCK)
				{
					// Only the floored integers count, so doubles 2.3 and 2.9 in one block are
					// equal.
					return
							this.x == o.x &&
							this.y == o.y &&
							this.z == o.z;
				}
			}
		}
		return false;
	}
	
	/**
	 * Matches equals: entity targets hash by the entity's id, block targets by their coordinates.
	 */
	@Override
	public int hashCode()
	{
		// Block hashing mixes with 31, e.g. (1, 2, 3) gives (31 + 2) * 31 + 3 = 1026.
		return this.type.isEntity ? this.entity.func_145782_y() : (this.x * 31 + this.y) * 31 + this.z;
	}
	
	@Override
	public Target clone()
	{
		if(this.type == EnumTargetType.BLOCK)
		{
			// Goes through the int constructor, so the copy's doubles become block centres: a
			// target built from 2.3 clones with xD 2.5.
			return new Target(this.getWorld(), this.getX(),this.getY(),this.getZ());
		}
		else if(this.type == EnumTargetType.SKILLSHOT)
		{
			return new Target(this.entityItemSpell);
		}
		else if(this.type.isLivingEntity)
		{
			// Covers PLAYER too; the EntityLivingBase constructor restores that type through its
			// instanceof check.
			return new Target(this.entityLivingBase);
		}
		else
		{
			return null;
		}
	}

}
