// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public abstract class Container
{
    public List<Slot> field_75151_b = new ArrayList<Slot>();
    
    public Slot func_75146_a(Slot slot)
    {
        slot.slotNumber = this.field_75151_b.size();
        this.field_75151_b.add(slot);
        return slot;
    }
    
    public Slot func_75139_a(int slotId)
    {
        return this.field_75151_b.get(slotId);
    }
    
    public void func_75130_a(IInventory inventory)
    {
    }
    
    /**
     * Empty here, unlike Minecraft, which drops the stack held on the player's cursor when a
     * container closes.
     */
    public void func_75134_a(EntityPlayer player)
    {
    }
    
    public abstract boolean func_75145_c(EntityPlayer player);
    
    public ItemStack func_82846_b(EntityPlayer player, int index)
    {
        return ItemStack.field_190927_a;
    }
}
