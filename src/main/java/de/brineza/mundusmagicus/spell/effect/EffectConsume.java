/*
 * Ignores all three targets and calls consume on the spell holder helper once for each resolved
 * target. Resolving against an array of n targets through the base loop therefore consumes n
 * times. It has no variables, so the NBT methods are empty and clone makes a new instance.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EffectConsume extends Effect
{
	public EffectConsume()
	{
	}

	@Override
	public void resolve(Target self, Target sender, Target target, SpellHolderHelper holder)
	{
		holder.consume();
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
		return new EffectConsume();
	}

	@Override
	public ItemStack createRandomItem(Random random)
	{
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Consume";
	}
}
