/*
 * Backs an editor for the variables of the single page in slot 0. func_75130_a runs on every
 * change the inventory reports: it reads the page's Effect, Detector or Condition and caches it
 * with its Variable array. buttonPressed then moves the selection through that array, or steps the
 * selected variable down or up and writes the object back into the page. Only itemPage stacks
 * whose type has variables fit the slot, and the player's inventory fills indices 1 to 36.
 */
package de.brineza.mundusmagicus;

import de.brineza.mundusmagicus.spell.EnumPageType;
import de.brineza.mundusmagicus.spell.ItemPage;
import de.brineza.mundusmagicus.spell.condition.Condition;
import de.brineza.mundusmagicus.spell.detector.Detector;
import de.brineza.mundusmagicus.spell.effect.Effect;
import de.brineza.mundusmagicus.spell.var.Variable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ContainerModifier extends Container
{
	public EntityPlayer entityPlayer;
	/**
	 * Index into vars. func_75130_a and buttonPressed keep it between 0 and max - 1 when max is
	 * above 0.
	 */
	public int selectedVar;
	public int max;
	public Variable[] vars;
	/**
	 * The object last read from the page; buttonPressed writes it back to the page after changing
	 * one of its variables.
	 */
	public Object currType;
	/**
	 * Passed to every three-argument set. It changes only for condition pages, so for effects and
	 * detectors it keeps the last condition value, starting at 0.
	 */
	public int conditionID;
	
	public IInventory inventory = new InventoryBasic("MMModifier", true, 2)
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
            ContainerModifier.this.func_75130_a(this);
        }
    };
    
    public ContainerModifier(EntityPlayer entityPlayer)
    {
    	this.entityPlayer = entityPlayer;
    	
    	selectedVar = 0;
    	max = 0;
    	vars = null;
    	currType = null;
    	conditionID = 0;
    	
    	this.func_75146_a(new Slot(this.inventory, 0, 8, 17)
    	{
    		public boolean func_75214_a(ItemStack itemStack)
            {
    			Item item = itemStack.func_77973_b();
    			
                return item == MundusMagicus.itemPage && MundusMagicus.itemPage.getPageType(itemStack).hasVariables();
            }
    	});
    	
    	int i = 0;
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
     * Caches the page's object, its variable array and their count. conditionID changes only for
     * condition pages, and selectedVar is kept from page to page while it is below the new count,
     * else it goes back to 0. State is reset only when the slot no longer holds an ItemPage.
     */
    @Override
    public void func_75130_a(IInventory changedInventory)
    {
    	Slot slot1 = this.func_75139_a(0);
		ItemStack stack = slot1.func_75211_c();
		
		if(stack != null && stack.func_77973_b() != null && stack.func_77973_b() instanceof ItemPage)
		{
			EnumPageType type = MundusMagicus.itemPage.getPageType(stack);
			
			switch(type)
			{
				case EFFECT:
					
					Effect effect = MundusMagicus.itemPage.getEffect(stack);
					currType = effect;
					vars = effect.getAllVars();
					max = vars.length;
					break;
					
				case DETECTOR:
					
					Detector detector = MundusMagicus.itemPage.getDetector(stack);
					currType = detector;
					vars = detector.getAllVars();
					max = vars.length;
					break;
					
				case CONDITION_OWNER:
					
					Condition condition1 = MundusMagicus.itemPage.getCondition(stack);
					currType = condition1;
					vars = condition1.getAllVars();
					max = vars.length;
					conditionID = 0;
					break;
					
				case CONDITION_SENDER:
					
					Condition condition2 = MundusMagicus.itemPage.getCondition(stack);
					currType = condition2;
					vars = condition2.getAllVars();
					max = vars.length;
					conditionID = 1;
					break;
					
				case CONDITION_TARGET:
					
					Condition condition3 = MundusMagicus.itemPage.getCondition(stack);
					currType = condition3;
					vars = condition3.getAllVars();
					max = vars.length;
					conditionID = 2;
					break;
					
				// Other page types leave currType, vars and max from the previous page in place.
				default:
					
					break;
			}
			
			// For example, selectedVar 3 and a new page with 2 variables gives max 2, so
			// selectedVar goes back to 0.
			if(selectedVar >= max)
			{
				selectedVar = 0;
			}
		}
		else
		{
			selectedVar = 0;
	    	max = 0;
	    	vars = null;
	    	currType = null;
		}
		
		super.func_75130_a(changedInventory);
    }
    
    /**
     * Button 0 selects the previous variable, 1 the next, 2 steps it down and 3 up; other values
     * do nothing. The selection wraps: with max 4, button 0 from 0 gives (-1 + 4) % 4 = 3, and
     * button 1 from 3 gives (4 + 4) % 4 = 0. With max 0 the selection stays put.
     */
    public void buttonPressed(byte button)
    {
    	Slot slot1 = this.func_75139_a(0);
		ItemStack stack = slot1.func_75211_c();
    	
    	if(stack != null && stack.func_77973_b() != null && stack.func_77973_b() instanceof ItemPage)
    	{
	    	switch(button)
	    	{
		    	case 0:
		    		
		    		if(max != 0)
		    		{
		    			selectedVar = ((selectedVar - 1) + max) % max;
		    		}
		    		break;
		    		
		    	case 1:
		    		
		    		if(max != 0)
		    		{
		    			selectedVar = ((selectedVar + 1) + max) % max;
		    		}
		    		break;
		    		
		    	case 2:
		    		
		    		if(getCurrentVar() != null)
			    	{
		    			getCurrentVar().minus();
		    			MundusMagicus.itemPage.set(stack, currType, conditionID);
			    	}
		    		break;
		    		
		    	case 3:
		    		
		    		if(getCurrentVar() != null)
			    	{
		    			getCurrentVar().plus();
		    			MundusMagicus.itemPage.set(stack, currType, conditionID);
			    	}
		    		break;
	    	}
    	}
    }
    
    /**
     * Returns null when no page with variables is cached. Otherwise the result depends on
     * selectedVar being below vars.length, which func_75130_a ensures.
     */
    public Variable getCurrentVar()
    {
    	if(vars != null && vars.length > 0)
    	{
    		return vars[selectedVar];
    	}
    	
    	return null;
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
	 * The page slot belongs to this container's own InventoryBasic, so a non-empty page is passed
	 * to func_71019_a on the server side before super runs.
	 */
	@Override
	public void func_75134_a(EntityPlayer playerIn)
	{
		Slot slot1 = this.func_75139_a(0);
		
		ItemStack stack1 = slot1.func_75211_c();
		
		if(!isRemote() && stack1 != null && !stack1.func_190926_b())
		{
			entityPlayer.func_71019_a(stack1, false);
		}
		
		super.func_75134_a(playerIn);
	}
}
