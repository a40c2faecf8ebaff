/*
 * Spell parameter choosing an EnumTargetType by cycling an index, current, through the enum's
 * declared values, with max holding their count. Only the index is saved, so stored data depends
 * on the declaration order of the constants.
 */
package de.brineza.mundusmagicus.spell.var;

import de.brineza.mundusmagicus.spell.target.EnumTargetType;

import net.minecraft.nbt.NBTTagCompound;

public class VariableEnumTargetType extends Variable<EnumTargetType>
{
	
	public static final String NBT_VALUE = "Value";
	public static final String NBT_STEPS = "Steps";
	public static final String NBT_UPGRADE_STEPS = "UpgradeSteps";

	public int current, max;
	
	public VariableEnumTargetType()
	{
		
	}
	
	public VariableEnumTargetType(String name, String description, String nbtKey)
	{
		super(name, description, nbtKey);
		current = 0;
		// max stays 0 after the no-arg constructor until loadFromNBT sets it, and fixCurrent then
		// throws ArithmeticException.
		max = EnumTargetType.values().length;
	}
	
	public VariableEnumTargetType(String name, String description, String nbtKey, EnumTargetType start)
	{
		this(name, description, nbtKey);
		this.variable = start;
		this.adjustCurrent();
	}
	
	public void adjustCurrent()
	{
		current = 0;
		// Linear search for the index of variable; if it is absent, current ends equal to the
		// value count.
		while(current < EnumTargetType.values().length && EnumTargetType.values()[current] != this.variable)
		{
			++current;
		}
	}
	
	@Override
	public String getShownString()
	{
		return this.getVar().name();
	}
	
	// wraps the index around into [0, max)
	public void fixCurrent(int add)
	{
		// Widened to long before adding, so the sum cannot overflow; with max 4, current 0 and add
		// -1 give 3, SKILLSHOT.
		this.current = Math.floorMod((long)current + add, max);
	}
	
	@Override
	public EnumTargetType plus()
	{
		fixCurrent(1);
		return variable = EnumTargetType.values()[current];
	}
	
	@Override
	public EnumTargetType minus()
	{
		fixCurrent(-1);
		return variable = EnumTargetType.values()[current];
	}
	
	@Override
	public EnumTargetType getVar()
	{
		return variable;
	}
	
	@Override
	public EnumTargetType upgradeVar()
	{
		return variable;
	}
	
	@Override
	public EnumTargetType getDefault()
	{
		return EnumTargetType.values()[0];
	}
	
	@Override
	public void saveToNBT(NBTTagCompound nbt)
	{
		nbt.func_74768_a(NBT_VALUE, this.current);
	}
	
	@Override
	public void loadFromNBT(NBTTagCompound nbt)
	{
		this.current = nbt.func_74762_e(NBT_VALUE);
		this.max = EnumTargetType.values().length;
		// Wraps a stored index that is out of range, e.g. 6 becomes 2, BLOCK.
		this.fixCurrent(0);
		this.variable = EnumTargetType.values()[this.current];
	}

}
