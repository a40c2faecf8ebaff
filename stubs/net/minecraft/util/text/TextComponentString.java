// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent
{
    private final String text;
    
    public TextComponentString(String text)
    {
        this.text = text;
    }
    
    @Override
    public String func_150260_c()
    {
        return this.text;
    }
}
