/*
 * Tests a target against a lower bound on its distance from the sender, with the bound held in the
 * range variable passed up to ConditionRange.
 */
package de.brineza.mundusmagicus.spell.condition;

import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.VariableDouble;

/**
 * Passes a target whose distance to the sender is at least the range.
 */
public class ConditionRangeMinSender extends ConditionRange
{
    /**
     * Passed to ConditionRange as the range's key, and the same key as in ConditionRangeMinOwner.
     */
    public static final String NBT_RANGE = "MinRange";
    
    public ConditionRangeMinSender(double range)
    {
        this(new VariableDouble(range, 1, 0));
    }
    
    public ConditionRangeMinSender(VariableDouble range)
    {
        super(range, "Min Range to the Sender", NBT_RANGE);
    }
    
    public ConditionRangeMinSender()
    {
        this(5);
    }
    
    @Override
    public boolean check(Target owner, Target sender, Target target)
    {
        // The bound is inclusive, so a target exactly 5 from the sender passes the default of 5.
        return distance(target, sender) >= this.range.variable;
    }
    
    @Override
    public Condition clone()
    {
        // Copies only the current number into a fresh VariableDouble, so the clone does not share
        // the range variable.
        return new ConditionRangeMinSender(this.range.variable);
    }
    
    @Override
    public String getName()
    {
        return "C Range Min Sender";
    }
}
