/*
 * Tests a target against a lower bound on its distance from the owner, with the bound held in the
 * range variable passed up to ConditionRange.
 */
package de.brineza.mundusmagicus.spell.condition;

import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.VariableDouble;

/**
 * Passes a target whose distance to the owner is at least the range.
 */
public class ConditionRangeMinOwner extends ConditionRange
{
    /**
     * Passed to ConditionRange as the range's key, and shared with ConditionRangeMinSender, so
     * both name their bound alike.
     */
    public static final String NBT_RANGE = "MinRange";
    
    public ConditionRangeMinOwner(double range)
    {
        this(new VariableDouble(range, 1, 0));
    }
    
    public ConditionRangeMinOwner(VariableDouble range)
    {
        super(range, "Min Range to the Owner", NBT_RANGE);
    }
    
    public ConditionRangeMinOwner()
    {
        this(5);
    }
    
    @Override
    public boolean check(Target owner, Target sender, Target target)
    {
        // The bound is inclusive, so a target exactly 5 away passes the default of 5.
        return distance(target, owner) >= this.range.variable;
    }
    
    @Override
    public Condition clone()
    {
        // Copies only the current number into a fresh VariableDouble, so the clone does not share
        // the range variable.
        return new ConditionRangeMinOwner(this.range.variable);
    }
    
    @Override
    public String getName()
    {
        return "C Range Min Owner";
    }
}
