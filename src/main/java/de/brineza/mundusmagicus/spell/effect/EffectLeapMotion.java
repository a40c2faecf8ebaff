/*
 * Makes a living target leap along its current horizontal velocity. resolve reads field_70159_w
 * and field_70179_y, normalizes them and halves all three velocity fields. It then adds the
 * direction scaled by 0.4 * strength, plus 0.3 * strength on field_70181_x. Positive strength and
 * non-zero horizontal motion are both required. Only then are the dismount step, the field_70143_R
 * reset and field_70160_al applied. createRandomItem picks a strength of 1, 2 or 4, and clone
 * copies the value into a new VariableFloat.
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

public class EffectLeapMotion extends Effect
{
	public static final String NBT_LEAP_STRENGTH = "LeapStrength";
	
	public VariableFloat strength;
	
	public EffectLeapMotion(VariableFloat strength)
	{
		this.strength = strength;
		this.strength.setStrings("Leap Strength", "The Leap Strength", "Strength");
	}
	
	public EffectLeapMotion(float strength)
	{
		this(new VariableFloat(strength));
	}
	
	public EffectLeapMotion()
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
				// Captured before the halving below, so the direction comes from the unhalved
				// velocity.
				double motionX = target.entityLivingBase.field_70159_w;
				double motionZ = target.entityLivingBase.field_70179_y;
				
				// A target with no horizontal motion gets no leap at all.
				if (motionX != 0 || motionZ != 0)
				{
					if (target.entityLivingBase.func_184218_aH())
					{
						target.entityLivingBase.func_184210_p();
						target.entityLivingBase.field_70137_T += 0.4D;
					}
					
					target.entityLivingBase.field_70143_R = 0;
					target.entityLivingBase.field_70160_al = true;
					
					// Only the direction matters: a slow drift and a fast run get the same push
					// size, 0.4 * strength.
					float length = MathHelper.func_76133_a(motionX * motionX + motionZ * motionZ);
					
					float speed = 0.4F;
					
					target.entityLivingBase.field_70159_w /= 2;
					target.entityLivingBase.field_70181_x /= 2;
					target.entityLivingBase.field_70179_y /= 2;
					
					// Example: velocity 0.3 and -0.4 has length 0.5. At strength 1 the halved 0.15
					// and -0.2 become 0.39 and -0.52, and field_70181_x gains 0.3.
					target.entityLivingBase.field_70159_w += this.strength.getVar() * motionX / length * speed;
					target.entityLivingBase.field_70181_x += this.strength.getVar() * 0.75D * speed;
					target.entityLivingBase.field_70179_y += this.strength.getVar() * motionZ / length * speed;
				}
			}
		}
	}
	
	@Override
	public ItemStack createRandomItem(Random random)
	{
		// Doubling nextInt(3) times from 1 gives 1, 2 or 4, written into this effect before the
		// page is built.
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
		return "E Leap Motion";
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
		return new EffectLeapMotion(this.strength.variable);
	}
}
