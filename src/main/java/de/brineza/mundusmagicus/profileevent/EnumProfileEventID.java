package de.brineza.mundusmagicus.profileevent;

import de.brineza.mundusmagicus.spell.activation.EnumActivationID;

/**
 * Events a profile publishes, each tied to the activation it sends to the player's spell books.
 */
public enum EnumProfileEventID
{
    ACTIVE_SPELL_ACTIVATION_GLOBAL(EnumActivationID.ACTIVE_SPELL_ACTIVATION_GLOBAL);
    
    public final EnumActivationID activationID;
    
    EnumProfileEventID(EnumActivationID activationID)
    {
        this.activationID = activationID;
    }
}
