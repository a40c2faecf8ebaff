/*
 * Stores one spell component on a page stack's tag and reads it back. Each typed set writes the
 * component through the shared NBTHelper into a new sub-compound and hands it to setPage. setPage
 * replaces the whole MundusMagicus compound with the type ordinal and that sub-compound, and the
 * activation setter then adds its id string beside them. Readers pick the kind of page with
 * getPageType and then call the matching getter. The creative list builds page stacks from
 * everything in the Registry.
 */
package de.brineza.mundusmagicus.spell;

import de.brineza.mundusmagicus.ItemBase;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.condition.Condition;
import de.brineza.mundusmagicus.spell.detector.ChainDetector;
import de.brineza.mundusmagicus.spell.detector.Detector;
import de.brineza.mundusmagicus.spell.effect.Effect;
import de.brineza.mundusmagicus.util.NBTHelper;
import de.brineza.mundusmagicus.util.Registry;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.NonNullList;

/**
 * A page holds one part of a spell. Its tag keeps the compound MundusMagicus with the page type,
 * the part in SubTag (written by NBTHelper) and, for an activation page, the activation id. Every
 * getter loads a fresh object.
 */
public class ItemPage extends ItemBase
{
    /**
     * Replaces the stack's page data; other keys of the stack's tag (such as its name) stay.
     */
    private ItemStack setPage(ItemStack itemStack, EnumPageType type, NBTTagCompound nbtSub)
    {
        if(!itemStack.func_77942_o())
        {
            // A stack without a tag gets an empty one first, so the page compound below always has
            // a tag to go into.
            itemStack.func_77982_d(new NBTTagCompound());
        }
        
        // A new compound is used instead of the stored one, so data from a previous page, such as
        // an activation id, is dropped. A page rewritten as an effect keeps no stale keys.
        NBTTagCompound nbt = new NBTTagCompound();
        // getPageType indexes values() with this ordinal, so EFFECT is stored as 3 and read back
        // as EFFECT.
        nbt.func_74768_a(NBTHelper.NBT_TYPE, type.ordinal());
        nbt.func_74782_a(NBTHelper.NBT_SUB_TAG, nbtSub);
        itemStack.func_77978_p().func_74782_a(NBTHelper.NBT_MM, nbt);
        
        return itemStack;
    }
    
    /**
     * An empty compound for a stack without a tag; nothing is attached to the stack.
     */
    private NBTTagCompound getPageNBT(ItemStack itemStack)
    {
        return itemStack.func_77942_o() ? itemStack.func_77978_p().func_74775_l(NBTHelper.NBT_MM) : new NBTTagCompound();
    }
    
    private NBTTagCompound getSubNBT(ItemStack itemStack)
    {
        return this.getPageNBT(itemStack).func_74775_l(NBTHelper.NBT_SUB_TAG);
    }
    
    public ItemStack set(ItemStack itemStack, Detector detector)
    {
        NBTTagCompound nbt = new NBTTagCompound();
        MundusMagicus.nbtHelper.saveDetectorToNBT(nbt, detector);
        return this.setPage(itemStack, EnumPageType.DETECTOR, nbt);
    }
    
    public ItemStack set(ItemStack itemStack, ChainDetector chain)
    {
        NBTTagCompound nbt = new NBTTagCompound();
        MundusMagicus.nbtHelper.saveDetectorChainToNBT(nbt, chain);
        return this.setPage(itemStack, EnumPageType.CHAIN_DETECTOR, nbt);
    }
    
    public ItemStack set(ItemStack itemStack, Effect effect)
    {
        NBTTagCompound nbt = new NBTTagCompound();
        MundusMagicus.nbtHelper.saveEffectToNBT(nbt, effect);
        return this.setPage(itemStack, EnumPageType.EFFECT, nbt);
    }
    
    public ItemStack set(ItemStack itemStack, SpellPart spellPart)
    {
        NBTTagCompound nbt = new NBTTagCompound();
        MundusMagicus.nbtHelper.saveSpellPartToNBT(nbt, spellPart);
        return this.setPage(itemStack, EnumPageType.SPELL_PART, nbt);
    }
    
    public ItemStack set(ItemStack itemStack, Spell spell)
    {
        NBTTagCompound nbt = new NBTTagCompound();
        MundusMagicus.nbtHelper.saveSpellToNBT(nbt, spell);
        return this.setPage(itemStack, EnumPageType.SPELL, nbt);
    }
    
    public ItemStack set(ItemStack itemStack, String activationID)
    {
        // setPage replaces the whole page compound, so it has to come first. The id is then
        // written into the compound it has just attached, next to the type and the empty sub-tag.
        // In the other order setPage would erase the id.
        this.setPage(itemStack, EnumPageType.ACTIVATION_TYPE, new NBTTagCompound());
        this.getPageNBT(itemStack).func_74778_a(NBTHelper.NBT_PAGE_ACTIVATION_ID, activationID);
        return itemStack;
    }
    
