/*
 * Compares the target's type with an EnumTargetType held in a VariableEnumTargetType, which
 * getAllVars exposes as this condition's only variable. Owner and sender play no part in the
 * check, and the NBT methods neither read nor write anything.
 */
package de.brineza.mundusmagicus.spell.condition;

import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableEnumTargetType;

import net.minecraft.nbt.NBTTagCompound;

/**
 * Passes a target of the chosen type.
 */
public class ConditionTargetType extends Condition
{
    public static final String NBT_TARGET_TYPE = "TargetType";
    
    public VariableEnumTargetType type;
    
    public ConditionTargetType(EnumTargetType type)
    {
        // Builds the variable with empty strings, which the other constructor then replaces
        // through setStrings.
        this(new VariableEnumTargetType("", "", "", type));
    }
    
    public ConditionTargetType(VariableEnumTargetType type)
    {
        this.type = type;
        // The labels and key are set here, so every constructor ends with the same strings, even
        // on a variable passed in from outside.
        this.type.setStrings("Target Type", "Type the target must have", NBT_TARGET_TYPE);
    }
    
    public ConditionTargetType()
    {
        // The default is the first constant declared in EnumTargetType.
        this(EnumTargetType.values()[0]);
    }
    
    @Override
    public boolean check(Target owner, Target sender, Target target)
    {
        // A null target fails instead of throwing. Types are compared by identity, which is exact
        // for enum constants.
        return target != null && target.type == this.type.variable;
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
        return new Variable[] {this.type};
    }
    
    @Override
    public Condition clone()
    {
        // Only the enum value is copied, so the clone gets its own variable.
        return new ConditionTargetType(this.type.variable);
    }
    
    @Override
    public String getName()
    {
        return "C Target Type";
    }
}
