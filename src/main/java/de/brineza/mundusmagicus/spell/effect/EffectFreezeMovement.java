/*
 * Pins a living target. Each resolve zeros its three velocity fields and copies field_70169_q,
 * field_70167_r and field_70166_s onto field_70165_t, field_70163_u and field_70161_v.
 * Non-render-only activations also run the dismount step and, where sender.world.field_72995_K is
 * false, clear field_70143_R. Unlike EffectFreeze it leaves the mouse and view alone, and with no
 * state its NBT methods are empty.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EffectFreezeMovement extends Effect
{
	@Override
	public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
	{
		if (target.type.isLivingEntity)
		{
			target.entity.field_70159_w = 0;
			target.entity.field_70181_x = 0;
			target.entity.field_70179_y = 0;
			
			// Done before the activation check, so render-only activations also reapply this copy.
			target.entity.field_70165_t = target.entity.field_70169_q;
			target.entity.field_70163_u = target.entity.field_70167_r;
			target.entity.field_70161_v = target.entity.field_70166_s;
			
			if (!EnumActivationID.isRenderOnly(helper.currentActivationID))
			{
				if (target.entity.func_184218_aH())
				{
					target.entity.func_184210_p();
					target.entity.field_70137_T += 0.4D;
				}
				
				if (!sender.world.field_72995_K)
				{
					target.entity.field_70143_R = 0;
				}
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
		return "E Freeze Movement";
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
		// Returns true; the velocity reset and copy in resolve run regardless of activation kind.
		return true;
	}
	
	@Override
	public Effect clone()
	{
		return new EffectFreezeMovement();
	}
}
