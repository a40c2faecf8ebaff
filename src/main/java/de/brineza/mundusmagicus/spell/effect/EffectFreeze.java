/*
 * Holds a living target in place. Each resolve zeros its three velocity fields. Outside
 * render-only activations it also runs the dismount step and, when sender.world.field_72995_K is
 * false, resets field_70143_R. During render-only activations where field_72995_K is true, and
 * only if the target is the client's field_71439_g, pending mouse motion is drained and two
 * field_71417_B values are zeroed. The effect keeps no state, so the NBT methods are empty and
 * clone returns a fresh instance.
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

public class EffectFreeze extends Effect
{
	@Override
	public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
	{
		if (target.type.isLivingEntity)
		{
			target.entity.field_70159_w = 0;
			target.entity.field_70181_x = 0;
			target.entity.field_70179_y = 0;
			
			// Riding and field_70143_R changes are skipped on render-only activations; the
			// velocity reset above runs on every kind.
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
			
			// All three conditions must hold: another entity, the other side, or a non-render-only
			// activation leaves the mouse alone.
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
		return "E Freeze";
	}
	
	@Override
	public void saveToNBT(NBTTagCompound nbt)
	{
		
	}
	
	@Override
	public void loadFromNBT(NBTTagCompound nbt)
	{
		
	}
	
	/**
	 * Returns true; the mouse branch in resolve only acts when helper.currentActivationID is
	 * render-only.
	 */
	@Override
	public boolean usesRenderTick()
	{
		return true;
	}
	
	@Override
	public Effect clone()
	{
		return new EffectFreeze();
	}
}
