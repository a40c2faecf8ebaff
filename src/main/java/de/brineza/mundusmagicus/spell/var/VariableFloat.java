/*
 * Float spell parameter: plus and minus move the value by steps, each upgrade lowers it by
 * stepsUpgrade, and saving stores the value and both step sizes under fixed keys.
 */
package de.brineza.mundusmagicus.spell.var;

import net.minecraft.nbt.NBTTagCompound;

public class VariableFloat extends Variable<Float>
{
	
	public static final String NBT_VALUE = "Value";
	public static final String NBT_STEPS = "Steps";
	public static final String NBT_UPGRADE_STEPS = "UpgradeSteps";
	
	public float steps, stepsUpgrade;
	
	/**
	 * Leaves variable null and both steps 0, so loadFromNBT must run before plus, minus or
	 * upgradeVar, which unbox the value.
	 */
	public VariableFloat()
	{
		
	}
	
	public VariableFloat(String name, String description, String nbtKey)
	{
		super(name, description, nbtKey);
		steps = 0.1f;
		stepsUpgrade = 0.1f;
	}
	
	public VariableFloat(float start)
	{
		this("", "", "", start);
	}
	
	public VariableFloat(float start, float steps, float stepsU)
	{
		this("", "", "", start, steps, stepsU);
	}
	
	public VariableFloat(String name, String description, String nbtKey, float start)
	{
		this(name, description, nbtKey);
		this.variable = start;
	}
	
	public VariableFloat(String name, String description, String nbtKey, float start, float steps, float stepsU)
	{
		// Chains through the three-string constructor, whose 0.1f steps are replaced here.
		this(name, description, nbtKey, start);
		this.steps = steps;
		this.stepsUpgrade = stepsU;
	}
	
	@Override
	public Float plus()
	{
		return variable += steps;
	}
	
	@Override
	public Float minus()
	{
		return variable -= steps;
	}
	
	@Override
	public Float getVar()
	{
		return variable;
	}
	
	@Override
	public Float upgradeVar()
	{
		// Example: start 1.0f with stepsUpgrade 0.1f reaches roughly 0.7f after upgradeVar(3);
		// float rounding means the result is not exactly 0.7.
		return variable -= stepsUpgrade;
	}
	
	@Override
	public Float getDefault()
	{
		return 1.0f;
	}
	
	@Override
	public void saveToNBT(NBTTagCompound nbt)
	{
		nbt.func_74776_a(NBT_VALUE, this.getVar());
		nbt.func_74776_a(NBT_STEPS, this.steps);
		nbt.func_74776_a(NBT_UPGRADE_STEPS, this.stepsUpgrade);
	}
	
	@Override
	public void loadFromNBT(NBTTagCompound nbt)
	{
		this.variable = nbt.func_74760_g(NBT_VALUE);
		this.steps = nbt.func_74760_g(NBT_STEPS);
		this.stepsUpgrade = nbt.func_74760_g(NBT_UPGRADE_STEPS);
	}
	
	@Override
	public String getShownString()
	{
		// Rounds to one decimal for display while the stored float keeps full precision.
		return String.format("%.1f",this.getVar());
	}

}
