package de.brineza.mundusmagicus.spell.detector;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Detects the owner of the spell. It holds no state, so saving and loading do nothing.
 */
public class DetectorOwner extends Detector
{

    @Override
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        // Never returns null. A missing owner gives an empty array.
        return owner != null ? new Target[] {owner} : new Target[] {};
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
    public Detector clone()
    {
        return new DetectorOwner();
    }

    @Override
    public ItemStack createRandomItem(Random random)
    {
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }

    @Override
    public String getName()
    {
        return "D Owner";
    }
}
