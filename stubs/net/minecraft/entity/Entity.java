// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.entity;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

public abstract class Entity
{
    private static int nextEntityID = 1;
    
    private final int entityId;
    public World field_70170_p;
    public double field_70165_t;
    public double field_70163_u;
    public double field_70161_v;
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    public double field_70137_T;
    public double field_70159_w;
    public double field_70181_x;
    public double field_70179_y;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70143_R;
    public boolean field_70122_E;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    public boolean field_70160_al;
    public boolean field_70128_L;
    
    private int fireTicks;
    private Entity ridingEntity;
    private NBTTagCompound customEntityData;
    
    public Entity(World world)
    {
        this.entityId = nextEntityID++;
        this.field_70170_p = world;
    }
    
    public int func_145782_y()
    {
        return this.entityId;
    }
    
    public void func_70106_y()
    {
        this.field_70128_L = true;
    }
    
    public void func_70107_b(double x, double y, double z)
    {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }
    
    public void func_70015_d(int seconds)
    {
        this.fireTicks = Math.max(this.fireTicks, seconds * 20);
    }
    
    public boolean func_70027_ad()
    {
        return this.fireTicks > 0;
    }
    
    /**
     * In this stub, mounting always succeeds and only remembers the mount, unlike Minecraft, which
     * can refuse and return false and also adds the rider to the mount's passengers.
     */
    public boolean func_184220_m(Entity mount)
    {
        this.ridingEntity = mount;
        return true;
    }
    
    public boolean func_184218_aH()
    {
        return this.ridingEntity != null;
    }
    
    public void func_184210_p()
    {
        this.ridingEntity = null;
    }
    
    public float func_70047_e()
    {
        return this.field_70131_O * 0.85F;
    }
    
    /** Unit vector the entity looks along, from yaw and pitch in degrees. */
    public Vec3d func_70040_Z()
    {
        float yaw = this.field_70177_z * (float) Math.PI / 180.0F;
        float pitch = this.field_70125_A * (float) Math.PI / 180.0F;
        float cosPitch = MathHelper.func_76134_b(pitch);
        return new Vec3d(-MathHelper.func_76126_a(yaw) * cosPitch, -MathHelper.func_76126_a(pitch), MathHelper.func_76134_b(yaw) * cosPitch);
    }
    
    /**
     * In this stub, fire only counts down by one tick and does no damage, unlike Minecraft, whose
     * entity update also hurts an entity that is burning.
     */
    public void func_70071_h_()
    {
        this.field_70169_q = this.field_70165_t;
        this.field_70167_r = this.field_70163_u;
        this.field_70166_s = this.field_70161_v;
        this.field_70137_T = this.field_70163_u;
        if(this.fireTicks > 0)
        {
            --this.fireTicks;
        }
    }
    
    /** Writes the entity's own data; here the Forge data, when there is any. */
    public void func_70014_b(NBTTagCompound nbt)
    {
        if(this.customEntityData != null)
        {
            nbt.func_74782_a("ForgeData", this.customEntityData);
        }
    }
    
    public void func_70037_a(NBTTagCompound nbt)
    {
        if(nbt.func_74764_b("ForgeData"))
        {
            this.customEntityData = nbt.func_74775_l("ForgeData");
        }
    }
    
    public NBTTagCompound getEntityData()
    {
        if(this.customEntityData == null)
        {
            this.customEntityData = new NBTTagCompound();
        }
        return this.customEntityData;
    }
}
