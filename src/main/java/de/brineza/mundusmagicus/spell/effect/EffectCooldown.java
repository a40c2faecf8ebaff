/*
 * Puts the spell holder on cooldown for the self target, taking the duration in seconds and
 * converting it to ticks at 20 per second. Two variables, a force flag and the seconds count, are
 * exposed through getAllVars, and the constructor gives them their labels and NBT keys; saveToNBT
 * and loadFromNBT write nothing themselves. createRandomItem overwrites this instance's variables
 * before wrapping it in a page item.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableBoolean;
import de.brineza.mundusmagicus.spell.var.VariableInteger;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EffectCooldown extends Effect
{
	public static final String NBT_COOLDOWN = "CooldownSeconds";
	public static final String NBT_FORCE = "ForceOnCooldown";
	
	public VariableBoolean force;
	public VariableInteger cooldown;
	
	public EffectCooldown(boolean force, int cooldown)
	{
		this(new VariableBoolean(force), new VariableInteger(cooldown));
	}
	
	public EffectCooldown(VariableBoolean force, VariableInteger cooldown)
	{
		this.force = force;
		this.force.setStrings("Force the Cooldown", " even if already on Cooldown", NBT_FORCE);
		this.cooldown = cooldown;
		this.cooldown.setStrings("Cooldown", "Cooldown in Seconds", NBT_COOLDOWN);
	}
	
	public EffectCooldown()
	{
		this(false, 5);
	}

	@Override
	public void resolve(Target self, Target sender, Target target, SpellHolderHelper holder)
	{
		// The multiplication turns seconds into ticks: the default of 5 seconds becomes 100 ticks,
		// which matches EffectCooldownSmall's default.
		holder.setOnCooldown(self, this.force.getVar(), this.cooldown.getVar() * 20);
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
		return new Variable[] {this.force, this.cooldown};
	}
	
	@Override
	public Effect clone()
	{
		// Passing the raw values gives the copy new Variable objects instead of sharing the
		// original ones.
		return new EffectCooldown(this.force.variable, this.cooldown.variable);
	}

	@Override
	public ItemStack createRandomItem(Random random)
	{
		this.force.variable = false;
		// nextInt(16) gives 0 to 15, so the cooldown is an even number of seconds from 2 to 32.
		this.cooldown.variable = 2 + random.nextInt(16) * 2;
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Cooldown";
	}
}
