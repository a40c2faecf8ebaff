// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
    private static class Listener
    {
        final Object target;
        final Method method;
        
        Listener(Object target, Method method)
        {
            this.target = target;
            this.method = method;
        }
    }
    
    private final List<Listener> listeners = new ArrayList<Listener>();
    
    /**
     * Registers the object's public @SubscribeEvent methods that take one event.
     */
    public void register(Object target)
    {
        for(Method method : target.getClass().getMethods())
        {
            if(method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1
                && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
            {
                this.listeners.add(new Listener(target, method));
            }
        }
    }
    
    /**
     * Calls every listener whose parameter accepts the event.
     */
    public void post(Event event)
    {
        // Listeners run in registration order, with no priorities or cancellation, and nothing is
        // returned; Forge orders them by EventPriority and returns whether the event was
        // cancelled.
        for(Listener listener : new ArrayList<Listener>(this.listeners))
        {
            if(listener.method.getParameterTypes()[0].isInstance(event))
            {
                try
                {
                    listener.method.invoke(listener.target, event);
                }
                catch(InvocationTargetException e)
                {
                    throw new RuntimeException("Event listener " + listener.method + " failed", e.getCause());
                }
                catch(IllegalAccessException e)
                {
                    throw new RuntimeException(e);
                }
            }
        }
    }
}
