// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer
{
    public NetHandlerPlayServer field_71135_a;
    
    public EntityPlayerMP(World world)
    {
        super(world);
        this.field_71135_a = new NetHandlerPlayServer(this);
    }
}
