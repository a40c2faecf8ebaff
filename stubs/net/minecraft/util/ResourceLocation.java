// Stand-in for Minecraft 1.12.2 / Forge (host), written from this mod's callers; not the real code.
package net.minecraft.util;

public class ResourceLocation
{
    private final String domain;
    private final String path;
    
    /** "domain:path"; without a colon the domain is "minecraft". */
    public ResourceLocation(String location)
    {
        // Keeps the case as given and an empty domain before the colon, where Minecraft
        // lower-cases both parts and uses "minecraft" for an empty domain.
        int colon = location.indexOf(':');
        this.domain = colon < 0 ? "minecraft" : location.substring(0, colon);
        this.path = colon < 0 ? location : location.substring(colon + 1);
    }
    
    public ResourceLocation(String domain, String path)
    {
        this.domain = domain;
        this.path = path;
    }
    
    public String func_110623_a()
    {
        return this.path;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if(!(obj instanceof ResourceLocation))
        {
            return false;
        }
        ResourceLocation location = (ResourceLocation) obj;
        return this.domain.equals(location.domain) && this.path.equals(location.path);
    }
    
    @Override
    public int hashCode()
    {
        return 31 * this.domain.hashCode() + this.path.hashCode();
    }
    
    @Override
    public String toString()
    {
        return this.domain + ":" + this.path;
    }
}
