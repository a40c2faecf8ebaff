// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.advancements.critereon;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public class ConsumeItemTrigger
{
    // Advancements are not rebuilt: the trigger records nothing.
    public void func_193148_a(EntityPlayerMP player, ItemStack stack)
    {
    }
}
