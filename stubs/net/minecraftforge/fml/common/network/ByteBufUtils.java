// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.minecraft.nbt.NBTTagCompound;

public class ByteBufUtils
{
    /**
     * A null tag throws here, where Forge writes a marker that readTag turns back into null.
     */
    public static void writeTag(ByteBuf to, NBTTagCompound tag)
    {
        try
        {
            tag.write(new ByteBufOutputStream(to));
        }
        catch(IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
    
    public static NBTTagCompound readTag(ByteBuf from)
    {
        try
        {
            return NBTTagCompound.read(new ByteBufInputStream(from));
        }
        catch(IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
