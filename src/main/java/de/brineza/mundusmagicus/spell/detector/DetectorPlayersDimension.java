/*
 * Copies the player list of the sender's world into a Target array of the same size, one entity
 * target per player in list order. No range or filter applies, so a player sender is included, and
 * a world with no players gives an empty array.
 */
package de.brineza.mundusmagicus.spell.detector;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/**
 * Detects every player in the sender's world, however far away.
 */
public class DetectorPlayersDimension extends Detector
{

    @Override
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        // The size is read before the loop, which fills indices 0 to size - 1 in list order.
        Target[] targets = new Target[sender.world.field_73010_i.size()];
        int i = 0;

        for(EntityPlayer player : sender.world.field_73010_i) //playerEntities
        {
            targets[i] = new Target(player);
            i++;
        }

        return targets;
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
        // It holds no state, so a fresh instance is a full copy.
        return new DetectorPlayersDimension();
    }

    @Override
    public ItemStack createRandomItem(Random random)
    {
        // Writes this detector onto a new page stack; no variable is rolled.
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }

    @Override
    public String getName()
    {
        return "DP Dimension";
    }
}
