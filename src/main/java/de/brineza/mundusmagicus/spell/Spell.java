/*
 * Holds a spell as four arrays: the activation IDs it answers to, the parts to run, and the
 * conditions checked against the owner and against the sender. sendActivationAndResolve drops
 * activations meant for the other side and looks for a matching ID. On a match it records the ID
 * on the SpellHolderHelper and resolves, where every condition must pass before the SpellParts
 * resolve in order. Builders grow the arrays by copying, setters store arrays as given, and clone
 * copies parts and conditions but shares the ID array.
 */
package de.brineza.mundusmagicus.spell;

import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.condition.Condition;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

public class Spell
{
    /**
     * Matched by equals against incoming activation IDs; isReady needs at least one.
     */
    public String[] activationIDs;
    public SpellPart[] spellParts;
    public Condition[] conditionsOwner;
    public Condition[] conditionsSender;
    
    public Spell()
    {
        this.activationIDs = new String[0];
        this.spellParts = new SpellPart[0];
        this.conditionsOwner = new Condition[0];
        this.conditionsSender = new Condition[0];
    }
    
    /**
     * True only with at least one activation ID and at least one part; conditions are not
     * required.
     */
    public boolean isReady()
    {
        return this.activationIDs.length > 0 && this.spellParts.length > 0;
    }
    
    /**
     * A null argument leaves the spell unchanged. Otherwise the array is replaced by one that is
     * one longer: with two IDs, a new array of three gets the old IDs at indexes 0 and 1 and the
     * new one at 2. Returns this for chaining.
     */
    public Spell addActivationID(String activationID)
    {
        if(activationID == null)
        {
            return this;
        }
        
        String[] newArray = new String[this.activationIDs.length+1];
        
        for(int i = 0; i < this.activationIDs.length; i++)
        {
            newArray[i] = this.activationIDs[i];
        }
        
        newArray[this.activationIDs.length] = activationID;
        
        this.activationIDs = newArray;
        
        return this;
    }
    
    /**
     * Same copy-and-append scheme as addActivationID; null is ignored.
     */
    public Spell addSpellPart(SpellPart spellPart)
    {
        if(spellPart == null)
        {
            return this;
        }
        
        SpellPart[] newArray = new SpellPart[this.spellParts.length+1];
        
        for(int i = 0; i < this.spellParts.length; i++)
        {
            newArray[i] = this.spellParts[i];
        }
        
        newArray[this.spellParts.length] = spellPart;
        
        this.spellParts = newArray;
        
        return this;
    }
    
    /**
     * Appends to the owner conditions with the same copy-and-append scheme; null is ignored.
     */
    public Spell addConditionOwner(Condition condition)
    {
        if(condition == null)
        {
            return this;
        }
        
        Condition[] newArray = new Condition[this.conditionsOwner.length+1];
        
        for(int i = 0; i < this.conditionsOwner.length; i++)
        {
            newArray[i] = this.conditionsOwner[i];
        }
        
        newArray[this.conditionsOwner.length] = condition;
        
        this.conditionsOwner = newArray;
        
        return this;
    }
    
    /**
     * Appends to the sender conditions the same way; null is ignored.
     */
    public Spell addConditionSender(Condition condition)
    {
        if(condition == null)
        {
            return this;
        }
        
        Condition[] newArray = new Condition[this.conditionsSender.length+1];
        
        for(int i = 0; i < this.conditionsSender.length; i++)
        {
            newArray[i] = this.conditionsSender[i];
        }
        
        newArray[this.conditionsSender.length] = condition;
        
        this.conditionsSender = newArray;
        
        return this;
    }
    
    /**
     * The set methods store the caller's array reference without copying, so later element writes
     * through that array show up in this spell.
     */
    public Spell setActivationIDs(String[] activationIDs)
    {
        this.activationIDs = activationIDs;
        return this;
    }
    
    public Spell setSpellParts(SpellPart[] spellParts)
    {
        this.spellParts = spellParts;
        return this;
    }
    
    public Spell setConditionsOwner(Condition[] conditions)
    {
        this.conditionsOwner = conditions;
        return this;
    }
    
    public Spell setConditionsSender(Condition[] conditions)
    {
        this.conditionsSender = conditions;
        return this;
    }
    
    public void sendActivationAndResolve(Activation activation,  Target owner, Target sender, SpellHolderHelper helper)
    {
        // The side is read from the sender's world, not from the owner's.
        boolean isRemote = sender.world.field_72995_K;
        
        // When field_72995_K is false, IDs for which isClientSideOnly holds are ignored. When it
        // is true, IDs for which isServerSideOnly holds are ignored.
        if(!isRemote && EnumActivationID.isClientSideOnly(activation.activationID))
        {
            return;
        }
        
        if(isRemote && EnumActivationID.isServerSideOnly(activation.activationID))
        {
            return;
        }
        
        // Stops at the first match, so an ID listed twice still resolves only once. With no match
        // nothing happens, and the boolean from resolve is not used.
        for(String activationID : this.activationIDs)
        {
            if(activationID.equals(activation.activationID))
            {
                // Set before resolving so that SpellPart.resolve can read it when choosing which
                // effects run.
                helper.setCurrentActivationID(activationID);
                this.resolve(owner, sender, helper);
                
                break;
            }
        }
    }
    
    /**
     * Checks owner conditions with the owner as the subject, then sender conditions with the
     * sender as the subject. The first failure returns false before any part runs, and null
     * condition arrays are skipped. Returns true once every part has resolved.
     */
    protected boolean resolve(Target owner, Target sender,  SpellHolderHelper helper)
    {
        if(this.conditionsOwner != null)
        {
            for(Condition condition : this.conditionsOwner)
            {
                if(!condition.check(owner, sender, owner))
                {
                    return false;
                }
            }
        }
        
        if(this.conditionsSender != null)
        {
            for(Condition condition : this.conditionsSender)
            {
                if(!condition.check(owner, sender, sender))
                {
                    return false;
                }
            }
        }
        
        for(SpellPart spellPart : this.spellParts)
        {
            spellPart.resolve(owner, sender, helper);
        }
        
        return true;
    }
    
    @Override
    public Spell clone()
    {
        // The activation ID array is shared with the original rather than copied. Appending to
        // either spell replaces only that spell's reference, but an element written through the
        // shared array affects both.
        return new Spell()
                .setActivationIDs(this.activationIDs)
                .setSpellParts(SpellPart.cloneArray(this.spellParts))
                .setConditionsOwner(Condition.cloneArray(this.conditionsOwner))
                .setConditionsSender(Condition.cloneArray(this.conditionsSender));
    }
    
    public static Spell[] cloneArray(Spell[] spells)
    {
        // The new array has the same length, with each spell cloned in the same order.
        Spell[] newSpells = new Spell[spells.length];
        
        for(int i = 0; i < newSpells.length; i++)
        {
            newSpells[i] = spells[i].clone();
        }
        
        return newSpells;
    }
}
