// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util.math;

/**
 * Does not extend Vec3i here and has no offset or arithmetic methods, both of which Minecraft's
 * BlockPos has.
 */
public class BlockPos
{
    private final int x;
    private final int y;
    private final int z;
    
    public BlockPos(int x, int y, int z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }
    
    public BlockPos(double x, double y, double z)
    {
        this(MathHelper.func_76128_c(x), MathHelper.func_76128_c(y), MathHelper.func_76128_c(z));
    }
    
    public int func_177958_n()
    {
        return this.x;
    }
    
    public int func_177956_o()
    {
        return this.y;
    }
    
    public int func_177952_p()
    {
        return this.z;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof BlockPos))
        {
            return false;
        }
        BlockPos pos = (BlockPos) obj;
        return this.x == pos.x && this.y == pos.y && this.z == pos.z;
    }
    
    @Override
    public int hashCode()
    {
        return (this.y + this.z * 31) * 31 + this.x;
    }
}
