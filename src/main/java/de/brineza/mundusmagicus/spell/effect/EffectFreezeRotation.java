/*
 * Locks the view of a living target without touching its motion. Non-render-only activations run
 * the dismount step. Render-only activations where sender.world.field_72995_K is true drain the
 * LWJGL mouse deltas and zero two field_71417_B values, but only when the target is the client's
 * field_71439_g. No state is kept, so saving and loading do nothing and clone returns a new
 * instance.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

import org.lwjgl.input.Mouse;

public class EffectFreezeRotation extends Effect
{
	@Override
	public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
	{
		if (target.type.isLivingEntity)
		{
			if (!EnumActivationID.isRenderOnly(helper.currentActivationID))
			{
				if (target.entityLivingBase.func_184218_aH())
				{
					target.entity.func_184210_p();
					target.entity.field_70137_T += 0.4D;
				}
			}
			
			// All three conditions must hold; any other entity or a non-render-only activation
			// leaves the mouse untouched.
			if (sender.world.field_72995_K && target.entity.equals(Minecraft.func_71410_x().field_71439_g) && EnumActivationID.isRenderOnly(helper.currentActivationID))
			{
				// discard the pending mouse movement so the view cannot turn
				Mouse.getDX();
				Mouse.getDY();
				
				Minecraft.func_71410_x().field_71417_B.field_74377_a = 0;
				Minecraft.func_71410_x().field_71417_B.field_74375_b = 0;
			}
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
		return "E Freeze Rotation";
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
		// Returns true; the view lock in resolve acts only on render-only activations.
		return true;
	}
	
	@Override
	public Effect clone()
	{
		return new EffectFreezeRotation();
	}
}
