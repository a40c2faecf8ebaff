/*
 * Launches a living target along the sender's func_70040_Z vector. resolve normalizes that vector
 * and writes it, times the speed variable and 0.4, straight into the target's three velocity
 * fields. The speed lives in a VariableDouble that the constructors label and getAllVars returns.
 * clone builds a fresh VariableDouble from its current value, and createRandomItem writes this
 * effect unchanged onto a new page stack.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableDouble;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

/**
 * Spell effect that sets a living target's velocity (field_70159_w, field_70181_x, field_70179_y)
 * along the sender's func_70040_Z vector, scaled by the speed variable.
 */
public class EffectFly extends Effect
{
	public static final String	NBT_SPEED	= "mundusmagicusFlySpeed";
	
	/**
	 * Speed scale. resolve reads it through getVar and does nothing unless the result is above
	 * zero. Every constructor path ends in the VariableDouble constructor, which labels it with
	 * NBT_SPEED.
	 */
	public VariableDouble modifier;
	
	public EffectFly(double modifier)
	{
		this(new VariableDouble(modifier));
	}
	
	public EffectFly(VariableDouble modifier)
	{
		this.modifier = modifier;
		this.modifier.setStrings("Speed", "The Flying Speed", NBT_SPEED);
	}
	
	public EffectFly()
	{
		this(1.0D);
	}
	
	@Override
	public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
	{
		// Zero or negative speed skips the whole effect, so the target keeps its velocity and
		// riding state.
		if (this.modifier.getVar() > 0)
		{
			if (target.type.isLivingEntity)
			{
				// get direction property values
				Vec3d vec = sender.entityLivingBase.func_70040_Z();
				double dirX = vec.field_72450_a;
				double dirY = vec.field_72448_b;
				double dirZ = vec.field_72449_c;
				
				// If both horizontal components are exactly zero, nothing happens at all.
				if (dirX != 0 || dirZ != 0)
				{
					if (target.entityLivingBase.func_184218_aH())
					{
						target.entityLivingBase.func_184210_p();
						target.entityLivingBase.field_70137_T += 0.4D;
					}
					
					target.entityLivingBase.field_70143_R = 0;
					target.entityLivingBase.field_70160_al = true;
					
					// Full 3D length, so the vertical part counts toward normalization. Vector
					// (0.6, 0, 0.8) has length 1 and, at speed 1, gives velocities 0.24, 0, 0.32,
					// so the resulting speed comes out as modifier * 0.4 whatever the vector's
					// size.
					float length = MathHelper.func_76133_a(dirX * dirX + dirY * dirY + dirZ * dirZ);
					
					float speed = 0.4F;
					
					target.entityLivingBase.field_70159_w /= 2;
					target.entityLivingBase.field_70181_x /= 2;
					target.entityLivingBase.field_70179_y /= 2;
					
					// Each field is assigned outright, so the new velocity depends only on the
					// direction and the speed.
					target.entityLivingBase.field_70159_w = this.modifier.getVar() * dirX / length * speed;
					target.entityLivingBase.field_70181_x = this.modifier.getVar() * dirY / length * speed;
					target.entityLivingBase.field_70179_y = this.modifier.getVar() * dirZ / length * speed;
				}
			}
		}
	}
	
	@Override
	public ItemStack createRandomItem(Random random)
	{
		// No randomization: the page receives this effect with whatever modifier it currently
		// holds.
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Fly";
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
		return new Variable[] {this.modifier};
	}
	
	@Override
	public Effect clone()
	{
		// Passes the raw value, so the double constructor wraps it in a new VariableDouble and the
		// clone does not share the original's variable object.
		return new EffectFly(this.modifier.variable);
	}
}
