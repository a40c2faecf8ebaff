// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util;

public enum EnumHand
{
    MAIN_HAND,
    OFF_HAND
}
