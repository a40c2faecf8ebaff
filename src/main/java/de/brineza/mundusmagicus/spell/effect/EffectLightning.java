/*
 * Spawns a lightning bolt entity at the target's position. The bolt is made only when the sender's
 * world has field_72995_K false, and only when every block from one above the target up to height
 * 256 passes func_175623_d. The column check reads the sender's world, while the bolt is created
 * in and added to the target's world.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EffectLightning extends Effect
{
    public EffectLightning()
    {
        
    }
    
    @Override
    public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
    {
        // When this flag is set the method returns before anything else runs.
        if(sender.world.field_72995_K)
        {
            return;
        }
        
        int x = target.getX();
        int y = target.getY();
        int z = target.getZ();
        
        if(canBlockSeeTheSky(sender.world, x, y, z))
        {
            // The bolt uses the double coordinates, with getDoubleY2 for height, not the integer
            // coordinates that the column check used.
            Entity lightning = new EntityLightningBolt(target.world, target.getDoubleX(), target.getDoubleY2(), target.getDoubleZ(), false);
            target.world.func_72942_c(lightning);
        }
    }
    
    /**
     * Scans y+1 through 256 inclusive and returns false at the first block that fails
     * func_175623_d. A target at 60 checks 196 positions, and a y of 256 or above skips the loop
     * and returns true.
     */
    public boolean canBlockSeeTheSky(World world, int x, int y, int z)
    {
        for(int i = y + 1; i <= 256; i++)
        {
            if(!world.func_175623_d(new BlockPos(x, i, z)))
            {
                return false;
            }
            
        }
        
        return true;
    }
    
    @Override
    public ItemStack createRandomItem(Random random)
    {
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }
    
    @Override
    public String getName()
    {
        return "E Lightning";
    }
    
    @Override
    public void saveToNBT(NBTTagCompound nbt)
    {
        
    }
    
    @Override
    public void loadFromNBT(NBTTagCompound nbt)
    {
        
    }
    
    @Override
    public Effect clone()
    {
        return new EffectLightning();
    }
    
}
