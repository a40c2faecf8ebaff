/*
 * Makes a living target leap along a horizontal direction derived from its own field_70177_z and
 * field_70125_A, with degrees converted to radians. resolve halves the three velocity fields, adds
 * that direction scaled by 0.4 * strength, and adds 0.3 * strength to field_70181_x. This happens
 * only for positive strength and a non-zero direction, and only then are the dismount step, the
 * field_70143_R reset and field_70160_al applied. createRandomItem picks a strength of 1, 2 or 4.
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

public class EffectLeapLook extends Effect
{
	public static final String NBT_LEAP_STRENGTH = "LeapStrength";
	
	public VariableFloat strength;
	
	public EffectLeapLook(VariableFloat strength)
	{
		this.strength = strength;
		this.strength.setStrings("Leap Strength", "The Leap Strength", "Strength");
	}
	
	public EffectLeapLook(float strength)
	{
		this(new VariableFloat(strength));
	}
	
	public EffectLeapLook()
	{
		this(1.0F);
	}
	
	@Override
	public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
	{
		if (this.strength.getVar() > 0)
		{
			if (target.type.isLivingEntity)
			{
				final float factor = 0.4F;
				
				// Both components share the factor from field_70125_A times 0.4. Dividing by
				// length below cancels its size, so only its sign still affects the direction.
				double dirX = -MathHelper.func_76126_a(target.entityLivingBase.field_70177_z / 180.0F * (float) Math.PI) * MathHelper.func_76134_b(target.entityLivingBase.field_70125_A / 180.0F * (float) Math.PI) * factor;
				double dirZ = MathHelper.func_76134_b(target.entityLivingBase.field_70177_z / 180.0F * (float) Math.PI) * MathHelper.func_76134_b(target.entityLivingBase.field_70125_A / 180.0F * (float) Math.PI) * factor;
				
				// If both components are exactly zero, the leap is skipped entirely.
				if (dirX != 0 || dirZ != 0)
				{
					if (target.entityLivingBase.func_184218_aH())
					{
						target.entityLivingBase.func_184210_p();
						target.entityLivingBase.field_70137_T += 0.4D;
					}
					
					target.entityLivingBase.field_70143_R = 0;
					target.entityLivingBase.field_70160_al = true;
					
					// Horizontal length only, unlike EffectFly; the vertical boost is fixed
					// instead of coming from the direction.
					float length = MathHelper.func_76133_a(dirX * dirX + dirZ * dirZ);
					
					float speed = 0.4F;
					
					target.entityLivingBase.field_70159_w /= 2;
					target.entityLivingBase.field_70181_x /= 2;
					target.entityLivingBase.field_70179_y /= 2;
					
					target.entityLivingBase.field_70159_w += this.strength.getVar() * dirX / length * speed;
					// 0.75 * 0.4 gives 0.3 per unit of strength. At strength 2 the target gains
					// 0.8 horizontally and 0.6 vertically on top of its halved velocity.
					target.entityLivingBase.field_70181_x += this.strength.getVar() * 0.75D * speed;
					target.entityLivingBase.field_70179_y += this.strength.getVar() * dirZ / length * speed;
				}
			}
		}
	}
	
	@Override
	public ItemStack createRandomItem(Random random)
	{
		// Starts at 1 and doubles nextInt(3) times (0 to 2), giving 1, 2 or 4. This changes the
		// current effect, not a copy.
		this.strength.variable = 1.0F;
		int count = random.nextInt(3);
		for (int i = 0; i < count; i++)
		{
			this.strength.variable = this.strength.variable * 2;
		}
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Leap Look";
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
		return new EffectLeapLook(this.strength.variable);
	}
}
