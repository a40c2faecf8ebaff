// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named values: Integer, Byte (booleans too), Float, Double, String or a nested compound.
 */
public class NBTTagCompound
{
    private static final byte TYPE_END = 0;
    private static final byte TYPE_BYTE = 1;
    private static final byte TYPE_INT = 3;
    private static final byte TYPE_FLOAT = 5;
    private static final byte TYPE_DOUBLE = 6;
    private static final byte TYPE_STRING = 8;
    private static final byte TYPE_COMPOUND = 10;
    
    /**
     * Insertion order is kept, so write emits keys in the order they were put; Minecraft keeps a
     * hash map, whose order differs.
     */
    private final Map<String, Object> tags = new LinkedHashMap<String, Object>();
    
    public void func_74768_a(String key, int value)
    {
        this.tags.put(key, value);
    }
    
    public void func_74774_a(String key, byte value)
    {
        this.tags.put(key, value);
    }
    
    public void func_74757_a(String key, boolean value)
    {
        this.func_74774_a(key, (byte)(value ? 1 : 0));
    }
    
    public void func_74776_a(String key, float value)
    {
        this.tags.put(key, value);
    }
    
    public void func_74780_a(String key, double value)
    {
        this.tags.put(key, value);
    }
    
    public void func_74778_a(String key, String value)
    {
        this.tags.put(key, value);
    }
    
    public void func_74782_a(String key, NBTTagCompound value)
    {
        this.tags.put(key, value);
    }
    
    // Numbers read as any numeric type; missing or non-numeric keys read 0.
    private Number getNumber(String key)
    {
        Object value = this.tags.get(key);
        return value instanceof Number ? (Number)value : 0;
    }
    
    public int func_74762_e(String key)
    {
        return this.getNumber(key).intValue();
    }
    
    public byte func_74771_c(String key)
    {
        return this.getNumber(key).byteValue();
    }
    
    public boolean func_74767_n(String key)
    {
        return this.func_74771_c(key) != 0;
    }
    
    public float func_74760_g(String key)
    {
        return this.getNumber(key).floatValue();
    }
    
    public double func_74769_h(String key)
    {
        return this.getNumber(key).doubleValue();
    }
    
    public String func_74779_i(String key)
    {
        Object value = this.tags.get(key);
        return value instanceof String ? (String)value : "";
    }
    
    /**
     * The stored compound itself, or a new empty one that is not stored.
     */
    public NBTTagCompound func_74775_l(String key)
    {
        Object value = this.tags.get(key);
        return value instanceof NBTTagCompound ? (NBTTagCompound)value : new NBTTagCompound();
    }
    
    public boolean func_74764_b(String key)
    {
        return this.tags.containsKey(key);
    }
    
    public NBTTagCompound func_74737_b()
    {
        NBTTagCompound copy = new NBTTagCompound();
        for(Map.Entry<String, Object> entry : this.tags.entrySet())
        {
            Object value = entry.getValue();
            copy.tags.put(entry.getKey(), value instanceof NBTTagCompound ? ((NBTTagCompound)value).func_74737_b() : value);
        }
        return copy;
    }
    
    /**
     * Each entry as type byte, name, value; a TYPE_END byte closes the compound.
     */
    public void write(DataOutput out) throws IOException
    {
        for(Map.Entry<String, Object> entry : this.tags.entrySet())
        {
            Object value = entry.getValue();
            if(value instanceof Byte)
            {
                out.writeByte(TYPE_BYTE);
                out.writeUTF(entry.getKey());
                out.writeByte((Byte)value);
            }
            else if(value instanceof Integer)
            {
                out.writeByte(TYPE_INT);
                out.writeUTF(entry.getKey());
                out.writeInt((Integer)value);
            }
            else if(value instanceof Float)
            {
                out.writeByte(TYPE_FLOAT);
                out.writeUTF(entry.getKey());
                out.writeFloat((Float)value);
            }
            else if(value instanceof Double)
            {
                out.writeByte(TYPE_DOUBLE);
                out.writeUTF(entry.getKey());
                out.writeDouble((Double)value);
            }
            else if(value instanceof String)
            {
                out.writeByte(TYPE_STRING);
                out.writeUTF(entry.getKey());
                out.writeUTF((String)value);
            }
            else
            {
                out.writeByte(TYPE_COMPOUND);
                out.writeUTF(entry.getKey());
                ((NBTTagCompound)value).write(out);
            }
        }
        out.writeByte(TYPE_END);
    }
    
    /**
     * No depth or size limit here, unlike Minecraft, which throws when nesting passes 512 levels
     * or the read budget runs out.
     */
    public static NBTTagCompound read(DataInput in) throws IOException
    {
        NBTTagCompound nbt = new NBTTagCompound();
        byte type;
        while((type = in.readByte()) != TYPE_END)
        {
            String key = in.readUTF();
            switch(type)
            {
                case TYPE_BYTE:
                    nbt.tags.put(key, in.readByte());
                    break;
                case TYPE_INT:
                    nbt.tags.put(key, in.readInt());
                    break;
                case TYPE_FLOAT:
                    nbt.tags.put(key, in.readFloat());
                    break;
                case TYPE_DOUBLE:
                    nbt.tags.put(key, in.readDouble());
                    break;
                case TYPE_STRING:
                    nbt.tags.put(key, in.readUTF());
                    break;
                case TYPE_COMPOUND:
                    nbt.tags.put(key, read(in));
                    break;
                default:
                    throw new IOException("Unknown tag type " + type);
            }
        }
        return nbt;
    }
    
    @Override
    public boolean equals(Object other)
    {
        return other instanceof NBTTagCompound && this.tags.equals(((NBTTagCompound)other).tags);
    }
    
    @Override
    public int hashCode()
    {
        return this.tags.hashCode();
    }
    
    /**
     * Prints Java map text such as {Name=x, Count=1}, unlike Minecraft, which prints tag syntax
     * such as {Name:"x",Count:1}.
     */
    @Override
    public String toString()
    {
        return this.tags.toString();
    }
}
