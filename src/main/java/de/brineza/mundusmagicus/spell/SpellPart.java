/*
 * Runs one piece of a spell. Each ChainDetector supplies targets, the target conditions filter
 * them, and each Effect then resolves against the targets that remain. The helper's current
 * activation ID decides which effects run, so it must be set before resolve is called, as
 * Spell.sendActivationAndResolve does. Builders append by copying arrays, setters store arrays as
 * given, and clone copies chains, effects and conditions.
 */
package de.brineza.mundusmagicus.spell;

import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.condition.Condition;
import de.brineza.mundusmagicus.spell.detector.ChainDetector;
import de.brineza.mundusmagicus.spell.effect.Effect;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.ArrayList;
import java.util.Arrays;

public class SpellPart
{
    public ChainDetector[] chains;
    public Effect[] effects;
    public Condition[] conditionsTarget;
    
    public SpellPart()
    {
        this.chains = new ChainDetector[0];
        this.effects = new Effect[0];
        this.conditionsTarget = new Condition[0];
    }
    
    /**
     * Null is ignored. Otherwise the chains are copied into an array one longer, the new chain is
     * appended, and this is returned for chaining.
     */
    public SpellPart addChain(ChainDetector chain)
    {
        if(chain == null)
        {
            return this;
        }
        
        ChainDetector[] newArray = new ChainDetector[this.chains.length+1];
        
        for(int i = 0; i < this.chains.length; i++)
        {
            newArray[i] = this.chains[i];
        }
        
        newArray[this.chains.length] = chain;
        
        this.chains = newArray;
        
        return this;
    }
    
    /**
     * Same copy-and-append scheme for effects.
     */
    public SpellPart addEffect(Effect effect)
    {
        if(effect == null)
        {
            return this;
        }
        
        Effect[] newArray = new Effect[this.effects.length+1];
        
        for(int i = 0; i < this.effects.length; i++)
        {
            newArray[i] = this.effects[i];
        }
        
        newArray[this.effects.length] = effect;
        
        this.effects = newArray;
        
        return this;
    }
    
    /**
     * Same scheme for target conditions.
     */
    public SpellPart addConditionTarget(Condition condition)
    {
        if(condition == null)
        {
            return this;
        }
        
        Condition[] newArray = new Condition[this.conditionsTarget.length+1];
        
        for(int i = 0; i < this.conditionsTarget.length; i++)
        {
            newArray[i] = this.conditionsTarget[i];
        }
        
        newArray[this.conditionsTarget.length] = condition;
        
        this.conditionsTarget = newArray;
        
        return this;
    }
    
    /**
     * The setters keep the given array without copying it.
     */
    public SpellPart setChains(ChainDetector[] chains)
    {
        this.chains = chains;
        return this;
    }
    
    public SpellPart setEffects(Effect[] effects)
    {
        this.effects = effects;
        return this;
    }
    
    public SpellPart setConditionsTarget(Condition[] conditions)
    {
        this.conditionsTarget = conditions;
        return this;
    }
    
    /**
     * Needs at least one chain whose list is non-empty, plus at least one effect. A chain with an
     * empty list does not count.
     */
    public boolean isReady()
    {
        boolean chainsReady = false;
        
        for(ChainDetector chain : this.chains)
        {
            if(chain.list.size() > 0)
            {
                chainsReady = true;
                break;
            }
        }
        
        return chainsReady && this.effects.length > 0;
    }
    
    public void resolve(Target owner, Target sender, SpellHolderHelper helper)
    {
        // Targets are gathered in chain order and duplicates are kept, so a target returned by two
        // chains appears twice.
        ArrayList<Target> targetsList = new ArrayList<Target>();
        
        for(ChainDetector chain : this.chains)
        {
            targetsList.addAll(Arrays.asList(chain.getAllTargets(owner, sender, helper)));
            
        }
        
        if(this.conditionsTarget != null)
        {
            // Iterates over a shallow copy so that removing from targetsList inside the loop
            // raises no ConcurrentModificationException. Each failing visit removes the first
            // equal entry, so a duplicated target is removed once per occurrence.
            ArrayList<Target> temp = (ArrayList<Target>)targetsList.clone();
            
            for(Target target : temp)
            {
                for(Condition condition : this.conditionsTarget)
                {
                    if(!condition.check(owner, sender, target))
                    {
                        targetsList.remove(target);
                        // One failing condition is enough; the remaining conditions are skipped
                        // for that target.
                        break;
                    }
                }
            }
        }
        
        for(Effect effect : this.effects)
        {
            // For an activation that is not render-only, every effect runs. For a render-only one,
            // only effects whose usesRenderTick is true run. A fresh target array is built for
            // each effect.
            if(effect.usesRenderTick() || !EnumActivationID.isRenderOnly(helper.currentActivationID))
            {
                effect.resolve(owner, sender, targetsList.toArray(new Target[0]), helper);
            }
        }
    }
    
    @Override
    public SpellPart clone()
    {
        // Chains, effects and conditions are copied through their own cloneArray methods.
        return new SpellPart()
                .setChains(ChainDetector.cloneArray(this.chains))
                .setEffects(Effect.cloneArray(this.effects))
                .setConditionsTarget(Condition.cloneArray(this.conditionsTarget));
    }
    
    public static SpellPart[] cloneArray(SpellPart[] spellParts)
    {
        // The new array has the same length as the input, with each element cloned in order.
        SpellPart[] newSpellParts = new SpellPart[spellParts.length];
        
        for(int i = 0; i < newSpellParts.length; i++)
        {
            newSpellParts[i] = spellParts[i].clone();
        }
        
        return newSpellParts;
    }
}
