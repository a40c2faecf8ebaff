/*
 * Acts only on player targets: it looks up the player's Profile and cancels that profile's latest
 * ProfileEvent, and every other target type is ignored. It carries no variables, so both NBT
 * methods are empty and clone just makes a fresh instance.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.Profile;
import de.brineza.mundusmagicus.profileevent.ProfileEvent;
import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class EffectCancelProfileEvent extends Effect
{
	@Override
	public void resolve(Target self, Target sender, Target target, SpellHolderHelper holder)
	{
		if(target.type == EnumTargetType.PLAYER)
		{
			Profile profile = Profile.getProfile(target.entityPlayer);
			ProfileEvent event = profile.getLatestEvent();
			
			// A profile with no recorded event gives null here, and then nothing is cancelled.
			if(event != null)
			{
				event.cancelEvent();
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
	public Effect clone()
	{
		return new EffectCancelProfileEvent();
	}

	@Override
	public ItemStack createRandomItem(Random random)
	{
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}
	
	@Override
	public String getName()
	{
		return "E Cancel Event";
	}
}
