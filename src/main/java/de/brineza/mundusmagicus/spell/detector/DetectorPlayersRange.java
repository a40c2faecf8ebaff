/*
 * Selects as spell targets the living entities, taken from a list held by the sender's world, that
 * lie within a configurable range of the sender. The range lives in a VariableFloat exposed
 * through getAllVars, while its square is cached in rangeSquared so each check compares squared
 * distances without a square root. The constructor and loadFromNBT are the only places that
 * refresh that cache.
 */
package de.brineza.mundusmagicus.spell.detector;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableFloat;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class DetectorPlayersRange extends Detector {
	public static final String NBT_RANGE = "MaxRange";
	/**
	 * Squared copy of range.variable; the default range of 10 gives 100.
	 */
	private double rangeSquared;
	public VariableFloat range;

	public DetectorPlayersRange(final float range) {
		this(new VariableFloat(range));
	}

	public DetectorPlayersRange(final VariableFloat range) {
		this.range = range;
		this.range.setStrings("Range", "Max Range", NBT_RANGE);
		this.rangeSquared = this.range.variable * this.range.variable;
	}
	
	public DetectorPlayersRange() {
		this(10F);
	}

	@Override
	public Target[] getAllTargets(final Target owner, final Target sender, final SpellHolderHelper helper) {
		final List<EntityLivingBase> list = new ArrayList<EntityLivingBase>();
		int i = 0;
		final double x = sender.getDoubleX();
		final double y = sender.getDoubleY();
		final double z = sender.getDoubleZ();
		for (final Object obj : sender.world.field_73010_i) {
			final EntityLivingBase living = (EntityLivingBase) obj;
			final double x1 = living.field_70165_t;
			final double y1 = living.field_70163_u;
			final double z1 = living.field_70161_v;
			// Squared distance from the sender; an entity at offsets 6, 8, 0 gives 36 + 64 = 100,
			// which passes with range 10 because the bound is inclusive.
			final double range = (x - x1) * (x - x1) + (y - y1) * (y - y1) + (z - z1) * (z - z1);
			if (range <= this.rangeSquared) {
				++i;
				list.add(living);
			}
		}
		// With no matches this yields an empty array.
		final Target[] targets = new Target[i];
		i = 0;
		for (final EntityLivingBase living : list) {
			targets[i] = new Target(living);
			++i;
		}
		return targets;
	}

	@Override
	public void saveToNBT(final NBTTagCompound nbt) {
	}

	@Override
	public void loadFromNBT(final NBTTagCompound nbt) {
		this.rangeSquared = this.range.variable * this.range.variable;
	}

	@Override
	public Variable[] getAllVars() {
		return new Variable[] {this.range};
	}

	@Override
	public Detector clone() {
		// Builds a fresh VariableFloat from the current value, so the copy recomputes its own
		// squared range.
		return new DetectorPlayersRange(this.range.variable);
	}

	@Override
	public ItemStack createRandomItem(final Random random) {
		// nextInt(30) gives 0 to 29, so the range lands between 30 and 175 in steps of 5; a draw
		// of 4 gives 50.
		this.range.variable = (float) (30 + random.nextInt(30) * 5);
		return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
	}

	@Override
	public String getName() {
		return "DP Range";
	}
}
