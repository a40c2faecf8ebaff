package de.brineza.mundusmagicus.spell.activation;

/**
 * One activation sent to a spell holder; spells answer to it when they hold the same id.
 */
public class Activation
{
    public String activationID;
    
    public Activation(EnumActivationID id)
    {
        this(id.activationID);
    }
    
    public Activation(String activationID)
    {
        this.activationID = activationID;
    }
}
