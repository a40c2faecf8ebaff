package de.brineza.mundusmagicus;

import net.minecraft.item.Item;

/**
 * The mod's plain base item: it only puts itself on the spell book tab.
 */
public class ItemBase extends Item
{
    public ItemBase()
    {
        this.func_77637_a(MundusMagicus.tabSpellBooks);
    }
}
