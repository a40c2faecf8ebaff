/*
 * Spell parameter choosing one string from a fixed list: current indexes values, max holds the
 * list length, and plus and minus cycle through the list with wrap-around. Saving writes the
 * index, the count and each entry, so loading rebuilds the list itself rather than relying on the
 * constructor's.
 */
package de.brineza.mundusmagicus.spell.var;

import de.brineza.mundusmagicus.util.NBTHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;

public class VariableString extends Variable<String>
{
	
	public static final String NBT_VALUE = "Value";
	public static final String NBT_STEPS = "Steps";
	public static final String NBT_UPGRADE_STEPS = "UpgradeSteps";
	
	public String[] values;
	public int current;
	public int max;
	
	public VariableString()
	{
		
	}
	
	public VariableString(String[] list,int start)
	{
		this("","","", list);
		this.current = start;
		// start is not range-checked; an index outside list throws ArrayIndexOutOfBoundsException.
		this.variable = list[start];
	}
	
	public VariableString(String[] list,String start)
	{
		this("","","", list);
		this.variable = start;
		// If start is not in list, current is left at list.length.
		this.adjustCurrent();
	}
	
	public VariableString(String[] list)
	{
		this("","","", list);
	}
	
	public VariableString(String name, String description, String nbtKey, String[] list)
	{
		super(name, description, nbtKey);
		// list must be non-empty, and the array itself is kept in values, so later writes to it
		// change the choices.
		this.variable = list[0];
		this.current = 0;
		this.max = list.length;
		this.values = list;
	}
	
	public void adjustCurrent()
	{
		current = 0;
		while(current < values.length && !this.values[current].equals(this.variable))
		{
			++current;
		}
	}
	
	@Override
	public String getShownString()
	{
		return this.getVar();
	}
	
	// wraps the index around into [0, max)
	public void fixCurrent(int add)
	{
		// Example: max 3, current 2 and add 1 give 0.
		this.current = Math.floorMod((long)current + add, max);
	}
	
	@Override
	public String plus()
	{
		fixCurrent(1);
		return variable = this.values[current];
	}
	
	@Override
	public String minus()
	{
		fixCurrent(-1);
		return variable = this.values[current];
	}
	
	@Override
	public String getVar()
	{
		return variable;
	}
	
	@Override
	public String upgradeVar()
	{
		return variable;
	}
	
	@Override
	public String getDefault()
	{
		return "";
	}
	
	@Override
	public void saveToNBT(NBTTagCompound nbt)
	{
		nbt.func_74768_a(NBT_VALUE, this.current);
		nbt.func_74768_a(NBTHelper.NBT_COUNT, this.max);
		for(int i = 0; i < values.length; ++i)
		{
			nbt.func_74778_a("v"+i, values[i]);
		}
	}
	
	@Override
	public void loadFromNBT(NBTTagCompound nbt)
	{
		int count = nbt.func_74762_e(NBTHelper.NBT_COUNT);
		List<String> list = new ArrayList<String>();
		// Stops at count or the first missing entry, so a count of 3 with only v0 and v1 present
		// loads two strings.
		for(int i = 0; i < count && nbt.func_74764_b("v"+i); ++i)
		{
			list.add(nbt.func_74779_i("v"+i));
		}
		if(list.isEmpty())
		{
			// With no entries the variable keeps its previous list, index and value.
			return;
		}
		this.current = nbt.func_74762_e(NBT_VALUE);
		this.max = list.size();
		this.values = list.toArray(new String[this.max]);
		// Wraps the stored index into the loaded list, e.g. index 2 over two strings becomes 0.
		this.fixCurrent(0);
		this.variable = this.values[this.current];
	}

}
