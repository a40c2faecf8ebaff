// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class Slot
{
    public final IInventory inventory;
    public final int slotIndex;
    public final int xPos;
    public final int yPos;
    // Index in the container, set when the container adds the slot.
    public int slotNumber;
    
    public Slot(IInventory inventory, int index, int x, int y)
    {
        this.inventory = inventory;
        this.slotIndex = index;
        this.xPos = x;
        this.yPos = y;
    }
    
    public ItemStack func_75211_c()
    {
        return this.inventory.func_70301_a(this.slotIndex);
    }
    
    public void func_75215_d(ItemStack stack)
    {
        this.inventory.func_70299_a(this.slotIndex, stack);
        this.func_75218_e();
    }
    
    public void func_75218_e()
    {
        this.inventory.func_70296_d();
    }
    
    public boolean func_75216_d()
    {
        return !this.func_75211_c().func_190926_b();
    }
    
    public boolean func_75214_a(ItemStack stack)
    {
        return true;
    }
}
