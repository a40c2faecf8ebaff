/*
 * Shows a fixed message to player targets by calling func_146105_b with a TextComponentString and
 * true, but only when the target's world has field_72995_K set. Unlike the other effects here, it
 * keeps its message as a plain String and writes and reads it in NBT under the key statusmsg.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentString;

public class EffectDisplayStatus extends Effect
{
	public String message;
	
	public EffectDisplayStatus(String message)
	{
		this.message = message;
	}
	
	public EffectDisplayStatus()
	{
		this("status_message");
	}

	@Override
	public void resolve(Target self, Target sender, Target target, SpellHolderHelper holder)
	{
		if(target.type == EnumTargetType.PLAYER)
		{
        	if(target.world.field_72995_K)
            {
        		target.entityPlayer.func_146105_b(new TextComponentString(this.message), true);
            }
		}
	}

	@Override
	public ItemStack createRandomItem(Random random)
	{
		// Returning null means this effect produces no random page item.
		return null;
	}

	@Override
	public void saveToNBT(NBTTagCompound nbt)
	{
		nbt.func_74778_a("statusmsg", this.message);
	}

	@Override
	public void loadFromNBT(NBTTagCompound nbt)
	{
		this.message = nbt.func_74779_i("statusmsg");
	}

	@Override
	public String getName()
	{
		return "E Status Message";
	}

	@Override
	public Effect clone()
	{
		return new EffectDisplayStatus(this.message);
	}
}
