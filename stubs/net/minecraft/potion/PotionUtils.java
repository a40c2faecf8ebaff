// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.potion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

/**
 * Effects on a stack sit in its tag under "CustomPotionEffects": "Count" and entries "0".."Count-1",
 * each with "Id" (the potion's registry name), "Duration" and "Amplifier".
 */
public class PotionUtils
{
    private static final String KEY = "CustomPotionEffects";
    
    /**
     * Reads only the stack's custom effects, with ambient off and particles on. Minecraft also
     * adds the effects of the potion type stored under "Potion", and reads Ambient and
     * ShowParticles from each entry.
     */
    public static List<PotionEffect> func_185189_a(ItemStack stack)
    {
        List<PotionEffect> effects = new ArrayList<PotionEffect>();
        NBTTagCompound tag = stack.func_77978_p();
        if(tag == null || !tag.func_74764_b(KEY))
        {
            return effects;
        }
        NBTTagCompound list = tag.func_74775_l(KEY);
        int count = list.func_74762_e("Count");
        for(int i = 0; i < count; ++i)
        {
            NBTTagCompound entry = list.func_74775_l("" + i);
            Potion potion = ForgeRegistries.POTIONS.getValue(new ResourceLocation(entry.func_74779_i("Id")));
            if(potion != null)
            {
                effects.add(new PotionEffect(potion, entry.func_74762_e("Duration"), entry.func_74762_e("Amplifier"), false, true));
            }
        }
        return effects;
    }
    
    public static ItemStack func_185184_a(ItemStack stack, Collection<PotionEffect> effects)
    {
        if(!stack.func_77942_o())
        {
            stack.func_77982_d(new NBTTagCompound());
        }
        NBTTagCompound tag = stack.func_77978_p();
        NBTTagCompound list = tag.func_74775_l(KEY);
        int count = list.func_74762_e("Count");
        for(PotionEffect effect : effects)
        {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74778_a("Id", effect.func_188419_a().getRegistryName().toString());
            entry.func_74768_a("Duration", effect.func_76459_b());
            entry.func_74768_a("Amplifier", effect.func_76458_c());
            list.func_74782_a("" + count, entry);
            ++count;
        }
        list.func_74768_a("Count", count);
        tag.func_74782_a(KEY, list);
        return stack;
    }
}
