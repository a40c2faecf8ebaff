// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.creativetab;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public abstract class CreativeTabs
{
    private final String label;
    
    public CreativeTabs(String label)
    {
        this.label = label;
    }
    
    public abstract ItemStack func_78016_d();
    
    public ItemStack func_151244_d()
    {
        return this.func_78016_d();
    }
    
    public String func_78013_b()
    {
        return this.label;
    }
    
    // No translation table: the translation key is shown.
    public String func_78024_c()
    {
        return "itemGroup." + this.label;
    }
    
    /**
     * Fills the list with what every registered item offers for this tab, in registration order.
     */
    public void func_78018_a(NonNullList<ItemStack> list)
    {
        for(Item item : ForgeRegistries.ITEMS.getValues())
        {
            item.func_150895_a(this, list);
        }
    }
}
