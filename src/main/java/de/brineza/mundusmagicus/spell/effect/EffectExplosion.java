/*
 * For each target, calls func_72876_a on the sender's world at the target's x, getDoubleY2 and z,
 * with the configured strength, a null first argument and true as the last argument. Strength is a
 * VariableFloat that defaults to 3 and is exposed through getAllVars, and the NBT methods store
 * nothing.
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

public class EffectExplosion extends Effect
{
	public static final String NBT_STRENGTH = "Strength";
	
	public VariableFloat strength;
	
	public EffectExplosion(VariableFloat strength)
	{
		this.strength = strength;
		this.strength.setStrings("Strength", "Explosion Strength", NBT_STRENGTH);
	}
	
	public EffectExplosion(float strength)
	{
		this(new VariableFloat(strength));
	}
	
	public EffectExplosion()
	{
		this(3F);
	}

	@Override
	public void resolve(Target self, Target sender, Target target, SpellHolderHelper holder)
	{
        // The sender's world is used for every target, and there is no target-type check, so every
        // target type gets the call.
        sender.getWorld().func_72876_a(null, target.getDoubleX(), target.getDoubleY2(), target.getDoubleZ(), this.strength.variable, true);
	}

	@Override
	public ItemStack createRandomItem(Random random)
	{
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}

	@Override
	public Variable[] getAllVars()
	{
		return new Variable[] {this.strength};
	}

	@Override
	public String getName()
	{
		return "E Explosion";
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
	public Effect clone()
	{
		return new EffectExplosion(this.strength.variable);
	}
}
