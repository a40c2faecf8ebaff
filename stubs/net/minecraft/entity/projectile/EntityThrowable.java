// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.World;

/**
 * A thrown entity: each tick it walks its path in small steps and reports the first living entity
 * (never its thrower) or non-air block there to func_70184_a, then moves and falls by its gravity.
 */
public abstract class EntityThrowable extends Entity
{
    private static final double STEP = 0.1D;
    
    private EntityLivingBase thrower;
    /** The thrower's id read from NBT, until the world can find it; -1 when none. */
    private int throwerId = -1;
    
    public EntityThrowable(World world)
    {
        super(world);
        this.field_70130_N = 0.25F;
        this.field_70131_O = 0.25F;
    }
    
    /** Starts at the thrower's eyes, 0.1 lower. */
    public EntityThrowable(World world, EntityLivingBase thrower)
    {
        this(world);
        this.thrower = thrower;
        this.func_70107_b(thrower.field_70165_t, thrower.field_70163_u + thrower.func_70047_e() - 0.1D, thrower.field_70161_v);
    }
    
    public EntityLivingBase func_85052_h()
    {
        if(this.thrower == null && this.throwerId != -1)
        {
            Entity entity = this.field_70170_p.func_73045_a(this.throwerId);
            if(entity instanceof EntityLivingBase)
            {
                this.thrower = (EntityLivingBase) entity;
            }
        }
        return this.thrower;
    }
    
    /** Shoots along the direction of pitch (plus pitchOffset) and yaw, in degrees. */
    public void func_184538_a(Entity shooter, float pitch, float yaw, float pitchOffset, float velocity, float inaccuracy)
    {
        float toRadians = (float) Math.PI / 180.0F;
        double x = -MathHelper.func_76126_a(yaw * toRadians) * MathHelper.func_76134_b(pitch * toRadians);
        double y = -MathHelper.func_76126_a((pitch + pitchOffset) * toRadians);
        double z = MathHelper.func_76134_b(yaw * toRadians) * MathHelper.func_76134_b(pitch * toRadians);
        this.func_70186_c(x, y, z, velocity, inaccuracy);
    }
    
    /** Shoots along (x, y, z) at the given speed, spread a little by inaccuracy; faces the motion. */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy)
    {
        double length = Math.sqrt(x * x + y * y + z * z);
        x = (x / length + this.field_70170_p.field_73012_v.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        y = (y / length + this.field_70170_p.field_73012_v.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        z = (z / length + this.field_70170_p.field_73012_v.nextGaussian() * 0.0075D * inaccuracy) * velocity;
        this.field_70159_w = x;
        this.field_70181_x = y;
        this.field_70179_y = z;
        // Same angles as func_70040_Z, so the look vector points along the motion.
        this.field_70177_z = (float) Math.toDegrees(Math.atan2(-x, z));
        this.field_70125_A = (float) Math.toDegrees(Math.atan2(-y, Math.sqrt(x * x + z * z)));
    }
    
    protected abstract void func_70184_a(RayTraceResult result);
    
    protected float func_70185_h()
    {
        return 0.03F;
    }
    
    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        
        RayTraceResult hit = this.findHit();
        if(hit != null)
        {
            this.func_70184_a(hit);
        }
        
        if(!this.field_70128_L)
        {
            this.field_70165_t += this.field_70159_w;
            this.field_70163_u += this.field_70181_x;
            this.field_70161_v += this.field_70179_y;
            this.field_70181_x -= this.func_70185_h();
        }
    }
    
    /** The first living entity or non-air block on the segment from here to here + motion, or null. */
    private RayTraceResult findHit()
    {
        double length = Math.sqrt(this.field_70159_w * this.field_70159_w + this.field_70181_x * this.field_70181_x + this.field_70179_y * this.field_70179_y);
        int steps = Math.max(1, (int) Math.ceil(length / STEP));
        EntityLivingBase thrower = this.func_85052_h();
        
        for(int i = 0; i <= steps; ++i)
        {
            double t = (double) i / steps;
            double x = this.field_70165_t + this.field_70159_w * t;
            double y = this.field_70163_u + this.field_70181_x * t;
            double z = this.field_70161_v + this.field_70179_y * t;
            
            for(Entity entity : this.field_70170_p.field_72996_f)
            {
                if(entity instanceof EntityLivingBase && entity != thrower && entity != this && !entity.field_70128_L)
                {
                    double halfWidth = entity.field_70130_N / 2.0D;
                    if(Math.abs(x - entity.field_70165_t) <= halfWidth && Math.abs(z - entity.field_70161_v) <= halfWidth
                            && y >= entity.field_70163_u && y <= entity.field_70163_u + entity.field_70131_O)
                    {
                        return new RayTraceResult(entity);
                    }
                }
            }
            
            BlockPos pos = new BlockPos(x, y, z);
            if(!this.field_70170_p.func_175623_d(pos))
            {
                return new RayTraceResult(RayTraceResult.Type.BLOCK, new Vec3d(x, y, z), pos);
            }
        }
        return null;
    }
    
    @Override
    public void func_70014_b(NBTTagCompound nbt)
    {
        super.func_70014_b(nbt);
        nbt.func_74768_a("ThrowerId", this.thrower != null ? this.thrower.func_145782_y() : this.throwerId);
    }
    
    @Override
    public void func_70037_a(NBTTagCompound nbt)
    {
        super.func_70037_a(nbt);
        this.thrower = null;
        this.throwerId = nbt.func_74764_b("ThrowerId") ? nbt.func_74762_e("ThrowerId") : -1;
    }
}
