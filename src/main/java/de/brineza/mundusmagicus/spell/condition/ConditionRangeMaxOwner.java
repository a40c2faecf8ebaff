/*
 * Tests a target against an upper bound on its distance from the owner, with the bound held in the
 * range variable passed up to ConditionRange.
 */
package de.brineza.mundusmagicus.spell.condition;

import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.VariableDouble;

/**
 * Passes a target whose distance to the owner is at most the range.
 */
public class ConditionRangeMaxOwner extends ConditionRange
{
    /**
     * Passed to ConditionRange as the range's key, and shared with ConditionRangeMaxSender, so
     * both name their bound alike.
     */
    public static final String NBT_RANGE = "MaxRange";
    
    public ConditionRangeMaxOwner(double range)
    {
        this(new VariableDouble(range, 1, 0));
    }
    
    public ConditionRangeMaxOwner(VariableDouble range)
    {
        super(range, "Max Range to the Owner", NBT_RANGE);
    }
    
    public ConditionRangeMaxOwner()
    {
        this(20);
    }
    
    @Override
    public boolean check(Target owner, Target sender, Target target)
    {
        // The bound is inclusive, so a target exactly 20 away passes the default of 20.
        return distance(target, owner) <= this.range.variable;
    }
    
    @Override
    public Condition clone()
    {
        // Copies only the current number into a fresh VariableDouble, so the clone does not share
        // the range variable.
        return new ConditionRangeMaxOwner(this.range.variable);
    }
    
    @Override
    public String getName()
    {
        return "C Range Max Owner";
    }
}
