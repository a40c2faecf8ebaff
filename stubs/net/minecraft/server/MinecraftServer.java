// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.server;

/**
 * The integrated server. Client, server and channel share the host's one thread here, so a task
 * scheduled for the server's thread is always scheduled from it, and runs at once.
 */
public class MinecraftServer
{
    public void func_152344_a(Runnable task)
    {
        task.run();
    }
}
