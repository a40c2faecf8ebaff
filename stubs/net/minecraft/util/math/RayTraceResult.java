// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult
{
    public Type field_72313_a;
    public Entity field_72308_g;
    public Vec3d field_72307_f;
    private BlockPos blockPos;
    
    /** An entity hit, at the entity's position. */
    public RayTraceResult(Entity entity)
    {
        this.field_72313_a = Type.ENTITY;
        this.field_72308_g = entity;
        this.field_72307_f = new Vec3d(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
        this.blockPos = new BlockPos(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v);
    }
    
    public RayTraceResult(Type type, Vec3d hitVec, BlockPos pos)
    {
        this.field_72313_a = type;
        this.field_72307_f = hitVec;
        this.blockPos = pos;
    }
    
    public BlockPos func_178782_a()
    {
        return this.blockPos;
    }
    
    public enum Type
    {
        MISS,
        BLOCK,
        ENTITY
    }
}
