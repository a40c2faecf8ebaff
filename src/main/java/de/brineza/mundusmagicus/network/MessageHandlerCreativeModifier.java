/*
 * Handles a MessageCreativeModifier by passing its button byte to buttonPressed on the player's
 * open container, if that container is a ContainerModifier. onMessage wraps this work in a
 * Runnable handed to the server instance, then returns straight away.
 */
package de.brineza.mundusmagicus.network;

import de.brineza.mundusmagicus.ContainerModifier;

import net.minecraft.inventory.Container;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageHandlerCreativeModifier implements IMessageHandler<MessageCreativeModifier, IMessage>
{
    
    @Override
    public IMessage onMessage(final MessageCreativeModifier message, final MessageContext ctx)
    {
        // Messages arrive on the network thread; the container is changed on the server's own.
        FMLCommonHandler.instance().getMinecraftServerInstance().func_152344_a(new Runnable()
        {
            @Override
            public void run()
            {
                Container container = ctx.getServerHandler().field_147369_b.field_71070_bA;
                
                // With no open container there is nothing to update, so the press is dropped.
                if(container != null)
                {
                    // Any other container type ignores the message, so a press that arrives after
                    // the screen has changed does nothing.
                    if(container instanceof ContainerModifier)
                    {
                        ContainerModifier c = (ContainerModifier)container;
                        c.buttonPressed(message.button);
                    }
                }
            }
        });
        
        // Returning null sends no reply message back to the client.
        return null;
    }
    
}
