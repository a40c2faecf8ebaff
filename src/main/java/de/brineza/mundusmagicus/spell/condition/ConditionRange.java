package de.brineza.mundusmagicus.spell.condition;

import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableDouble;

import net.minecraft.nbt.NBTTagCompound;

/**
 * The range variable and the distance shared by the four range conditions. The variable is saved
 * by NBTHelper through getAllVars, so nothing else is stored.
 */
public abstract class ConditionRange extends Condition
{
    public VariableDouble range;
    
    public ConditionRange(VariableDouble range, String description, String nbtKey)
    {
        this.range = range;
        this.range.setStrings("Range", description, nbtKey);
    }
    
    /**
     * NaN when a target is missing, so neither an at-least nor an at-most range passes.
     */
    protected static double distance(Target a, Target b)
    {
        if(a == null || b == null)
        {
            return Double.NaN;
        }
        
        double x = a.getDoubleX() - b.getDoubleX();
        double y = a.getDoubleY() - b.getDoubleY();
        double z = a.getDoubleZ() - b.getDoubleZ();
        
        return Math.sqrt(x * x + y * y + z * z);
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
}
