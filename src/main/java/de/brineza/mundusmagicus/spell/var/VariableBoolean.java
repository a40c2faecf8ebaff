/*
 * Boolean spell parameter whose plus and minus both flip the value, while upgrading leaves it
 * unchanged.
 */
package de.brineza.mundusmagicus.spell.var;

import net.minecraft.nbt.NBTTagCompound;

public class VariableBoolean extends Variable<Boolean>
{
	
    /**
     * A fixed key rather than nbtKey, so two variables saved into one compound overwrite each
     * other.
     */
    public static final String NBT_VALUE = "Value";
	
	/**
	 * Leaves variable null until loadFromNBT or a direct assignment sets it, so getVar callers
	 * that unbox need one of those first.
	 */
	public VariableBoolean()
	{
		
	}
	
	public VariableBoolean(boolean start)
	{
		this("", "", "", start);
	}
	
	public VariableBoolean(String name, String description, String nbtKey)
	{
		super(name, description, nbtKey);
	}
	
	public VariableBoolean(String name, String description, String nbtKey, boolean start)
	{
		this(name, description, nbtKey);
		this.variable = start;
	}
	
	@Override
	public Boolean plus()
	{
		return variable = !variable;
	}
	
	@Override
	public Boolean minus()
	{
		return variable = !variable;
	}
	
	@Override
	public Boolean getVar()
	{
		return variable;
	}
	
	@Override
	public Boolean upgradeVar()
	{
		return variable;
	}
	
	@Override
	public Boolean getDefault()
	{
		return false;
	}
	
	@Override
    public void saveToNBT(NBTTagCompound nbt)
    {
        nbt.func_74757_a(NBT_VALUE, this.getVar());
    }
	
	@Override
    public void loadFromNBT(NBTTagCompound nbt)
    {
        this.variable = nbt.func_74767_n(NBT_VALUE);
    }

	@Override
	public String getShownString()
	{
		return this.getVar() ? "True" : "False";
	}

}
