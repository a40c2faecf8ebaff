/*
 * Puts the spell holder on cooldown for the self target and passes the tick count unchanged, where
 * EffectCooldown scales seconds by 20. The force flag and the tick count are exposed through
 * getAllVars. The constructor only sets their labels and NBT keys, and saveToNBT and loadFromNBT
 * store nothing themselves.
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

public class EffectCooldownSmall extends Effect
{
	public static final String NBT_COOLDOWN = "CooldownTicks";
	public static final String NBT_FORCE = "ForceOnCooldown";
	
	public VariableBoolean force;
	public VariableInteger cooldown;
	
	public EffectCooldownSmall(boolean force, int cooldown)
	{
		this(new VariableBoolean(force), new VariableInteger(cooldown));
	}
	
	public EffectCooldownSmall(VariableBoolean force, VariableInteger cooldown)
	{
		this.force = force;
		this.force.setStrings("Force the Cooldown", " even if already on Cooldown", NBT_FORCE);
		this.cooldown = cooldown;
		this.cooldown.setStrings("Cooldown", "Cooldown in Ticks: 20 = 1 Second", NBT_COOLDOWN);
	}
	
	public EffectCooldownSmall()
	{
		// 100 ticks is 5 seconds at the 20-per-second rate given in the variable's description.
		this(false, 100);
	}

	@Override
	public void resolve(Target self, Target sender, Target target, SpellHolderHelper holder)
	{
		holder.setOnCooldown(self, this.force.getVar(), this.cooldown.getVar());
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
		// Building from the raw values gives the copy its own Variable objects.
		return new EffectCooldownSmall(this.force.variable, this.cooldown.variable);
	}

	@Override
	public ItemStack createRandomItem(Random random)
	{
		this.force.variable = false;
		// Random pages always get a fixed 10-tick cooldown with force off, and the Random argument
		// is not used.
		this.cooldown.variable = 10;
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Cooldown Small";
	}
}
