/*
 * Items that, when used, ask Forge to open the GUI with the id given at construction, passing the
 * mod instance so that MundusMagicus turns the id into a container and a screen.
 */
package de.brineza.mundusmagicus;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

/**
 * The Ancient Book and the creative Modifier: a right-click opens the container with this item's
 * GUI id.
 */
public class ItemGuiOpener extends ItemBase
{
    public final int guiID;
    
    public ItemGuiOpener(int guiID)
    {
        this.guiID = guiID;
        this.func_77625_d(1);
    }
    
    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        // The int casts truncate toward zero, so -2.7 becomes -2; the handlers in MundusMagicus
        // ignore x, y and z anyway.
        player.openGui(MundusMagicus.instance, this.guiID, world, (int)player.field_70165_t, (int)player.field_70163_u, (int)player.field_70161_v);
        return new ActionResult<ItemStack>(EnumActionResult.SUCCESS, player.func_184586_b(hand));
    }
}
