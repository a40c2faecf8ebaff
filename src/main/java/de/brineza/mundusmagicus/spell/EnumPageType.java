package de.brineza.mundusmagicus.spell;

/**
 * What a page holds. Stored by ordinal, so new constants go at the end.
 */
public enum EnumPageType
{
    ACTIVATION_TYPE(false, true, false),
    DETECTOR(true, false, true),
    CHAIN_DETECTOR(true, false, false),
    EFFECT(true, false, true),
    CONDITION_OWNER(false, true, true),
    CONDITION_SENDER(false, true, true),
    CONDITION_TARGET(true, false, true),
    SPELL_PART(false, false, false),
    SPELL(false, false, false),
    /** A page without data. */
    EMPTY(false, false, false);
    
    private final boolean partOfSpellPart;
    private final boolean partOfSpell;
    private final boolean variables;
    
    EnumPageType(boolean partOfSpellPart, boolean partOfSpell, boolean variables)
    {
        this.partOfSpellPart = partOfSpellPart;
        this.partOfSpell = partOfSpell;
        this.variables = variables;
    }
    
    /**
     * A single part: anything but a spell, a spell part or an empty page.
     */
    public boolean isNon()
    {
        return this != SPELL && this != SPELL_PART && this != EMPTY;
    }
    
    public boolean isPartOfSpellPart()
    {
        return this.partOfSpellPart;
    }
    
    public boolean isPartOfSpell()
    {
        return this.partOfSpell;
    }
    
    public boolean isSpellPart()
    {
        return this == SPELL_PART;
    }
    
    public boolean isSpell()
    {
        return this == SPELL;
    }
    
    public boolean hasVariables()
    {
        return this.variables;
    }
}
