// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraftforge.fml.common.registry;

import net.minecraft.item.Item;
import net.minecraft.potion.Potion;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries
{
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<Item>(Item::getRegistryName);
    public static final IForgeRegistry<Potion> POTIONS = new ForgeRegistry<Potion>(Potion::getRegistryName);
}
