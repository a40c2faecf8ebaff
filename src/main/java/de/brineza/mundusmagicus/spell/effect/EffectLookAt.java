package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Turns a living sender so that it faces the target, from its eyes to the target's.
 */
public class EffectLookAt extends Effect
{
	@Override
	public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
	{
		if (sender.type.isLivingEntity)
		{
			double dx = target.getDoubleX() - sender.getDoubleX();
			double dy = target.getDoubleY2() - sender.getDoubleY2();
			double dz = target.getDoubleZ() - sender.getDoubleZ();
			double horizontal = Math.sqrt(dx * dx + dz * dz);
			
			// Yaw 0 looks along +Z and grows toward -X; pitch is positive when looking down.
			sender.entityLivingBase.field_70177_z = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
			sender.entityLivingBase.field_70125_A = (float) -(Math.atan2(dy, horizontal) * 180.0D / Math.PI);
		}
	}
	
	@Override
	public ItemStack createRandomItem(Random random)
	{
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Look At";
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
	public boolean usesRenderTick()
	{
		// Also runs on render-only activations, so the view stays on the target between ticks.
		return true;
	}
	
	@Override
	public Effect clone()
	{
		return new EffectLookAt();
	}
}
