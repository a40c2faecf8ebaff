/*
 * Abstract base for spell effects. A caller passes an array of targets to resolve, and the base
 * loop applies the single-target resolve to each element in order, so subclasses only write the
 * per-target step. Subclasses also supply NBT save and load, a display name, a clone and a random
 * page item. createAllItems returns a one-element list holding a page set to this effect and
 * passed through func_151001_c with getName.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public abstract class Effect
{
	public void resolve(Target self, Target sender, Target[] targets, SpellHolderHelper holder)
	{
        for(Target target : targets)
		{
			this.resolve(self, sender, target, holder);
		}
	}
	
	public abstract void resolve(Target self, Target sender, Target target, SpellHolderHelper holder);
	
	public abstract ItemStack createRandomItem(Random random);
	
	public List<ItemStack> createAllItems()
	{
		List<ItemStack> list = new ArrayList<ItemStack>();
		list.add(MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this).func_151001_c(this.getName()));
		return list;
	}
	
	public abstract void saveToNBT(NBTTagCompound nbt);
	
	public abstract void loadFromNBT(NBTTagCompound nbt);
	
	public abstract String getName();
	
	public boolean usesRenderTick()
	{
		return false;
	}
	
	public Variable[] getAllVars()
	{
		return new Variable[] {};
	}

	@Override
	public abstract Effect clone();
	
	/**
	 * Calls clone on each element and keeps the same length and order as the input; a null element
	 * makes the clone call throw.
	 */
	public static Effect[] cloneArray(Effect[] oldEffects)
	{
		Effect[] newEffects = new Effect[oldEffects.length];
		
		for(int i = 0; i < newEffects.length; ++i)
		{
			newEffects[i] = oldEffects[i].clone();			
		}
		
		return newEffects;
	}
}