    /**
     * conditionID: 0 owner, 1 sender, 2 target.
     */
    public ItemStack set(ItemStack itemStack, Condition condition, int conditionID)
    {
        NBTTagCompound nbt = new NBTTagCompound();
        MundusMagicus.nbtHelper.saveConditionToNBT(nbt, condition);
        // Any id other than 0 or 1, negative ones included, gives a target condition; 2 and 7 both
        // yield CONDITION_TARGET.
        EnumPageType type = conditionID == 0 ? EnumPageType.CONDITION_OWNER : conditionID == 1 ? EnumPageType.CONDITION_SENDER : EnumPageType.CONDITION_TARGET;
        return this.setPage(itemStack, type, nbt);
    }
    
    /**
     * Picks the setter by the object's runtime type; conditionID is used only for a condition. An
     * object of any other type leaves the stack as it is.
     */
    public ItemStack set(ItemStack itemStack, Object obj, int conditionID)
    {
        // The checks run in this order and the first match wins; a null obj fails every instanceof
        // test and gets the stack back unchanged.
        if(obj instanceof Detector)
        {
            return this.set(itemStack, (Detector) obj);
        }
        if(obj instanceof ChainDetector)
        {
            return this.set(itemStack, (ChainDetector) obj);
        }
        if(obj instanceof Effect)
        {
            return this.set(itemStack, (Effect) obj);
        }
        if(obj instanceof Condition)
        {
            return this.set(itemStack, (Condition) obj, conditionID);
        }
        if(obj instanceof SpellPart)
        {
            return this.set(itemStack, (SpellPart) obj);
        }
        if(obj instanceof Spell)
        {
            return this.set(itemStack, (Spell) obj);
        }
        if(obj instanceof String)
        {
            return this.set(itemStack, (String) obj);
        }
        
        return itemStack;
    }
    
    public EnumPageType getPageType(ItemStack itemStack)
    {
        NBTTagCompound nbt = this.getPageNBT(itemStack);
        // A page with no stored type, such as a new stack without a tag, reads as EMPTY; a stored
        // ordinal outside the enum's range throws ArrayIndexOutOfBoundsException.
        return nbt.func_74764_b(NBTHelper.NBT_TYPE) ? EnumPageType.values()[nbt.func_74762_e(NBTHelper.NBT_TYPE)] : EnumPageType.EMPTY;
    }
    
    public Detector getDetector(ItemStack itemStack)
    {
        // None of these getters checks getPageType, so callers pick the getter by the page type
        // first; the wrong getter hands another type's data to its loader.
        return MundusMagicus.nbtHelper.loadDetectorFromNBT(this.getSubNBT(itemStack));
    }
    
    public ChainDetector getChainDetector(ItemStack itemStack)
    {
        return MundusMagicus.nbtHelper.loadDetectorChainFromNBT(this.getSubNBT(itemStack));
    }
    
    public Effect getEffect(ItemStack itemStack)
    {
        return MundusMagicus.nbtHelper.loadEffectFromNBT(this.getSubNBT(itemStack));
    }
    
    public Condition getCondition(ItemStack itemStack)
    {
        return MundusMagicus.nbtHelper.loadConditionFromNBT(this.getSubNBT(itemStack));
    }
    
    public SpellPart getSpellPart(ItemStack itemStack)
    {
        return MundusMagicus.nbtHelper.loadSpellPartFromNBT(this.getSubNBT(itemStack));
    }
    
    public Spell getSpell(ItemStack itemStack)
    {
        return MundusMagicus.nbtHelper.loadSpellFromNBT(this.getSubNBT(itemStack));
    }
    
    public String getActivationType(ItemStack itemStack)
    {
        return this.getPageNBT(itemStack).func_74779_i(NBTHelper.NBT_PAGE_ACTIVATION_ID);
    }
    
    /**
     * One page per activation id and detector, every effect's pages, and each condition as an
     * owner, a sender and a target condition.
     */
    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> list)
    {
        // Any other tab gets nothing from this item.
        if(tab == MundusMagicus.tabSpellBooks)
        {
            Registry registry = MundusMagicus.getRegistry();
            
            for(String activationID : registry.getAllActivationIDs())
            {
                list.add(this.set(new ItemStack(this), activationID).func_151001_c(registry.localizeActivationID(activationID)));
            }
            
            for(Detector detector : registry.getAllDetectors())
            {
                list.add(this.set(new ItemStack(this), detector).func_151001_c(detector.getName()));
            }
            
            for(Effect effect : registry.getAllEffects())
            {
                // Each effect builds its own stacks, so one effect may add several pages or none.
                list.addAll(effect.createAllItems());
            }
            
            for(Condition condition : registry.getAllConditions())
            {
                // Three stacks per condition, so four registered conditions give twelve pages.
                for(int conditionID = 0; conditionID < 3; ++conditionID)
                {
                    list.add(this.set(new ItemStack(this), condition, conditionID).func_151001_c(condition.getName()));
                }
            }
        }
    }
}
