// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.client.renderer.entity;

// Rendering is not rebuilt; renderers only hold a reference to it.
public class RenderManager
{
}
