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

public class EffectAntiKnockback extends Effect
{
	public static final String NBT_KNOCKBACK_STRENGTH = "KnockbackStrength";
	
	public VariableFloat strength;
	
	public EffectAntiKnockback(VariableFloat strength)
	{
		this.strength = strength;
		this.strength.setStrings("Knockback Strength", "The Knockback Strength", NBT_KNOCKBACK_STRENGTH);
	}
	
	public EffectAntiKnockback(float strength)
	{
		this(new VariableFloat(strength));
	}
	
	public EffectAntiKnockback()
	{
		this(1);
	}

	@Override
	public void resolve(Target self, Target sender, Target target, SpellHolderHelper holder)
	{
		if(target.type.isLivingEntity)
		{
			// Only the x and z offsets from sender to target feed the push. Height difference is
			// ignored.
			double xDiff = target.getDoubleX() - sender.getDoubleX();
			double zDiff = target.getDoubleZ() - sender.getDoubleZ();
			
			// A target at the sender's x and z has no direction to be pulled in.
			if(xDiff == 0 && zDiff == 0)
			{
				return;
			}
            
			target.entityLivingBase.field_70160_al = true;
            float length = MathHelper.func_76133_a(xDiff * xDiff + zDiff * zDiff);
            float factor = 0.4F * this.strength.variable;
            // Velocity on all three axes is halved first, so the push below adds to half of the
            // old motion.
            target.entityLivingBase.field_70159_w /= 2.0D;
            target.entityLivingBase.field_70181_x /= 2.0D;
            target.entityLivingBase.field_70179_y /= 2.0D;
            // With factor = 0.4 at strength 1, each horizontal axis loses 4 * diff / length. The
            // push therefore runs against the sign of the sender-to-target offset.
            target.entityLivingBase.field_70159_w -= 10D * xDiff / length * factor;
            target.entityLivingBase.field_70181_x += 10D * factor;
            target.entityLivingBase.field_70179_y -= 10D * zDiff / length * factor;

            // At strength 1 the vertical gain is 10 * 0.4 = 4.0, so the cap usually wins. For
            // example, 0.1 halves to 0.05, plus 4.0 is 4.05, which is clamped to 0.4.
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
		return new EffectAntiKnockback(this.strength.variable);
	}

	@Override
	public ItemStack createRandomItem(Random random)
	{
		// Picks 4, 8, 12, 16 or 20 and writes it into this instance's variable before the page is
		// built.
		this.strength.variable = (float) (4 + random.nextInt(5) * 4);
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}

	@Override
	public String getName()
	{
		return "E Anti Knockback";
	}
}
