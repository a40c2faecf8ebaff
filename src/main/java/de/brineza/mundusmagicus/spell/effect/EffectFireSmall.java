/*
 * Follows the same flow as EffectFire over a smaller area. When the sender's world lacks
 * field_72995_K, a living target gets func_70015_d with the burn seconds, and then only the
 * target's own column, from one block below to one above, is checked for placing
 * Blocks.field_150480_ab. It shares EffectFire's NBT key string, its default of 3 seconds, its
 * random range and its empty NBT methods.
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

public class EffectFireSmall extends Effect
{
	public static final String NBT_SECONDS_FIRE = "mundusmagicusFireEntitySeconds";
	
	public VariableInteger secondsOnEntity;
	
	public EffectFireSmall(int secondsOnEntity)
	{
		this(new VariableInteger(secondsOnEntity));
	}
	
	public EffectFireSmall(VariableInteger secondsOnEntity)
	{
		this.secondsOnEntity = secondsOnEntity;
		this.secondsOnEntity.setStrings("Burn Time", "Entity Burn Seconds", NBT_SECONDS_FIRE);
	}
	
	public EffectFireSmall()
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
        // This runs for every target type, because it comes after the living-entity check rather
        // than inside it.
        World world = target.getWorld();
            
            // only the target's own column, one block above and below
            for (int xOffset = 0; xOffset <= 0; ++xOffset)
            {
                // The x and z loops each run once with offset 0, so only three cells are examined,
                // at y-1, y and y+1.
                for (int zOffset = 0; zOffset <= 0; ++zOffset)
                {
                    for (int yOffset = -1; yOffset <= 1; ++yOffset)
                    {
                        int x = target.getX() + xOffset;
                        int y = target.getY() + yOffset;
                        int z = target.getZ() + zOffset;
                        
                      // A cell is filled only when func_175623_d is true for it and false for the
                      // cell below. Because the check runs upward, a block set at one height is
                      // what the next height's below-check sees.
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
		return new EffectFireSmall(this.secondsOnEntity.variable);
	}
	
	@Override
	public ItemStack createRandomItem(Random random)
	{
		// The burn time becomes 5, 10 and so on up to 40 seconds.
		this.secondsOnEntity.variable = 5 + random.nextInt(8) * 5;
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Ignite Small";
	}
}
