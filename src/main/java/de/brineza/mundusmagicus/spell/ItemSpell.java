/*
 * Makes an item that fires the spell activations stored on its stack. Using it publishes a global
 * profile event and, unless that event is canceled, sends a local activation through
 * SpellHolderHelper. func_77663_a counts the stack's func_77952_i value down and sends tick
 * activations, some of them only while the stack is held. Spell data sits in a compound nested
 * under NBTHelper.NBT_MM and then NBTHelper.NBT_SPELL_BOOK, which getNBT reads and saveTagToNBT
 * writes. The display bar compares that counter with the stored NBT_COOLDOWN_TEMP value, and the
 * creative listing comes from CreativeTabsExample.
 */
package de.brineza.mundusmagicus.spell;

import de.brineza.mundusmagicus.CreativeTabsExample;
import de.brineza.mundusmagicus.ItemBase;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.Profile;
import de.brineza.mundusmagicus.profileevent.EnumProfileEventID;
import de.brineza.mundusmagicus.profileevent.ProfileEvent;
import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.NBTHelper;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemSpell extends ItemBase
{
    /**
     * Key inside the spell-book compound whose integer value getDurabilityForDisplay divides by.
     */
    public static final String NBT_COOLDOWN_TEMP = "mundusmagicus_cooldownTemp";
    /**
     * Copied once from SpellHolderHelper.maxCooldown when the class initializes, so later changes
     * to that field are not seen here. It is the limit checked in func_77636_d and
     * showDurabilityBar.
     */
    public static int maxDamage = SpellHolderHelper.maxCooldown;
    
    /**
     * Passes maxDamage to func_77656_e and 1 to func_77625_d, so every instance starts from the
     * same limit.
     */
    public ItemSpell()
    {
        this.func_77656_e(maxDamage);
        this.func_77625_d(1);
    }
    
    /**
     * The owner Target is both owner and sender of the activation. The global event is published
     * first so that profile listeners can cancel it. Cancellation only skips the local activation:
     * both branches return PASS with the stack currently in the given hand.
     */
    @Override
    public ActionResult<ItemStack> func_77659_a(World worldIn, EntityPlayer playerIn, EnumHand handIn)
    {
        Profile profile = Profile.getProfile(playerIn);
        Target owner = new Target(playerIn);
        
        ProfileEvent event = new ProfileEvent(EnumProfileEventID.ACTIVE_SPELL_ACTIVATION_GLOBAL, true);
        profile.publishProfileEvent(event);
        
        // Read before the cancel check to build the helper; the returned result fetches the hand's
        // stack again.
        ItemStack itemStack = playerIn.func_184586_b(handIn);
        
        if(!event.isCanceled())
        {
            SpellHolderHelper shh = new SpellHolderHelper(itemStack);
            shh.sendActivationAndResolve(new Activation(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL), owner, owner);
            
            return new ActionResult(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
        }
        else
        {
            return new ActionResult(EnumActionResult.PASS, playerIn.func_184586_b(handIn));
        }
    }
    
    /**
     * For living entities only, sends activations after the counter step. CURRENT_TICK and
     * CURRENT_TICK_SMALL go out only while this exact stack is one of the stacks returned by
     * func_184614_ca or func_184592_cb. TICK and TICK_SMALL go out whether the stack is held or
     * not. The two non-small IDs are also gated by tickReady, with index 0 and index 1.
     */
    @Override
    public void func_77663_a(ItemStack itemStack, World world, Entity entity, int slot, boolean selected)
    {
        // Steps down by one per call and never goes below zero: 3 becomes 2, and 0 stays 0.
        if(itemStack.func_77952_i() > 0)
        {
            itemStack.func_77964_b(itemStack.func_77952_i() - 1);
        }
        
        if(entity instanceof EntityLivingBase)
        {
            SpellHolderHelper shh = new SpellHolderHelper(itemStack);
            EntityLivingBase elb = (EntityLivingBase)entity;
            Target owner = new Target(elb);
            
            // Compares references with ==, so an equal copy of the stack does not count as held.
            if((elb.func_184614_ca() != null && elb.func_184614_ca() == itemStack) || (elb.func_184592_cb() != null && elb.func_184592_cb() == itemStack))
            {
                if(shh.tickReady(0))
                {
                    shh.sendActivationAndResolve(new Activation(EnumActivationID.SPELL_BOOK_CURRENT_TICK), owner, owner);
                }
                shh.sendActivationAndResolve(new Activation(EnumActivationID.SPELL_BOOK_CURRENT_TICK_SMALL), owner, owner);
            }
            if(shh.tickReady(1))
            {
                shh.sendActivationAndResolve(new Activation(EnumActivationID.SPELL_BOOK_TICK), owner, owner);
            }
            shh.sendActivationAndResolve(new Activation(EnumActivationID.SPELL_BOOK_TICK_SMALL), owner, owner);
        }
        
        // Superclass handling runs only after all activations have been sent.
        super.func_77663_a(itemStack, world, entity, slot, selected);
    }
    
    /**
     * Attaches an empty root compound when the stack has none, so callers always get a compound to
     * read from or write to.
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
        // Walks two levels below the root, first NBT_MM and then NBT_SPELL_BOOK.
        return this.getRawNBT(itemStack).func_74775_l(NBTHelper.NBT_MM).func_74775_l(NBTHelper.NBT_SPELL_BOOK);
    }
    
    /**
     * Builds a new wrapper that holds only NBT_SPELL_BOOK and stores it under NBT_MM. The written
     * NBT_MM compound therefore carries no other keys from before.
     */
    public void saveTagToNBT(ItemStack itemStack, NBTTagCompound nbt)
    {
        NBTTagCompound nbtWrapper = new NBTTagCompound();
        nbtWrapper.func_74782_a(NBTHelper.NBT_SPELL_BOOK, nbt);
        
        this.getRawNBT(itemStack).func_74782_a(NBTHelper.NBT_MM, nbtWrapper);
    }
    
    /**
     * Client-only; true while the counter is at or below maxDamage.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public boolean func_77636_d(ItemStack itemStack)
    {
        return itemStack.func_77952_i() <= maxDamage;
    }
    
    /**
     * Return the name for this ItemStack. Each ItemStack is now allowed to have
     * a different name.
     */
    @Override
	public String func_77653_i(ItemStack itemStack)
    {
        // Every stack shows this same fixed text, whatever spell data it carries.
        return "???";
    }

    @Override
    public EnumRarity func_77613_e(ItemStack itemStack)
    {
        return EnumRarity.EPIC;
    }
    
    public int getCDTempValue(ItemStack itemStack)
    {
        return this.getNBT(itemStack).func_74762_e(NBT_COOLDOWN_TEMP);
    }
    
    // durability
    @Override
	public boolean showDurabilityBar(ItemStack stack)
    {
        // The bar shows only when func_77951_h is true and the counter has not passed maxDamage.
        return stack.func_77951_h() && stack.func_77952_i() <= maxDamage; 
    }

    @Override
	public double getDurabilityForDisplay(ItemStack stack)
    {
        // The int counter is cast to double before dividing, so a counter of 30 over a stored 120
        // gives 0.25 rather than 0. A stored value of zero gives Infinity, or NaN when the counter
        // is also zero.
        return (double)stack.func_77952_i() / this.getCDTempValue(stack);
    }
    
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
    {
        // Other tabs get no entries from this item.
        if(tab == MundusMagicus.tabSpellBooks)
        {
            list.addAll(CreativeTabsExample.createExampleItems());
        }
    }
    
    @SideOnly(Side.CLIENT)
    @Override
    public CreativeTabs[] getCreativeTabs()
    {
        // Lists the item under the single spell-book tab, matching the tab check in func_150895_a.
        return new CreativeTabs[]{MundusMagicus.tabSpellBooks};
    }
    
    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged)
    {
		// Always false, so no re-equip animation plays for any stack swap, slot changes included.
		return false;
    }
}
