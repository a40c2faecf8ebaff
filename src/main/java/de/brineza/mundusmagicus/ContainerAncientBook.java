/*
 * Runs a two-slot combining station for spell pages. Every change the container's own inventory
 * reports goes to func_75130_a, which looks at the stacks in slots 0 and 1 and, by slot 0's item
 * and page type, calls one or more of the combine methods. Those methods build or update an
 * itemPage or itemSpellBook stack, most of them empty slot 0, and they put the result into slot 1.
 * The combining flag and the combined1/combined2 references stop the change reports raised by
 * these slot writes from starting another pass. When the container closes, any stacks left in the
 * two slots go back to the player on the side where field_72995_K is false.
 */
package de.brineza.mundusmagicus;

import de.brineza.mundusmagicus.spell.EnumPageType;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.SpellPart;
import de.brineza.mundusmagicus.spell.condition.Condition;
import de.brineza.mundusmagicus.spell.detector.ChainDetector;
import de.brineza.mundusmagicus.spell.detector.Detector;
import de.brineza.mundusmagicus.spell.effect.Effect;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ContainerAncientBook extends Container
{
	/**
	 * The player whose inventory fills slots 2 to 37; its world's field_72995_K decides the side
	 * in isRemote.
	 */
	public EntityPlayer entityPlayer;
	// The stacks the last combination left in slots 0 and 1; while both are still there, there
	// is nothing new to combine.
	public ItemStack combined1, combined2;
	/**
	 * True only while func_75130_a is combining. It is set before any slot is written, so the
	 * func_70296_d reports caused by changeSlot return at once instead of starting a nested pass.
	 */
	public boolean combining;
	
	public IInventory inventory = new InventoryBasic("AncientBook", true, 2)
	{
		@Override
        public int func_70297_j_()
        {
            return 1;
        }
		
		@Override
        public void func_70296_d()
        {
            super.func_70296_d();
            // Every change reported by this two-slot inventory re-runs the combination logic in
            // func_75130_a below, so any change can rewrite both slots; the changes that logic
            // makes itself, and a second report of the same change, do not re-run it.
            ContainerAncientBook.this.func_75130_a(this);
        }
    };
	
	/**
	 * Slot 0 takes any stack and slot 1 only the five items listed below. Then 27 slots map player
	 * inventory indices 9 to 35 in three rows of nine, and nine more map indices 0 to 8 at y 142.
	 * For example, i = 1, j = 2 gives inventory index 2 + 9 + 9 = 20 at x 44, y 102.
	 */
	public ContainerAncientBook(EntityPlayer entityPlayer)
	{
		this.entityPlayer = entityPlayer;
		int i = 0;
		
		this.func_75146_a(new Slot(this.inventory, 0, 80, 17)
		{
			@Override
	        public boolean func_75214_a(ItemStack stack)
	        {
	            return true;
	        }
		});
		
		this.func_75146_a(new Slot(this.inventory, 1, 80, 53)
		{
			public boolean func_75214_a(ItemStack itemStack)
            {
				Item item = itemStack.func_77973_b();
				
                return item == MundusMagicus.itemSpellBook ||
                		item == Items.field_151122_aG ||
                		item == Items.field_151121_aF ||
                		item == Items.field_151099_bA ||
                		item == MundusMagicus.itemPage;
            }
		});
		
        InventoryPlayer inv = this.entityPlayer.field_71071_by;
		
        for (i = 0; i < 3; ++i)
        {
            for (int j = 0; j < 9; ++j)
            {
                this.func_75146_a(new Slot(inv, j + i * 9 + 9, 8 + j * 18, 84 + i * 18));
            }
        }

        for (i = 0; i < 9; ++i)
        {
            this.func_75146_a(new Slot(inv, i, 8 + i * 18, 142));
        }
	}
	
	@Override
    public boolean func_75145_c(EntityPlayer entityPlayer)
    {
        return true;
    }
	
	/**
	 * Combines the page in slot 0 with the stack in slot 1, and only when func_190926_b is false
	 * for both and slot 0 holds itemPage, or a spell book over a writable book. The type checks
	 * are separate ifs, not else-ifs, so a
	 * page type for which several predicates hold runs every matching branch in turn.
	 */
	@Override
    public void func_75130_a(IInventory changedInventory)
    {
		Slot slot1 = this.func_75139_a(0);
		Slot slot2 = this.func_75139_a(1);
		
		ItemStack stack1 = slot1.func_75211_c();
		ItemStack stack2 = slot2.func_75211_c();
		
		// The stacks are compared by reference. A report that arrives when both slots still hold
		// the very objects the last pass recorded is a repeat and changes nothing.
		if(combining || (stack1 == combined1 && stack2 == combined2))
		{
			return;
		}
		
		combining = true;
		
		if(!stack1.func_190926_b() && !stack2.func_190926_b())
		{
			Item item1 = stack1.func_77973_b();
			Item item2 = stack2.func_77973_b();
			
			// item2 and type2 are read before any branch runs, so a later matching branch still
			// sees the stacks as they were at the start, even after an earlier branch has
			// rewritten the slots.
			if(item1 == MundusMagicus.itemPage)
			{
				EnumPageType type1 = MundusMagicus.itemPage.getPageType(stack1);
				
				if(type1.isNon())
				{
					if(item2 == Items.field_151121_aF)
					{
						PageNon_Paper(stack1, stack2);
					}
					
					if(item2 == Items.field_151099_bA)
					{
						// PageNon_WritableBook rechecks both predicates itself and builds the
						// matching empty Spell or SpellPart page.
						if(type1.isPartOfSpellPart())
						{
							PageNon_WritableBook(stack1, stack2);
						}
						
						if(type1.isPartOfSpell())
						{
							PageNon_WritableBook(stack1, stack2);
						}
					}
					
					if(item2 == MundusMagicus.itemPage)
					{
						EnumPageType type2 = MundusMagicus.itemPage.getPageType(stack2);
						
						// A lone detector page goes onto either a detector page or a chain page,
						// and the result is a chain.
						if(type1 == EnumPageType.DETECTOR)
						{
							if(type2 == EnumPageType.DETECTOR || type2 == EnumPageType.CHAIN_DETECTOR)
							{
								PageDetectorToChain(stack1, stack2);
							}
						}
						
						if(type2.isSpellPart())
						{
							if(type1.isPartOfSpellPart())
							{
								PageNon_PageSpellPart(stack1, stack2);
							}
						}
						
						if(type2.isSpell())
						{
							if(type1.isPartOfSpell())
							{
								PageNon_PageSpell(stack1, stack2);
							}
						}
					}
				}
				
				if(type1.isSpellPart())
				{
					if(item2 == Items.field_151122_aG)
					{
						PageSpellPart_Book(stack1, stack2);
					}
					
					if(item2 == Items.field_151099_bA)
					{
						PageSpellPart_WritableBook(stack1, stack2);
					}
					
					if(item2 == MundusMagicus.itemPage)
					{
						EnumPageType type2 = MundusMagicus.itemPage.getPageType(stack2);
						
						if(type2.isSpell())
						{
							PageSpellPart_PageSpell(stack1, stack2);
						}
					}
				}
				
				if(type1.isSpell())
				{
					if(item2 == Items.field_151122_aG)
					{
						PageSpell_Book(stack1, stack2);
					}
					
					if(item2 == Items.field_151099_bA)
					{
						PageSpell_WritableBook(stack1, stack2);
					}
					
					if(item2 == MundusMagicus.itemSpellBook)
					{
						PageSpell_SpellBook(stack1, stack2);
					}
				}
			}
			
			if(item1 == MundusMagicus.itemSpellBook && item2 == Items.field_151099_bA)
			{
				SpellBook_WritableBook(stack1, stack2);
			}
		}
		
		// combining is cleared before the slots are read back, so combined1/combined2 hold the
		// results just written (for example, an empty slot 0 and the new page in slot 1). Any
		// later report with the same objects is then skipped by the check above.
		combining = false;
		combined1 = slot1.func_75211_c();
		combined2 = slot2.func_75211_c();
		super.func_75130_a(changedInventory);
    }
	
	public void changeSlot(int slot, ItemStack itemStack)
	{
		// A null stack is replaced by ItemStack.field_190927_a, so this method never passes null
		// to a slot.
		if(itemStack == null)
		{
			this.func_75139_a(slot).func_75215_d(ItemStack.field_190927_a);
		}
		else
		{
			this.func_75139_a(slot).func_75215_d(itemStack);
		}
	}
	
	public void emptyUpperSlot()
	{
		changeSlot(0, ItemStack.field_190927_a);
	}
	
	/**
	 * For two DETECTOR pages, a new chain gets slot 1's detector first and then slot 0's: A in
	 * slot 0 and B in slot 1 give [B, A]. For a CHAIN_DETECTOR page in slot 1, slot 0's detector
	 * is appended to the chain read from it. Slot 0 is emptied before the result goes into slot 1.
	 */
	public void PageDetectorToChain(ItemStack stack1, ItemStack stack2)
	{
		EnumPageType type2 = MundusMagicus.itemPage.getPageType(stack2);
		ItemStack newStack = new ItemStack(MundusMagicus.itemPage);
		
		if(type2 == EnumPageType.DETECTOR)
		{
			ChainDetector chain = new ChainDetector();
			chain.addDetector(MundusMagicus.itemPage.getDetector(stack2));
			chain.addDetector(MundusMagicus.itemPage.getDetector(stack1));
			MundusMagicus.itemPage.set(newStack, chain);
		}
		
		if(type2 == EnumPageType.CHAIN_DETECTOR)
		{
			ChainDetector chain = MundusMagicus.itemPage.getChainDetector(stack2);
			chain.addDetector(MundusMagicus.itemPage.getDetector(stack1));
			MundusMagicus.itemPage.set(newStack, chain);
		}
		
		emptyUpperSlot();
		newStack.func_151001_c("Chain Detector");
		changeSlot(1, newStack);
	}
	
	/**
	 * Copies the element on slot 0's page onto a fresh page that replaces slot 1's stack. Slot 0
	 * is not emptied, so the source page stays. The last argument of the three-argument set is 0
	 * for owner, 1 for sender and 2 for target conditions, the same values ContainerModifier keeps
	 * in conditionID.
	 */
	public void PageNon_Paper(ItemStack stack1, ItemStack stack2)
	{
		EnumPageType type1 = MundusMagicus.itemPage.getPageType(stack1);
		ItemStack newStack = new ItemStack(MundusMagicus.itemPage);
		
		if(type1 == EnumPageType.ACTIVATION_TYPE)
		{
			String activationType = MundusMagicus.itemPage.getActivationType(stack1);
			MundusMagicus.itemPage.set(newStack, activationType);
		}
		if(type1 == EnumPageType.CHAIN_DETECTOR)
		{
			ChainDetector chain = MundusMagicus.itemPage.getChainDetector(stack1);
			MundusMagicus.itemPage.set(newStack, chain);
		}
		if(type1 == EnumPageType.CONDITION_OWNER)
		{
			Condition condition = MundusMagicus.itemPage.getCondition(stack1);
			MundusMagicus.itemPage.set(newStack, condition, 0);
		}
		if(type1 == EnumPageType.CONDITION_SENDER)
		{
			Condition condition = MundusMagicus.itemPage.getCondition(stack1);
			MundusMagicus.itemPage.set(newStack, condition, 1);
		}
		if(type1 == EnumPageType.CONDITION_TARGET)
		{
			Condition condition = MundusMagicus.itemPage.getCondition(stack1);
			MundusMagicus.itemPage.set(newStack, condition, 2);
		}
		if(type1 == EnumPageType.DETECTOR)
		{
			Detector detector = MundusMagicus.itemPage.getDetector(stack1);
			MundusMagicus.itemPage.set(newStack, detector);
		}
		if(type1 == EnumPageType.EFFECT)
		{
			Effect effect = MundusMagicus.itemPage.getEffect(stack1);
			MundusMagicus.itemPage.set(newStack, effect);
		}
		
		// A name already set on the source stack is carried over with func_151001_c; otherwise the
		// copy keeps the default name.
		if(stack1.func_82837_s())
		{
			newStack.func_151001_c(stack1.func_82833_r());
		}
		
		changeSlot(1, newStack);
	}
	
	/**
	 * Wraps a new empty Spell or SpellPart in a fresh page and hands it on as if it were slot 1's
	 * page. The called method then empties slot 0 and puts that fresh page into slot 1, so the
	 * slot-1 stack is replaced.
	 */
	public void PageNon_WritableBook(ItemStack stack1, ItemStack stack2)
	{
		EnumPageType type1 = MundusMagicus.itemPage.getPageType(stack1);
		
		if(type1.isPartOfSpell())
		{
			ItemStack newStack = new ItemStack(MundusMagicus.itemPage);
			Spell spell = new Spell();
			
			MundusMagicus.itemPage.set(newStack, spell);
			PageNon_PageSpell(stack1, newStack);
		}
		
		if(type1.isPartOfSpellPart())
		{
			ItemStack newStack = new ItemStack(MundusMagicus.itemPage);
			SpellPart spellPart = new SpellPart();
			
			MundusMagicus.itemPage.set(newStack, spellPart);
			PageNon_PageSpellPart(stack1, newStack);
		}
	}
	
	/**
	 * Copies the spell part onto a new page in slot 1 and leaves slot 0 untouched.
	 */
	public void PageSpellPart_Book(ItemStack stack1, ItemStack stack2)
	{
		ItemStack newStack = new ItemStack(MundusMagicus.itemPage);
		SpellPart spellPart = MundusMagicus.itemPage.getSpellPart(stack1);
		
		MundusMagicus.itemPage.set(newStack, spellPart);
		newStack.func_151001_c("Spell Part");
		changeSlot(1, newStack);
	}
	
	/**
	 * The part is read from slot 1's page, extended with slot 0's element and written back into
	 * stack2 itself. Slot 0 is then emptied. The final changeSlot matters when stack2 came from
	 * PageNon_WritableBook and was not yet in any slot.
	 */
	public void PageNon_PageSpellPart(ItemStack stack1, ItemStack stack2)
	{
		EnumPageType type1 = MundusMagicus.itemPage.getPageType(stack1);
		SpellPart spellPart = MundusMagicus.itemPage.getSpellPart(stack2);
		
		if(type1 == EnumPageType.CHAIN_DETECTOR)
		{
			ChainDetector chain = MundusMagicus.itemPage.getChainDetector(stack1);
			spellPart.addChain(chain);
		}
		if(type1 == EnumPageType.CONDITION_TARGET)
		{
			Condition condition = MundusMagicus.itemPage.getCondition(stack1);
			spellPart.addConditionTarget(condition);
		}
		if(type1 == EnumPageType.DETECTOR)
		{
			Detector detector = MundusMagicus.itemPage.getDetector(stack1);
			// Uses the ChainDetector that addDetector returns, so a single detector becomes a
			// one-element chain.
			spellPart.addChain(new ChainDetector().addDetector(detector));
		}
		if(type1 == EnumPageType.EFFECT)
		{
			Effect effect = MundusMagicus.itemPage.getEffect(stack1);
			spellPart.addEffect(effect);
		}
		
		MundusMagicus.itemPage.set(stack2, spellPart);
		
		emptyUpperSlot();
		stack2.func_151001_c("Spell Part");
		changeSlot(1, stack2);
	}
	
	/**
	 * Same pattern as PageNon_WritableBook: a fresh page with an empty Spell stands in for slot
	 * 1's page.
	 */
	public void PageSpellPart_WritableBook(ItemStack stack1, ItemStack stack2)
	{
		ItemStack newStack = new ItemStack(MundusMagicus.itemPage);
		Spell spell = new Spell();
		
		MundusMagicus.itemPage.set(newStack, spell);
		PageSpellPart_PageSpell(stack1, newStack);
	}
	
	/**
	 * Copies the spell onto a new page in slot 1 and leaves slot 0 untouched.
	 */
	public void PageSpell_Book(ItemStack stack1, ItemStack stack2)
	{
		ItemStack newStack = new ItemStack(MundusMagicus.itemPage);
		Spell spell = MundusMagicus.itemPage.getSpell(stack1);
		
		MundusMagicus.itemPage.set(newStack, spell);
		newStack.func_151001_c("Spell");
		changeSlot(1, newStack);
	}
	
	public void PageSpellPart_PageSpell(ItemStack stack1, ItemStack stack2)
	{
		SpellPart spellPart = MundusMagicus.itemPage.getSpellPart(stack1);
		
		// If the part is not ready, neither slot changes, so both stacks stay where they are.
		if(spellPart.isReady())
		{
			Spell spell = MundusMagicus.itemPage.getSpell(stack2);
			
			spell.addSpellPart(spellPart);
			
			MundusMagicus.itemPage.set(stack2, spell);
			
			emptyUpperSlot();
			stack2.func_151001_c("Spell");
			changeSlot(1, stack2);
		}
	}
	
	/**
	 * Adds slot 0's activation type or owner/sender condition to the spell on stack2, writes it
	 * back, empties slot 0 and puts stack2 into slot 1. Other page types leave the spell as it
	 * was, but slot 0 is still emptied.
	 */
	public void PageNon_PageSpell(ItemStack stack1, ItemStack stack2)
	{
		EnumPageType type1 = MundusMagicus.itemPage.getPageType(stack1);
		Spell spell = MundusMagicus.itemPage.getSpell(stack2);
		
		if(type1 == EnumPageType.ACTIVATION_TYPE)
		{
			String activationType = MundusMagicus.itemPage.getActivationType(stack1);
			spell.addActivationID(activationType);
		}
		if(type1 == EnumPageType.CONDITION_OWNER)
		{
			Condition condition = MundusMagicus.itemPage.getCondition(stack1);
			spell.addConditionOwner(condition);
		}
		if(type1 == EnumPageType.CONDITION_SENDER)
		{
			Condition condition = MundusMagicus.itemPage.getCondition(stack1);
			spell.addConditionSender(condition);
		}
		
		MundusMagicus.itemPage.set(stack2, spell);
		
		emptyUpperSlot();
		stack2.func_151001_c("Spell");
		changeSlot(1, stack2);
	}
	
	/**
	 * A new itemSpellBook stack takes the place of the slot-1 stack. If the spell is not ready,
	 * nothing is placed and slot 1 keeps its stack.
	 */
	public void PageSpell_WritableBook(ItemStack stack1, ItemStack stack2)
	{
		ItemStack newStack = new ItemStack(MundusMagicus.itemSpellBook);
		
		PageSpell_SpellBook(stack1, newStack);
	}
	
	/**
	 * Copies every spell from slot 0's stack into a new itemSpellBook stack, wrapping it in a new
	 * helper for each spell, then clears slot 0; the new stack takes the writable book's place.
	 */
	public void SpellBook_WritableBook(ItemStack stack1, ItemStack stack2)
	{
		SpellHolderHelper shh1 = new SpellHolderHelper(stack1);
		Spell[] spells = shh1.getSpells();
		ItemStack newStack = new ItemStack(MundusMagicus.itemSpellBook);
		
		// With zero spells the loop does nothing, and slot 1 gets an itemSpellBook with no spells
		// added.
		for(Spell spell : spells)
		{
			SpellHolderHelper shh2 = new SpellHolderHelper(newStack);
			shh2.addSpell(spell);
		}
		
		emptyUpperSlot();
		newStack.func_151001_c("Spell Book");
		changeSlot(1, newStack);
	}
	
	/**
	 * Adds the spell to stack2 in place through SpellHolderHelper. A spell that is not ready
	 * leaves both slots as they were.
	 */
	public void PageSpell_SpellBook(ItemStack stack1, ItemStack stack2)
	{
		Spell spell = MundusMagicus.itemPage.getSpell(stack1);
		
		if(spell.isReady())
		{
			SpellHolderHelper shh = new SpellHolderHelper(stack2);
			shh.addSpell(spell);
			
			emptyUpperSlot();
			stack2.func_151001_c("Spell Book");
			changeSlot(1, stack2);
		}
	}
	
	public boolean isRemote()
	{
		return entityPlayer.field_70170_p.field_72995_K;
	}
	
	// Shift-clicking moves nothing
	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index)
	{
		return ItemStack.field_190927_a;
	}
	
	/**
	 * Both slots belong to this container's own InventoryBasic, which nothing else holds. So each
	 * non-empty stack is passed to func_71019_a on the server side before super runs.
	 */
	@Override
	public void func_75134_a(EntityPlayer playerIn)
	{
		Slot slot1 = this.func_75139_a(0);
		Slot slot2 = this.func_75139_a(1);
		
		ItemStack stack1 = slot1.func_75211_c();
		ItemStack stack2 = slot2.func_75211_c();
		
		if(!isRemote() && stack1 != null && !stack1.func_190926_b())
		{
			entityPlayer.func_71019_a(stack1, false);
		}
		
		if(!isRemote() && stack2 != null && !stack2.func_190926_b())
		{
			entityPlayer.func_71019_a(stack2, false);
		}
		
		super.func_75134_a(playerIn);
	}
}
