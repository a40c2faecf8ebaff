/*
 * A drinkable item that carries spell holders in its stack NBT and, when drunk, gives them to the
 * drinker as PotionEffectSpell effects. addSpellHolder stores each holder under a numbered key,
 * with a running count, inside NBT_MM and NBT_SPELL_BOOKS. getSpellHolders reads them back
 * whenever an effect is built. Finishing the drink uses up the stack and hands back a glass
 * bottle, unless the drinker is a player in creative mode.
 */
package de.brineza.mundusmagicus.spell.potion;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.NBTHelper;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Items;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemPotion;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.potion.PotionUtils;
import net.minecraft.stats.StatList;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemPotionSpell extends ItemPotion
{
    /**
     * Metadata marks the subtype and there is no durability. addSpellHolder sets metadata 2, which
     * getRarity shows as epic.
     */
    public ItemPotionSpell()
    {
        //does not stack
        this.func_77625_d(1);
        this.func_77627_a(true);
        this.func_77656_e(0);
    }
    
    @Override
    public ItemStack func_77654_b(ItemStack stack, World worldIn, EntityLivingBase entityLiving)
    {
        EntityPlayer entityplayer = entityLiving instanceof EntityPlayer ? (EntityPlayer)entityLiving : null;
        
        // Creative-mode players keep the stack; everyone else, including non-player entities, uses
        // one item.
        if(entityplayer == null || !entityplayer.field_71075_bZ.field_75098_d)
        {
            stack.func_190918_g(1);
        }
        
        if(entityplayer instanceof EntityPlayerMP)
        {
            CriteriaTriggers.field_193138_y.func_193148_a((EntityPlayerMP)entityplayer, stack);
        }
        
        // Effects are added only on the server side of the world.
        if(!worldIn.field_72995_K)
        {
            // One PotionEffectSpell built from this stack's holders is applied for each vanilla
            // effect on the stack, and once for a stack with none.
            int times = Math.max(1, PotionUtils.func_185189_a(stack).size());
            for(int i = 0; i < times; ++i)
            {
                entityLiving.func_70690_d(this.getPotionEffectSpell(stack, entityLiving));
            }
        }
        
        if(entityplayer != null)
        {
            entityplayer.func_71029_a(StatList.func_188057_b(this));
        }
        
        // An emptied stack is swapped for a glass bottle. Otherwise a player gets a bottle put
        // into their inventory and the rest of the stack is returned.
        if(entityplayer == null || !entityplayer.field_71075_bZ.field_75098_d)
        {
            if(stack.func_190926_b())
            {
                return new ItemStack(Items.field_151069_bo);
            }
            
            if(entityplayer != null)
            {
                entityplayer.field_71071_by.func_70441_a(new ItemStack(Items.field_151069_bo));
            }
        }
        
        return stack;
    }
    
    @Override
    public String func_77653_i(ItemStack stack)
    {
        return "Spell Potion";
    }
    
    /**
     * Creates and attaches an empty tag when the stack has none, so callers always receive a
     * compound that belongs to the stack.
     */
    private NBTTagCompound getRawNBT(ItemStack itemStack)
    {
        if(!itemStack.func_77942_o())
        {
            itemStack.func_77982_d(new NBTTagCompound());
        }
        return itemStack.func_77978_p();
    }
    
    public NBTTagCompound getNBT(ItemStack itemStack)
    {
        // Missing levels come back as new empty compounds that are not attached to the stack, so
        // changes to the result only persist through saveTagToNBT.
        return this.getRawNBT(itemStack).func_74775_l(NBTHelper.NBT_MM).func_74775_l(NBTHelper.NBT_SPELL_BOOKS);
    }
    
    public void saveTagToNBT(ItemStack itemStack, NBTTagCompound nbt)
    {
        // Replaces the whole NBT_MM compound with a new wrapper that holds only the spell book
        // tag, so any other keys under NBT_MM are lost.
        NBTTagCompound nbtWrapper = new NBTTagCompound();
        nbtWrapper.func_74782_a(NBTHelper.NBT_SPELL_BOOKS, nbt);
        this.getRawNBT(itemStack).func_74782_a(NBTHelper.NBT_MM, nbtWrapper);
    }
    
    /**
     * Holders are read fresh from NBT on each call, so every effect built here gets its own holder
     * objects.
     */
    public PotionEffectSpell getPotionEffectSpell(ItemStack itemStack, EntityLivingBase entityLivingBase)
    {
        PotionEffectSpell effect = new PotionEffectSpell(new Target(entityLivingBase));
        effect.spellHolders = this.getSpellHolders(itemStack);
        return effect;
    }
    
    
    public void addSpellHolder(ItemStack itemStack, SpellHolderHelper helper, Target owner)
    {
        Spell[] spells = helper.getSpells();
        PotionSpellHolder psh = new PotionSpellHolder();
        psh.spells = spells;
        psh.cooldown = helper.getCooldown();
        psh.owner = owner;
        NBTTagCompound nbt = this.getNBT(itemStack);
        // Holders sit under the keys "0", "1" and so on, and NBT_COUNT holds the next free index.
        // A missing count reads as 0. For example, with a count of 2 the new holder goes under "2"
        // and the count becomes 3.
        int count = nbt.func_74762_e(NBTHelper.NBT_COUNT);
        NBTTagCompound nbtS = new NBTTagCompound();
        psh.saveToNBT(nbtS);
        nbt.func_74782_a("" + count, nbtS);
        nbt.func_74768_a(NBTHelper.NBT_COUNT, count + 1);
        this.saveTagToNBT(itemStack, nbt);
        // Metadata 2 marks a filled potion, which getRarity shows as epic.
        itemStack.func_77964_b(2);
    }
    
    public PotionSpellHolder[] getSpellHolders(ItemStack itemStack)
    {
        NBTTagCompound nbt = this.getNBT(itemStack);
        int count = nbt.func_74762_e(NBTHelper.NBT_COUNT);
        // A count of 0, or a missing count, gives an empty array.
        PotionSpellHolder[] spellHolders = new PotionSpellHolder[count];
        for(int i = 0; i < count; ++i)
        {
            NBTTagCompound nbtS = nbt.func_74775_l("" + i);
            PotionSpellHolder psh = new PotionSpellHolder();
            psh.readFromNBT(nbtS);
            spellHolders[i] = psh;
        }
        return spellHolders;
    }
    
    @SideOnly(Side.CLIENT)
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
    {
        // Lists metadata 0 and 1, and only in this mod's spell book tab.
        if(tab == MundusMagicus.tabSpellBooks)
        {
            list.add(new ItemStack(this, 1, 0));
            list.add(new ItemStack(this, 1, 1));
        }
    }
    
    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(ItemStack stack)
    {
        // Every stack is drawn with the enchantment glint.
        return true;
    }
    
    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn)
    {
    }
    
    @Override
    public EnumRarity func_77613_e(ItemStack itemStack)
    {
        int damage = itemStack.func_77952_i();
        // Metadata 2 or higher, as set by addSpellHolder, is epic; 0 and 1 are common.
        return damage >= 2 ? EnumRarity.EPIC : EnumRarity.COMMON;
    }
}
