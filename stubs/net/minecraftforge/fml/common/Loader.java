// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Host: starts a mod as Forge would.
 */
public class Loader
{
    public static Object loadMod(Class<?> modClass)
    {
        try
        {
            Object mod = modClass.getDeclaredConstructor().newInstance();
            for(Field field : modClass.getDeclaredFields())
            {
                if(field.isAnnotationPresent(Mod.Instance.class) && Modifier.isStatic(field.getModifiers()))
                {
                    field.setAccessible(true);
                    field.set(null, mod);
                }
            }
            
            Side side = FMLCommonHandler.instance().getSide();
            // Only pre-init, init and post-init are fired, in that order; Forge also fires
            // construction, load-complete and server life-cycle events.
            Object[] events = {new FMLPreInitializationEvent(side), new FMLInitializationEvent(side), new FMLPostInitializationEvent(side)};
            for(Object event : events)
            {
                for(Method method : modClass.getDeclaredMethods())
                {
                    if(method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1 && method.getParameterTypes()[0] == event.getClass())
                    {
                        method.setAccessible(true);
                        method.invoke(mod, event);
                    }
                }
            }
            return mod;
        }
        catch(InvocationTargetException e)
        {
            throw new RuntimeException("Mod " + modClass.getName() + " failed to start", e.getCause());
        }
        catch(ReflectiveOperationException e)
        {
            throw new RuntimeException("Mod " + modClass.getName() + " could not be loaded", e);
        }
    }
}
