/*
 * Runs only when the sender's world does not have field_72995_K set. A living target first gets
 * func_70015_d with the burn seconds. Then, for any target type, each cell of the 3x3x3 block
 * around the target's integer position is checked for placing Blocks.field_150480_ab. Burn seconds
 * are a VariableInteger that defaults to 3 and is exposed through getAllVars, and the NBT methods
 * are empty. createRandomItem overwrites the value before building a page.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableInteger;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.entity.Entity;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EffectFire extends Effect
{
	public static final String NBT_SECONDS_FIRE = "mundusmagicusFireEntitySeconds";
	
	public VariableInteger secondsOnEntity;
	
	public EffectFire(int secondsOnEntity)
	{
		this(new VariableInteger(secondsOnEntity));
	}
	
	public EffectFire(VariableInteger secondsOnEntity)
	{
		this.secondsOnEntity = secondsOnEntity;
		this.secondsOnEntity.setStrings("Burn Time", "Entity Burn Seconds", NBT_SECONDS_FIRE);
	}
	
	public EffectFire()
	{
		this(3);
	}

	@Override
	public void resolve(Target self, Target sender, Target target, SpellHolderHelper holder)
	{
		if(sender.world.field_72995_K)
		{
			return;
		}
		
        if(target.type.isLivingEntity)
        {
        	Entity entity = target.entity;
        	entity.func_70015_d(this.secondsOnEntity.getVar());
        }        
            // The block pass sits outside the living-entity check, so non-living targets still get
            // blocks placed around their position.
            World world = target.getWorld();
            
            // place fire on every free block with ground below in a 3x3x3 area around the target
            for (int xOffset = -1; xOffset <= 1; ++xOffset)
            {
                for (int zOffset = -1; zOffset <= 1; ++zOffset)
                {
                    for (int yOffset = -1; yOffset <= 1; ++yOffset)
                    {
                        int x = target.getX() + xOffset;
                        int y = target.getY() + yOffset;
                        int z = target.getZ() + zOffset;
                        
                      // A cell is filled only when func_175623_d is true for it and false for the
                      // cell directly beneath. y is the innermost loop and runs upward, so a block
                      // set in one cell is what the next cell's below-check sees. At most 27
                      // blocks are set per target.
                      if (world.func_175623_d(new BlockPos(x, y, z)) && !world.func_175623_d(new BlockPos(x, y - 1, z)))
                      {
                          world.func_175656_a(new BlockPos(x, y, z), Blocks.field_150480_ab.func_176223_P());
                      } 
                    }
                }
            }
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
	public Variable[] getAllVars()
	{
		return new Variable[] {this.secondsOnEntity};
	}
	
	@Override
	public Effect clone()
	{
		return new EffectFire(this.secondsOnEntity.variable);
	}
	
	@Override
	public ItemStack createRandomItem(Random random)
	{
		// nextInt(8) gives 0 to 7, so the burn time is a multiple of 5 from 5 to 40 seconds.
		this.secondsOnEntity.variable = 5 + random.nextInt(8) * 5;
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Ignite Large";
	}
}
