/*
 * Integer spell parameter stepped by steps, lowered by stepsUpgrade on each upgrade, and saved as
 * three ints.
 */
package de.brineza.mundusmagicus.spell.var;

import net.minecraft.nbt.NBTTagCompound;

public class VariableInteger extends Variable<Integer>
{
	
	public static final String NBT_VALUE = "Value";
	public static final String NBT_STEPS = "Steps";
	public static final String NBT_UPGRADE_STEPS = "UpgradeSteps";
	
	public int steps, stepsUpgrade;
	
	public VariableInteger()
	{
		
	}
	
	public VariableInteger(int start)
	{
		this("", "", "", start);
	}
	
	public VariableInteger(String name, String description, String nbtKey)
	{
		super(name, description, nbtKey);
		// Both steps default to 1 here; the six-argument constructor replaces them afterwards.
		steps = 1;
		stepsUpgrade = 1;
	}
	
	public VariableInteger(String name, String description, String nbtKey, int start)
	{
		this(name, description, nbtKey);
		this.variable = start;
	}
	
	public VariableInteger(String name, String description, String nbtKey, int start, int steps, int stepsU)
	{
		this(name, description, nbtKey, start);
		this.steps = steps;
		this.stepsUpgrade = stepsU;
	}
	
	@Override
	public Integer plus()
	{
		// Plain int arithmetic, so stepping past Integer.MAX_VALUE wraps to negative values
		// without error.
		return variable += steps;
	}
	
	@Override
	public Integer minus()
	{
		return variable -= steps;
	}
	
	@Override
	public Integer getVar()
	{
		return variable;
	}
	
	@Override
	public Integer upgradeVar()
	{
		// With the defaults, a start of 1 becomes -2 after upgradeVar(3).
		return variable -= stepsUpgrade;
	}
	
	@Override
	public Integer getDefault()
	{
		return 1;
	}
	
	@Override
	public void saveToNBT(NBTTagCompound nbt)
	{
		nbt.func_74768_a(NBT_VALUE, this.getVar());
		nbt.func_74768_a(NBT_STEPS, this.steps);
		nbt.func_74768_a(NBT_UPGRADE_STEPS, this.stepsUpgrade);
	}
	
	@Override
	public void loadFromNBT(NBTTagCompound nbt)
	{
		// Load replaces the value and both step sizes; name, description and nbtKey are not stored
		// and stay as constructed.
		this.variable = nbt.func_74762_e(NBT_VALUE);
		this.steps = nbt.func_74762_e(NBT_STEPS);
		this.stepsUpgrade = nbt.func_74762_e(NBT_UPGRADE_STEPS);
	}
	
	@Override
	public String getShownString()
	{
		return String.valueOf(this.getVar());
	}

}
