// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

/** A player: its hands read the inventory; dropped stacks, stats and status messages are kept for the host. */
public class EntityPlayer extends EntityLivingBase
{
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public Container field_71070_bA;
    
    public final List<ItemStack> dropped = new ArrayList<ItemStack>();
    public final Map<StatBase, Integer> stats = new HashMap<StatBase, Integer>();
    public final List<String> statusMessages = new ArrayList<String>();
    
    public EntityPlayer(World world)
    {
        super(world);
    }
    
    /**
     * In this stub, the stack is only added to the dropped list, unlike Minecraft, which spawns it
     * into the world as an item entity and returns that entity.
     */
    public void func_71019_a(ItemStack stack, boolean traceItem)
    {
        this.dropped.add(stack);
    }
    
    public void func_71029_a(StatBase stat)
    {
        this.stats.merge(stat, 1, Integer::sum);
    }
    
    public void func_146105_b(ITextComponent message, boolean actionBar)
    {
        this.statusMessages.add(message.func_150260_c());
    }
    
    /** On a remote world the client screen is shown, else the server container is opened. */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z)
    {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if(world.field_72995_K)
        {
            Object gui = handler.getClientGuiElement(modGuiId, this, world, x, y, z);
            Minecraft.func_71410_x().func_147108_a((GuiScreen) gui);
        }
        else
        {
            this.field_71070_bA = (Container) handler.getServerGuiElement(modGuiId, this, world, x, y, z);
        }
    }
    
    @Override
    public ItemStack func_184586_b(EnumHand hand)
    {
        if(hand == EnumHand.MAIN_HAND)
        {
            return this.field_71071_by.field_70462_a.get(this.field_71071_by.field_70461_c);
        }
        return this.field_71071_by.field_184439_c.get(0);
    }
    
    @Override
    public void func_184611_a(EnumHand hand, ItemStack stack)
    {
        if(hand == EnumHand.MAIN_HAND)
        {
            this.field_71071_by.field_70462_a.set(this.field_71071_by.field_70461_c, stack);
        }
        else
        {
            this.field_71071_by.field_184439_c.set(0, stack);
        }
    }
    
    /** After the living tick every carried stack gets its item's inventory tick. */
    @Override
    public void func_70071_h_()
    {
        super.func_70071_h_();
        InventoryPlayer inventory = this.field_71071_by;
        for(int slot = 0; slot < inventory.field_70462_a.size(); ++slot)
        {
            ItemStack stack = inventory.field_70462_a.get(slot);
            if(!stack.func_190926_b())
            {
                stack.func_77973_b().func_77663_a(stack, this.field_70170_p, this, slot, slot == inventory.field_70461_c);
            }
        }
        ItemStack offHand = inventory.field_184439_c.get(0);
        if(!offHand.func_190926_b())
        {
            offHand.func_77973_b().func_77663_a(offHand, this.field_70170_p, this, 0, false);
        }
    }
}
