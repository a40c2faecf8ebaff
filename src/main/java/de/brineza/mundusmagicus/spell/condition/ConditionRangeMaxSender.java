/*
 * Tests a target against an upper bound on its distance from the sender, with the bound held in
 * the range variable passed up to ConditionRange.
 */
package de.brineza.mundusmagicus.spell.condition;

import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.VariableDouble;

/**
 * Passes a target whose distance to the sender is at most the range.
 */
public class ConditionRangeMaxSender extends ConditionRange
{
    /**
     * Passed to ConditionRange as the range's key, and the same key as in ConditionRangeMaxOwner.
     */
    public static final String NBT_RANGE = "MaxRange";
    
    public ConditionRangeMaxSender(double range)
    {
        this(new VariableDouble(range, 1, 0));
    }
    
    public ConditionRangeMaxSender(VariableDouble range)
    {
        super(range, "Max Range to the Sender", NBT_RANGE);
    }
    
    public ConditionRangeMaxSender()
    {
        this(20);
    }
    
    @Override
    public boolean check(Target owner, Target sender, Target target)
    {
        // The bound is inclusive, so a target exactly 20 from the sender passes the default of 20.
        return distance(target, sender) <= this.range.variable;
    }
    
    @Override
    public Condition clone()
    {
        // Copies only the current number into a fresh VariableDouble, so the clone does not share
        // the range variable.
        return new ConditionRangeMaxSender(this.range.variable);
    }
    
    @Override
    public String getName()
    {
        return "C Range Max Sender";
    }
}
