/*
 * Deals amt damage to a living target through func_70097_a, choosing the DamageSource from the
 * owner. A missing or non-living owner gives DamageSource.field_76376_m. A player or living owner
 * gives a source built from it and passed through func_82726_p. Nothing happens when
 * sender.world.field_72995_K is true. createRandomItem overwrites amt with a random whole number
 * before writing this effect onto a page.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableFloat;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;

public class EffectInflictDamage extends Effect
{
	public static final String NBT_DMG_AMOUNT = "DamageAmount";
	
	/**
	 * Damage amount. resolve reads it through getVar, while clone and createRandomItem use the raw
	 * variable field.
	 */
	public VariableFloat amt;
	
	public EffectInflictDamage(float amt)
	{
		this(new VariableFloat(amt));
	}
	
	public EffectInflictDamage(VariableFloat amt)
	{
		this.amt = amt;
		this.amt.setStrings("Damage", "The Amount of Damage", NBT_DMG_AMOUNT);
	}
	
	public EffectInflictDamage()
	{
		this(1.0F);
	}
	
	@Override
	public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
	{
		// Damage is applied only where field_72995_K is false; the other side returns before any
		// target check.
		if (sender.world.field_72995_K)
		{
			return;
		}
		
		if (target.type.isLivingEntity)
		{
			// The null check comes first, so owner.type is never read on a null owner.
			if (owner == null || !owner.type.isLivingEntity)
			{
				target.entityLivingBase.func_70097_a(DamageSource.field_76376_m, this.amt.getVar());
				return;
			}
			else
			{
				// A living owner whose type is neither PLAYER nor ENTITY_LIVING falls through both
				// branches and deals no damage.
				if (owner.type == EnumTargetType.PLAYER)
				{
					target.entityLivingBase.func_70097_a(DamageSource.func_76365_a(owner.entityPlayer).func_82726_p(), this.amt.getVar());
					return;
				}
				else if (owner.type == EnumTargetType.ENTITY_LIVING)
				{
					target.entityLivingBase.func_70097_a(DamageSource.func_76358_a(owner.entityLivingBase).func_82726_p(), this.amt.getVar());
					return;
				}
			}
		}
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
		return new Variable[] {this.amt};
	}
	
	@Override
	public Effect clone()
	{
		// Copies the value into a fresh VariableFloat via the float constructor.
		return new EffectInflictDamage(this.amt.variable);
	}
	
	@Override
	public ItemStack createRandomItem(Random random)
	{
		// nextInt(10) yields 0 to 9, so amt becomes 1.0 to 10.0. This changes the current effect,
		// not a copy.
		this.amt.variable = (float) (random.nextInt(10) + 1);
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Damage";
	}
}
