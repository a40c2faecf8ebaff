/*
 * Double spell parameter moved up and down by steps and lowered by stepsUpgrade on each upgrade;
 * the value and both step sizes are saved and loaded together.
 */
package de.brineza.mundusmagicus.spell.var;

import net.minecraft.nbt.NBTTagCompound;

public class VariableDouble extends Variable<Double>
{
	
	public static final String NBT_VALUE = "Value";
	public static final String NBT_STEPS = "Steps";
	public static final String NBT_UPGRADE_STEPS = "UpgradeSteps";
	
	public double steps, stepsUpgrade;
	
	public VariableDouble()
	{
		
	}
	
	public VariableDouble(String name, String description, String nbtKey)
	{
		super(name, description, nbtKey);
		// The longer constructors reach here first and then overwrite these 0.1 defaults with
		// their own arguments.
		steps = 0.1d;
		stepsUpgrade = 0.1d;
	}
	
	public VariableDouble(double start)
	{
		this("", "", "", start);
	}
	
	public VariableDouble(double start, double steps, double stepsU)
	{
		this("", "", "", start, steps, stepsU);
	}
	
	public VariableDouble(String name, String description, String nbtKey, double start)
	{
		this(name, description, nbtKey);
		this.variable = start;
	}
	
	public VariableDouble(String name, String description, String nbtKey, double start, double steps, double stepsU)
	{
		this(name, description, nbtKey, start);
		this.steps = steps;
		this.stepsUpgrade = stepsU;
	}
	
	@Override
	public Double plus()
	{
		return variable += steps;
	}
	
	@Override
	public Double minus()
	{
		return variable -= steps;
	}
	
	@Override
	public Double getVar()
	{
		return variable;
	}
	
	@Override
	public Double upgradeVar()
	{
		// Upgrading subtracts, so with the defaults 1.0 falls to about 0.7 after upgradeVar(3).
		return variable -= stepsUpgrade;
	}
	
	@Override
	public Double getDefault()
	{
		return 1.0d;
	}
	
	@Override
	public void saveToNBT(NBTTagCompound nbt)
	{
		nbt.func_74780_a(NBT_VALUE, this.getVar());
		nbt.func_74780_a(NBT_STEPS, this.steps);
		nbt.func_74780_a(NBT_UPGRADE_STEPS, this.stepsUpgrade);
	}
	
	@Override
	public void loadFromNBT(NBTTagCompound nbt)
	{
		this.variable = nbt.func_74769_h(NBT_VALUE);
		this.steps = nbt.func_74769_h(NBT_STEPS);
		// Only the three numbers are read; name, description and nbtKey stay as constructed.
		this.stepsUpgrade = nbt.func_74769_h(NBT_UPGRADE_STEPS);
	}
	
	@Override
	public String getShownString()
	{
		// One decimal in the default locale, so an inexact 0.7000000000000001 displays as 0.7.
		return String.format("%.1f", this.getVar());
	}

}
