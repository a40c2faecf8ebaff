package de.brineza.mundusmagicus;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

/**
 * The host's part for the tests: the mod is loaded once through its event handlers, as Forge
 * would, and worlds, players and creatures come from the stand-in.
 */
public final class ModFixture
{
    static
    {
        Loader.loadMod(MundusMagicus.class);
    }
    
    private ModFixture()
    {
    }
    
    /** Loads the mod (once per test run). */
    public static void load()
    {
    }
    
    /** A player at (0, 0, 0) looking along +z, spawned in the world. */
    public static EntityPlayerMP player(World world)
    {
        EntityPlayerMP player = new EntityPlayerMP(world);
        world.func_72838_d(player);
        return player;
    }
    
    /** A plain living creature at the given position, spawned in the world. */
    public static EntityLivingBase creature(World world, double x, double y, double z)
    {
        EntityLivingBase creature = new EntityLivingBase(world);
        creature.func_70107_b(x, y, z);
        creature.field_70169_q = x;
        creature.field_70167_r = y;
        creature.field_70166_s = z;
        world.func_72838_d(creature);
        return creature;
    }
    
    /** Puts the stack in the player's main hand and right-clicks it. */
    public static void rightClick(EntityPlayerMP player, ItemStack stack)
    {
        player.func_184611_a(EnumHand.MAIN_HAND, stack);
        stack.func_77973_b().func_77659_a(player.field_70170_p, player, EnumHand.MAIN_HAND);
    }
}
