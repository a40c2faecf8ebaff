/*
 * Pushes a living target away from the sender horizontally and lifts it. resolve halves the
 * target's three velocity fields. It then subtracts the unit vector from target toward sender,
 * scaled by 4 * strength, and adds 4 * strength to field_70181_x, capped near 0.4. Strength is
 * read directly from its variable field. createRandomItem picks one of 4, 8, 12, 16 or 20 before
 * writing the effect onto a page.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableFloat;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;

public class EffectKnockback extends Effect
{
	public static final String	NBT_KNOCKBACK_STRENGTH	= "KnockbackStrength";
	
	public VariableFloat strength;
	
	public EffectKnockback(VariableFloat strength)
	{
		this.strength = strength;
		this.strength.setStrings("Knockback Strength", "The Knockback Strength", NBT_KNOCKBACK_STRENGTH);
	}
	
	public EffectKnockback(float strength)
	{
		this(new VariableFloat(strength));
	}
	
	public EffectKnockback()
	{
		this(1.0F);
	}
	
	@Override
	public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
	{
		if (target.type.isLivingEntity)
		{
			// Checked after the target type, so a non-living target returns before sender is
			// inspected; a null sender gives no push.
			if (sender == null)
			{
				return;
			}
			
			double x1 = sender.getDoubleX();
			double z1 = sender.getDoubleZ();
			
			double x2 = target.getDoubleX();
			double z2 = target.getDoubleZ();
			
			// x1 and z1 now point from target to sender, which is why they are subtracted below to
			// push the other way.
			x1 -= x2;
			z1 -= z2;
			
			// A zero difference on an axis is replaced by a random value from
			// sender.world.field_73012_v, so that axis gets a random share of the push instead of
			// none.
			if (x1 == 0)
			{
				x1 = sender.world.field_73012_v.nextDouble();
			}
			
			if (z1 == 0)
			{
				z1 = sender.world.field_73012_v.nextDouble();
			}
			
			target.entityLivingBase.field_70160_al = true;
			
			float length = MathHelper.func_76133_a(x1 * x1 + z1 * z1);
			
			// A negative strength reverses the horizontal push toward the sender and lowers
			// field_70181_x instead of raising it.
			float factor = 0.4F * this.strength.variable;
			
			target.entityLivingBase.field_70159_w /= 2;
			target.entityLivingBase.field_70181_x /= 2;
			target.entityLivingBase.field_70179_y /= 2;
			
			// Example: sender at (0,0) and target at (3,4) give (-3,-4) and length 5. At strength 1
			// the push is then +2.4 on x and +3.2 on z, added to the halved old values.
			target.entityLivingBase.field_70159_w -= 10 * x1 / length * factor;
			target.entityLivingBase.field_70181_x += 10 * factor;
			target.entityLivingBase.field_70179_y -= 10 * z1 / length * factor;
			
			// At strength 1, adding 10 * 0.4 = 4 always reaches this cap unless the halved old value
			// was below -3.6. 0.4000000059604645 is the float 0.4F widened to double.
			if (target.entityLivingBase.field_70181_x > 0.4000000059604645D)
			{
				target.entityLivingBase.field_70181_x = 0.4000000059604645D;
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
		return new Variable[] {this.strength};
	}
	
	@Override
	public Effect clone()
	{
		return new EffectKnockback(this.strength.variable);
	}
	
	@Override
	public ItemStack createRandomItem(Random random)
	{
		// nextInt(5) gives 0 to 4, so strength is 4, 8, 12, 16 or 20. At 4 the horizontal push is
		// 16, and the vertical add of 16 reaches the cap unless the halved old value was below
		// -15.6.
		this.strength.variable = (float) (random.nextInt(5) * 4 + 4);
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Knockback";
	}
}
