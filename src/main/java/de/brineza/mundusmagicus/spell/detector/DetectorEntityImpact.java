/*
 * Turns the RayTraceResult stored on the helper's skillshot into at most one target. A hit on a
 * living entity becomes an entity target, and a block hit becomes a position target at the block's
 * coordinates in the skillshot's world. Other hits, such as a non-living entity or a miss, give an
 * empty array. It holds no state, so clone builds a fresh instance and the NBT methods do nothing.
 */
package de.brineza.mundusmagicus.spell.detector;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;

/**
 * Detects what the skillshot holding the spell last hit: a living entity, or the block as a
 * position target. Other holders have no skillshot and find nothing.
 */
public class DetectorEntityImpact extends Detector
{

    @Override
    public Target[] getAllTargets(Target owner, Target sender, SpellHolderHelper helper)
    {
        // Both checks are needed: the helper may hold no skillshot, and a skillshot's impact stays
        // null until its first hit.
        if(helper.entityItemSpell == null || helper.entityItemSpell.impact == null)
        {
            return new Target[] {};
        }

        RayTraceResult impact = helper.entityItemSpell.impact;

        // An entity hit counts only for a living entity; a hit on any other entity falls through
        // to the empty result.
        if(impact.field_72313_a == RayTraceResult.Type.ENTITY && impact.field_72308_g instanceof EntityLivingBase)
        {
            return new Target[] {new Target((EntityLivingBase) impact.field_72308_g)};
        }

        if(impact.field_72313_a == RayTraceResult.Type.BLOCK)
        {
            BlockPos pos = impact.func_178782_a(); //getBlockPos
            // The target takes the hit block's integer coordinates, not the exact hit point.
            return new Target[] {new Target(helper.entityItemSpell.field_70170_p, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p())};
        }

        // Reached for a miss or a hit on a non-living entity.
        return new Target[] {};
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
        return new DetectorEntityImpact();
    }

    @Override
    public ItemStack createRandomItem(Random random)
    {
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }

    @Override
    public String getName()
    {
        return "D Impact";
    }
}
