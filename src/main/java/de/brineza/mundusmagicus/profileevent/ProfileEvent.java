/*
 * Holds an event id and a cancel flag that starts false and is set only if the event was created
 * cancelable; once set, nothing here clears it.
 */
package de.brineza.mundusmagicus.profileevent;

public class ProfileEvent
{
    public EnumProfileEventID id;
    private boolean cancelable;
    private boolean canceled;
    
    public ProfileEvent(EnumProfileEventID id, boolean cancelable)
    {
        this.id = id;
        this.cancelable = cancelable;
        this.canceled = false;
    }
    
    /**
     * Does nothing for an event that is not cancelable.
     */
    public void cancelEvent()
    {
        if(this.cancelable)
        {
            this.canceled = true;
        }
    }
    
    public boolean isCanceled()
    {
        return this.canceled;
    }
}
