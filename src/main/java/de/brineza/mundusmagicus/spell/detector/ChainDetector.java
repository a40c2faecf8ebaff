/*
 * Runs detectors as a pipeline. getAllTargets starts with the sender, then for each detector in
 * insertion order replaces the current list with everything that detector finds from every current
 * target, passing the owner and helper unchanged to every stage. Cloning is deep: each detector is
 * cloned into a new chain.
 */
package de.brineza.mundusmagicus.spell.detector;

import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Detectors run one after another: the first on the sender, each later one on every target the
 * one before found. The targets of the last one are the chain's targets.
 */
public class ChainDetector
{
    /**
     * Order matters: addDetector appends at the tail, and getAllTargets runs from head to tail.
     */
    public LinkedList<Detector> list;
    
    public ChainDetector()
    {
        this.list = new LinkedList<Detector>();
    }
    
    public ChainDetector addDetector(Detector detector)
    {
        this.list.addLast(detector);
        // Returns this so calls can be chained.
        return this;
    }
    
    /**
     * An empty chain finds nothing.
     */
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        if(this.list.isEmpty())
        {
            return new Target[0];
        }
        
        // With detectors A then B, where A finds 3 targets and B finds 2 from each of them, the
        // result holds 6.
        List<Target> targets = Arrays.asList(sender);
        
        for(Detector detector : this.list)
        {
            // A fresh list per stage. Duplicates are kept, and once a stage finds nothing, later
            // stages get no input and the result is empty.
            List<Target> found = new ArrayList<Target>();
            
            for(Target target : targets)
            {
                found.addAll(Arrays.asList(detector.getAllTargets(owner, target, helper)));
            }
            
            targets = found;
        }
        
        return targets.toArray(new Target[0]);
    }
    
    @Override
    public ChainDetector clone()
    {
        ChainDetector chain = new ChainDetector();
        
        for(Detector detector : this.list)
        {
            chain.addDetector(detector.clone());
        }
        
        return chain;
    }
    
    public static ChainDetector[] cloneArray(ChainDetector[] chains)
    {
        ChainDetector[] newChains = new ChainDetector[chains.length];
        
        for(int i = 0; i < newChains.length; ++i)
        {
            // Each chain is cloned deeply; a null entry in chains would throw a
            // NullPointerException.
            newChains[i] = chains[i].clone();
        }
        
        return newChains;
    }
}
