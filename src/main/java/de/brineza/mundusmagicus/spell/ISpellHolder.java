/*
 * Contract for spell-holding items: adding a spell, passing an activation with its owner and
 * sender, setting and reading a cooldown, listing the held spells and consuming the holder. Each
 * method also takes the SpellHolderHelper for the stack in question.
 */
package de.brineza.mundusmagicus.spell;

import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

/**
 * Something that holds spells and works on them through a SpellHolderHelper.
 */
public interface ISpellHolder
{
    void addSpell(SpellHolderHelper helper, Spell spell);
    
    void sendActivationAndResolve(Activation activation, Target owner, Target sender, SpellHolderHelper helper);
    
    boolean setOnCooldown(Target owner, SpellHolderHelper helper, boolean force, int cooldown);
    
    Spell[] getSpells(SpellHolderHelper helper);
    
    int getCooldown(SpellHolderHelper helper);
    
    void consume(SpellHolderHelper helper);
}
