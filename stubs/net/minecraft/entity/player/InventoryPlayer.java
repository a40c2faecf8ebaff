// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

/** 36 main slots (0..8 the hotbar) then the off hand as slot 36. */
public class InventoryPlayer implements IInventory
{
    public NonNullList<ItemStack> field_70462_a = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public NonNullList<ItemStack> field_184439_c = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int field_70461_c;
    
    public InventoryPlayer(EntityPlayer player)
    {
    }
    
    /** Puts the stack into the first empty main slot; false when there is none. */
    public boolean func_70441_a(ItemStack stack)
    {
        for(int i = 0; i < this.field_70462_a.size(); ++i)
        {
            if(this.field_70462_a.get(i).func_190926_b())
            {
                this.field_70462_a.set(i, stack);
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int func_70302_i_()
    {
        return this.field_70462_a.size() + this.field_184439_c.size();
    }
    
    @Override
    public ItemStack func_70301_a(int index)
    {
        int main = this.field_70462_a.size();
        return index < main ? this.field_70462_a.get(index) : this.field_184439_c.get(index - main);
    }
    
    @Override
    public void func_70299_a(int index, ItemStack stack)
    {
        int main = this.field_70462_a.size();
        if(index < main)
        {
            this.field_70462_a.set(index, stack);
        }
        else
        {
            this.field_184439_c.set(index - main, stack);
        }
    }
    
    @Override
    public int func_70297_j_()
    {
        return 64;
    }
    
    /** Nothing watches the player's inventory in this stand-in. */
    @Override
    public void func_70296_d()
    {
    }
}
