/*
 * Abstract base for tunable spell parameters of type I, holding name, description and key while
 * subclasses define stepping, upgrading, default, display and NBT storage.
 */
package de.brineza.mundusmagicus.spell.var;

import net.minecraft.nbt.NBTTagCompound;

public abstract class Variable<I>
{
	
	public String name;
	public String description;
	public String nbtKey;
	public I variable;
	
	public Variable(String name, String description, String nbtKey)
	{
		this.name = name;
		this.description = description;
		this.nbtKey = nbtKey;
		// Runs before subclass constructors finish, so getDefault must not rely on subclass
		// fields.
		variable = this.getDefault();
	}
	
	public Variable()
	{
		
	}
	
	public Variable setStrings(String name, String description, String nbtKey)
	{
		this.name = name;
		this.description = description;
		this.nbtKey = nbtKey;
		return this;
	}
	
	public String getName()
	{
		return name;
	}
	
	public String getDescription()
	{
		return description;
	}
	
	public String getNBTkey()
	{
		return nbtKey;
	}
	
	public abstract String getShownString();
	
	public abstract I plus();
	
	public abstract I minus();
	
	public abstract I getVar();
	
	public abstract I upgradeVar();
	
	public abstract I getDefault();
	
	public abstract void saveToNBT(NBTTagCompound nbt);
	
	public abstract void loadFromNBT(NBTTagCompound nbt);
	
	public I upgradeVar(int times)
	{
		// Calls upgradeVar times in total and returns the last result; times 3 makes three calls,
		// and 0 or less still makes one.
		for(int i = 0; i < times - 1; ++i)
		{
			upgradeVar();
		}
		return upgradeVar();
	}

}
