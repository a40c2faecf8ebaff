// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.init;

import net.minecraft.block.Block;

public class Blocks
{
    public static final Block field_150350_a = new Block();
    public static final Block field_150480_ab = new Block();
    public static final Block field_150348_b = new Block();
}
