// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

/**
 * A channel. Client and integrated server share one player here, so a message sent to the server
 * is written to a buffer, read back into a new message and handled at once.
 */
public class SimpleNetworkWrapper
{
    public final String name;
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<Integer, Class<? extends IMessage>> messages = new HashMap<Integer, Class<? extends IMessage>>();
    private final Map<Integer, Class<?>> serverHandlers = new HashMap<Integer, Class<?>>();
    
    public SimpleNetworkWrapper(String name)
    {
        this.name = name;
    }
    
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> message, int discriminator, Side receivingSide)
    {
        this.discriminators.put(message, discriminator);
        this.messages.put(discriminator, message);
        if(receivingSide == Side.SERVER)
        {
            this.serverHandlers.put(discriminator, handler);
        }
    }
    
    @SuppressWarnings("unchecked")
    public void sendToServer(IMessage message)
    {
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(this.discriminators.get(message.getClass()));
        message.toBytes(buf);
        
        int discriminator = buf.readByte();
        try
        {
            IMessage received = this.messages.get(discriminator).getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            IMessageHandler<IMessage, ?> handler = (IMessageHandler<IMessage, ?>)this.serverHandlers.get(discriminator).getDeclaredConstructor().newInstance();
            EntityPlayerMP player = (EntityPlayerMP)Minecraft.func_71410_x().field_71439_g;
            handler.onMessage(received, new MessageContext(player.field_71135_a, Side.SERVER));
        }
        catch(ReflectiveOperationException e)
        {
            throw new RuntimeException("Message " + message.getClass().getName() + " could not be delivered", e);
        }
    }
}
