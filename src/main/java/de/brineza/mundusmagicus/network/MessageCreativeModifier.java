/*
 * Carries one byte, the pressed button, between client and server; fromBytes and toBytes read and
 * write that single byte, so both sides agree on the layout.
 */
package de.brineza.mundusmagicus.network;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public class MessageCreativeModifier implements IMessage
{
    public byte button;
    
    public MessageCreativeModifier(byte button)
    {
        this.button = button;
    }
    
    /**
     * Leaves button at zero until fromBytes fills it in.
     */
    public MessageCreativeModifier()
    {
    }
    
    @Override
    public void fromBytes(ByteBuf buf)
    {
        this.button = buf.readByte();
    }

    @Override
    public void toBytes(ByteBuf buf)
    {
        buf.writeByte(this.button);
    }

}
