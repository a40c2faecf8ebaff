// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class Potion
{
    private final boolean isBadEffect;
    private final int liquidColor;
    private ResourceLocation registryName;
    
    public Potion(boolean isBadEffect, int liquidColor)
    {
        this.isBadEffect = isBadEffect;
        this.liquidColor = liquidColor;
    }
    
    /** Whether performEffect runs this tick; only potions that act on ticks say yes. */
    public boolean func_76397_a(int duration, int amplifier)
    {
        return false;
    }
    
    public void func_76394_a(EntityLivingBase entityLivingBase, int amplifier)
    {
    }
    
    /** No status icon index is set in this stand-in. */
    @SideOnly(Side.CLIENT)
    public boolean func_76400_d()
    {
        return false;
    }
    
    public String func_76393_a()
    {
        return this.registryName == null ? "" : "effect." + this.registryName.func_110623_a();
    }
    
    public boolean shouldRender(PotionEffect effect)
    {
        return true;
    }
    
    public boolean shouldRenderHUD(PotionEffect effect)
    {
        return true;
    }
    
    @SideOnly(Side.CLIENT)
    public void renderInventoryEffect(int x, int y, PotionEffect effect, Minecraft mc)
    {
    }
    
    @SideOnly(Side.CLIENT)
    public void renderHUDEffect(int x, int y, PotionEffect effect, Minecraft mc, float alpha)
    {
    }
    
    /** There is no milk bucket in this stand-in, so nothing cures a potion by default. */
    public List<ItemStack> getCurativeItems()
    {
        return new ArrayList<ItemStack>();
    }
    
    public Potion setRegistryName(String domain, String name)
    {
        this.registryName = new ResourceLocation(domain, name);
        return this;
    }
    
    public ResourceLocation getRegistryName()
    {
        return this.registryName;
    }
}
