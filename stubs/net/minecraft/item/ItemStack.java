// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.item;

import net.minecraft.nbt.NBTTagCompound;

public class ItemStack
{
    public static final ItemStack field_190927_a = new ItemStack((Item)null, 0);
    
    private final Item item;
    private int count;
    private int damage;
    private NBTTagCompound tag;
    
    public ItemStack(Item item)
    {
        this(item, 1);
    }
    
    public ItemStack(Item item, int count)
    {
        this(item, count, 0);
    }
    
    public ItemStack(Item item, int count, int damage)
    {
        this.item = item;
        this.count = count;
        this.damage = damage;
    }
    
    /**
     * For the empty stack this gives null here, where Minecraft gives the air item.
     */
    public Item func_77973_b()
    {
        return this.item;
    }
    
    public int func_190916_E()
    {
        return this.count;
    }
    
    public void func_190920_e(int count)
    {
        this.count = count;
    }
    
    public void func_190918_g(int amount)
    {
        this.count -= amount;
    }
    
    public boolean func_190926_b()
    {
        return this == field_190927_a || this.item == null || this.count <= 0;
    }
    
    public int func_77952_i()
    {
        return this.damage;
    }
    
    public void func_77964_b(int damage)
    {
        this.damage = damage;
    }
    
    /**
     * Only the damage counts here; Minecraft also requires the item to be damageable, so there a
     * stack of an item with no max damage reports false.
     */
    public boolean func_77951_h()
    {
        return this.damage > 0;
    }
    
    public boolean func_77942_o()
    {
        return this.tag != null;
    }
    
    public NBTTagCompound func_77978_p()
    {
        return this.tag;
    }
    
    public void func_77982_d(NBTTagCompound tag)
    {
        this.tag = tag;
    }
    
    /**
     * Stores the name under display/Name.
     */
    public ItemStack func_151001_c(String name)
    {
        if(this.tag == null)
        {
            this.tag = new NBTTagCompound();
        }
        NBTTagCompound display = this.tag.func_74775_l("display");
        display.func_74778_a("Name", name);
        this.tag.func_74782_a("display", display);
        return this;
    }
    
    public boolean func_82837_s()
    {
        return this.tag != null && this.tag.func_74775_l("display").func_74764_b("Name");
    }
    
    public String func_82833_r()
    {
        if(this.func_82837_s())
        {
            return this.tag.func_74775_l("display").func_74779_i("Name");
        }
        return this.item.func_77653_i(this);
    }
    
}
