// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;

public class Block
{
    /** Blocks here have no properties, so one state stands for the block. */
    private final IBlockState defaultState = () -> this;
    
    public IBlockState func_176223_P()
    {
        return this.defaultState;
    }
}
