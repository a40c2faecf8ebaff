// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class Item
{
    private int maxStackSize = 64;
    private int maxDamage;
    private boolean hasSubtypes;
    private CreativeTabs creativeTab;
    private String unlocalizedName = "";
    private ResourceLocation registryName;
    
    public Item func_77656_e(int maxDamage)
    {
        this.maxDamage = maxDamage;
        return this;
    }
    
    public Item func_77625_d(int maxStackSize)
    {
        this.maxStackSize = maxStackSize;
        return this;
    }
    
    public Item func_77627_a(boolean hasSubtypes)
    {
        this.hasSubtypes = hasSubtypes;
        return this;
    }
    
    public Item func_77637_a(CreativeTabs tab)
    {
        this.creativeTab = tab;
        return this;
    }
    
    public Item func_77655_b(String unlocalizedName)
    {
        this.unlocalizedName = unlocalizedName;
        return this;
    }
    
    public Item setRegistryName(String domain, String name)
    {
        this.registryName = new ResourceLocation(domain, name);
        return this;
    }
    
    public ResourceLocation getRegistryName()
    {
        return this.registryName;
    }
    
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand)
    {
        return new ActionResult<ItemStack>(EnumActionResult.PASS, player.func_184586_b(hand));
    }
    
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected)
    {
    }
    
    public ItemStack func_77654_b(ItemStack stack, World world, EntityLivingBase entityLiving)
    {
        return stack;
    }
    
    /**
     * Only an exact tab match lists the item here; Minecraft also lists it under the search tab.
     */
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
    {
        for(CreativeTabs itemTab : this.getCreativeTabs())
        {
            if(itemTab == tab)
            {
                list.add(new ItemStack(this));
                return;
            }
        }
    }
    
    // Enchantments are not rebuilt, so no stack glows by default.
    public boolean func_77636_d(ItemStack stack)
    {
        return false;
    }
    
    // No translation table: the name is the unlocalized name.
    public String func_77653_i(ItemStack stack)
    {
        return this.unlocalizedName;
    }
    
    /**
     * Always COMMON here, unlike Minecraft, which gives RARE to an enchanted stack.
     */
    public EnumRarity func_77613_e(ItemStack stack)
    {
        return EnumRarity.COMMON;
    }
    
    public void func_77624_a(ItemStack stack, @Nullable World world, List<String> tooltip, ITooltipFlag flag)
    {
    }
    
    public boolean showDurabilityBar(ItemStack stack)
    {
        return stack.func_77951_h();
    }
    
    public double getDurabilityForDisplay(ItemStack stack)
    {
        return (double)stack.func_77952_i() / (double)this.maxDamage;
    }
    
    public CreativeTabs[] getCreativeTabs()
    {
        return new CreativeTabs[]{this.creativeTab};
    }
    
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
        return slotChanged || oldStack != newStack;
    }
}
