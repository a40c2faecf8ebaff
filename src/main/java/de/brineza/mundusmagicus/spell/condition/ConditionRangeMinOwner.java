package de.brineza.mundusmagicus.spell.condition;

import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableDouble;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Passes a target whose distance to the owner is at least the range.
 */
public class ConditionRangeMinOwner extends Condition
{
    public static final String NBT_RANGE = "MinRange";
    
    public VariableDouble range;
    
    public ConditionRangeMinOwner(double range)
    {
        this(new VariableDouble(range, 1, 0));
    }
    
    public ConditionRangeMinOwner(VariableDouble range)
    {
        this.range = range;
        this.range.setStrings("Range", "Min Range to the Owner", NBT_RANGE);
    }
    
    public ConditionRangeMinOwner()
    {
        this(5);
    }
    
    @Override
    public boolean check(Target owner, Target sender, Target target)
    {
        double x = target.getDoubleX() - owner.getDoubleX();
        double y = target.getDoubleY() - owner.getDoubleY();
        double z = target.getDoubleZ() - owner.getDoubleZ();
        
        return Math.sqrt(x * x + y * y + z * z) >= this.range.variable;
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
        return new Variable[] {this.range};
    }
    
    @Override
    public Condition clone()
    {
        return new ConditionRangeMinOwner(this.range.variable);
    }
    
    @Override
    public String getName()
    {
        return "C Range Min Owner";
    }
}
