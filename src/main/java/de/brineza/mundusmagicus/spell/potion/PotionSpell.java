/*
 * The potion type behind PotionEffectSpell. It is hidden from the inventory and HUD, has no status
 * icon, draws nothing, and no item cures it. It reports itself ready on every tick, so its effect
 * runs on each update.
 */
package de.brineza.mundusmagicus.spell.potion;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PotionSpell extends Potion
{
    private ItemStack stack = new ItemStack(Items.field_151134_bR);
    
    public PotionSpell(boolean isBadEffect, int liquidColor)
    {
        super(isBadEffect, liquidColor);
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public boolean func_76400_d()
    {
        return false;
    }
    
    @Override
    public boolean func_76397_a(int duration, int amlifier)
    {
        // Returning true for any duration and amplifier makes the effect's per-tick hook run on
        // every update.
        return true;
    }
    
    @Override
    public boolean shouldRender(PotionEffect effect)
    {
        return false;
    }
    
    @Override
    public boolean shouldRenderHUD(PotionEffect effect)
    {
        return false;
    }
    
    @Override
    public String func_76393_a()
    {
        return "Spell Potion";
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public void renderInventoryEffect(int x, int y, PotionEffect effect, Minecraft mc)
    {
        
    }
    
    @Override
    @SideOnly(Side.CLIENT)
    public void renderHUDEffect(int x, int y, PotionEffect effect, Minecraft mc, float alpha)
    {
        
    }
    
    @Override
    public List<ItemStack> getCurativeItems()
    {
        // Returns a new empty list on each call, so no curative item, such as milk, removes the
        // effect.
        return new ArrayList<ItemStack>();
    }
}
