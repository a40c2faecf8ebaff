// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items
{
    public static final Item field_151069_bo = new Item().func_77655_b("glassBottle").setRegistryName("minecraft", "glass_bottle");
    public static final Item field_151099_bA = new Item().func_77655_b("writingBook").func_77625_d(1).setRegistryName("minecraft", "writable_book");
    public static final Item field_151121_aF = new Item().func_77655_b("paper").setRegistryName("minecraft", "paper");
    public static final Item field_151122_aG = new Item().func_77655_b("book").setRegistryName("minecraft", "book");
    /**
     * A plain Item here, so this stack never glows, unlike Minecraft's enchanted book.
     */
    public static final Item field_151134_bR = new Item().func_77655_b("enchantedBook").func_77625_d(1).setRegistryName("minecraft", "enchanted_book");
}
