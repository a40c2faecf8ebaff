/*
 * Checks the spell variable types. Integers, doubles and floats step up and down by a step, and
 * upgradeVar lowers the value by an upgrade step. Booleans flip on both plus and minus, while
 * target types and strings cycle through their values and wrap at either end. Every type
 * round-trips through NBT with the reload helper, which also carries the steps and a string's list
 * of choices.
 */
package de.brineza.mundusmagicus.spell.var;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.spell.target.EnumTargetType;

import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.Test;

class VariablesTest
{
    /**
     * Saves into a fresh compound and loads it into a different instance. It returns that instance
     * typed, so later calls test the reloaded copy and not the original.
     */
    private static <V extends Variable> V reload(Variable saved, V into)
    {
        NBTTagCompound nbt = new NBTTagCompound();
        saved.saveToNBT(nbt);
        into.loadFromNBT(nbt);
        return into;
    }
    
    @Test
    void numbersStepBothWaysAndUpgradeDownwards()
    {
        // Value 5, step 2, upgrade step 3: plus gives 7, minus gives 5 and upgradeVar gives 5 − 3
        // = 2.
        VariableInteger i = new VariableInteger("", "", "", 5, 2, 3);
        assertEquals(7, i.plus());
        assertEquals(5, i.minus());
        assertEquals(2, i.upgradeVar());
        // An argument of 0 still takes one upgrade step (2 → −1), and 2 takes two (−1 → −7).
        assertEquals(-1, i.upgradeVar(0));
        assertEquals(-7, i.upgradeVar(2));
        
        VariableDouble d = new VariableDouble(1.0, 0.5, 0.25);
        assertEquals(1.5, d.plus());
        assertEquals(1.0, d.minus());
        assertEquals(0.75, d.upgradeVar());
        
        VariableFloat f = new VariableFloat(1.0F, 0.5F, 0.25F);
        assertEquals(1.5F, f.plus());
        assertEquals(1.0F, f.minus());
        assertEquals(0.75F, f.upgradeVar());
    }
    
    @Test
    void integerHasNoBoundAndOverflows()
    {
        VariableInteger i = new VariableInteger(Integer.MAX_VALUE);
        // No bound is applied: MAX_VALUE + 1 wraps to MIN_VALUE under int arithmetic, and minus
        // wraps it back.
        assertEquals(Integer.MIN_VALUE, i.plus());
        assertEquals(Integer.MAX_VALUE, i.minus());
    }
    
    @Test
    void numbersSaveValueAndSteps()
    {
        VariableInteger i = reload(new VariableInteger("", "", "", 9, 4, 2), new VariableInteger());
        // The steps are saved too: 9 + 4 = 13, then 13 − 2 = 11.
        assertEquals(13, i.plus());
        assertEquals(11, i.upgradeVar());
        
        VariableDouble d = reload(new VariableDouble(2.0, 0.5, 1.0), new VariableDouble());
        assertEquals(2.5, d.plus());
        assertEquals(1.5, d.upgradeVar());
        
        VariableFloat f = reload(new VariableFloat(2.0F, 0.5F, 1.0F), new VariableFloat());
        assertEquals(2.5F, f.plus());
        assertEquals(1.5F, f.upgradeVar());
    }
    
    @Test
    void booleanTogglesEitherWayAndKeepsOnUpgrade()
    {
        VariableBoolean b = new VariableBoolean(false);
        assertTrue(b.plus());
        assertFalse(b.plus());
        assertTrue(b.minus());
        // upgradeVar leaves the boolean as it is.
        assertTrue(b.upgradeVar());
        assertTrue(reload(b, new VariableBoolean()).getVar());
        // A saved false overwrites an instance that started true.
        assertFalse(reload(new VariableBoolean(false), new VariableBoolean(true)).getVar());
    }
    
    @Test
    void targetTypeWrapsAtBothEndsAndSavesIndex()
    {
        VariableEnumTargetType t = new VariableEnumTargetType("", "", "", EnumTargetType.SKILLSHOT);
        // SKILLSHOT is followed by a wrap to PLAYER, and BLOCK sits just before SKILLSHOT.
        assertEquals(EnumTargetType.PLAYER, t.plus());
        assertEquals(EnumTargetType.SKILLSHOT, t.minus());
        assertEquals(EnumTargetType.BLOCK, t.minus());
        assertEquals(EnumTargetType.BLOCK, t.upgradeVar());
        assertEquals(EnumTargetType.BLOCK, reload(t, new VariableEnumTargetType()).getVar());
        
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74768_a(VariableEnumTargetType.NBT_VALUE, 5);
        t.loadFromNBT(nbt);
        // A raw stored index of 5 loads ENTITY_LIVING, and plus from it gives BLOCK.
        assertEquals(EnumTargetType.ENTITY_LIVING, t.getVar());
        assertEquals(EnumTargetType.BLOCK, t.plus());
    }
    
    @Test
    void stringWrapsThroughItsChoices()
    {
        VariableString s = new VariableString(new String[] {"a", "b", "c"}, "c");
        // Plus from the last choice wraps to the first, and minus from the first wraps to the
        // last.
        assertEquals("a", s.plus());
        assertEquals("c", s.minus());
        assertEquals("b", s.minus());
        assertEquals("b", s.upgradeVar());
        
        // The int constructor picks the starting choice by index.
        VariableString started = new VariableString(new String[] {"a", "b", "c"}, 1);
        assertEquals("b", started.getVar());
        assertEquals("c", started.plus());
    }
    
    @Test
    void stringSavesItsChoicesWithTheIndex()
    {
        VariableString s = reload(new VariableString(new String[] {"a", "b", "c"}, "b"), new VariableString());
        assertEquals("b", s.getVar());
        assertEquals("c", s.plus());
        assertEquals("a", s.plus());
        
        // no stored choices: kept as it is
        s.loadFromNBT(new NBTTagCompound());
        assertEquals("a", s.getVar());
        
        // a gap cuts the list short, an index beyond it wraps
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74768_a("Count", 4);
        nbt.func_74778_a("v0", "x");
        nbt.func_74778_a("v1", "y");
        nbt.func_74778_a("v3", "z");
        nbt.func_74768_a(VariableString.NBT_VALUE, 5);
        s.loadFromNBT(nbt);
        // Count says 4 but v2 is missing, so only x and y load. Index 5 wraps to 5 mod 2 = 1,
        // which gives y, and plus from y wraps to x.
        assertEquals("y", s.getVar());
        assertEquals("x", s.plus());
    }
}
