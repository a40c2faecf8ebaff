// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryBasic implements IInventory
{
    public final String title;
    public final boolean customName;
    private final NonNullList<ItemStack> stacks;
    
    public InventoryBasic(String title, boolean customName, int size)
    {
        this.title = title;
        this.customName = customName;
        this.stacks = NonNullList.func_191197_a(size, ItemStack.field_190927_a);
    }
    
    @Override
    public int func_70302_i_()
    {
        return this.stacks.size();
    }
    
    @Override
    public ItemStack func_70301_a(int index)
    {
        return this.stacks.get(index);
    }
    
    @Override
    public void func_70299_a(int index, ItemStack stack)
    {
        this.stacks.set(index, stack);
        this.func_70296_d();
    }
    
    @Override
    public int func_70297_j_()
    {
        return 64;
    }
    
    // Nothing to save here; subclasses listen for changes.
    @Override
    public void func_70296_d()
    {
    }
}
