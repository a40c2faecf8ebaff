/*
 * Turns spell trees into nested NBT compounds and rebuilds them from those compounds. Saving walks
 * down from the spell list to spells, their parts, detector chains, detectors, effects and
 * conditions, and writes every list as a sub-compound that holds Count plus one entry per element
 * under the keys "0", "1" and so on. Each load method reads the same keys, builds fresh objects
 * and sizes its arrays with readCount. Conditions, detectors and effects are stored with a
 * registry ID, then their variables by position, then their own keys, and loading gets the object
 * back from the registry before filling it in the same order. Particle spreads store their class
 * name instead and are rebuilt by reflection; the class holds no state of its own.
 */
package de.brineza.mundusmagicus.util;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.SpellPart;
import de.brineza.mundusmagicus.spell.condition.Condition;
import de.brineza.mundusmagicus.spell.detector.ChainDetector;
import de.brineza.mundusmagicus.spell.detector.Detector;
import de.brineza.mundusmagicus.spell.effect.Effect;
import de.brineza.mundusmagicus.spell.particle.ParticleSpread;
import de.brineza.mundusmagicus.spell.var.Variable;

import java.util.LinkedList;

import net.minecraft.nbt.NBTTagCompound;

public class NBTHelper
{
	/**
	 * Key names; changing a value leaves data already stored under the old name unfound, because
	 * every lookup only checks the current name.
	 */
	public static final String NBT_MM = "MundusMagicus";
	public static final String NBT_ID = "ID";
	public static final String NBT_COUNT = "Count";
	
	/**
	 * A spell entry holds ActivationIDs, SpellParts, OwnerConditions and SenderConditions side by
	 * side in one compound.
	 */
	public static final String NBT_SPELLS = "Spells";
	public static final String NBT_ACTIVATION_IDS = "ActivationIDs";
	public static final String NBT_SPELL_PARTS = "SpellParts";
	
	public static final String NBT_OWNER_CONDITIONS = "OwnerConditions";
	public static final String NBT_SENDER_CONDITIONS = "SenderConditions";
	
	/**
	 * A spell part entry holds DetectorChains, Effects and TargetConditions, and each chain entry
	 * holds Detectors.
	 */
	public static final String NBT_DETECTOR_CHAINS = "DetectorChains";
	public static final String NBT_DETECTORS = "Detectors";
	public static final String NBT_EFFECTS = "Effects";
	public static final String NBT_TARGET_CONDITIONS = "TargetConditions";
	
	public static final String NBT_OWNER = "Owner";
	public static final String NBT_TARGET = "Target";
	public static final String NBT_TYPE = "Type";
	public static final String NBT_POS_X = "PosX";
	public static final String NBT_POS_Y = "PosY";
	public static final String NBT_POS_Z = "PosZ";
	public static final String NBT_ENTITY_ID = "EntityID";
	public static final String NBT_SPEED = "Speed";
	
	public static final String NBT_COOLDOWN = "Cooldown";
	public static final String NBT_CONSUMED = "Consumed";
	public static final String NBT_MAX_TIME = "MaxTime";
	public static final String NBT_TIME = "Time";
	
	public static final String NBT_VALUE_DATA = "Data";
	public static final String NBT_SUB_TAG = "SubTag";
	
	public static final String NBT_PAGE_ACTIVATION_ID = "ActivationID";
	public static final String NBT_RARITY = "Rarity";
	public static final String NBT_POTION_EFFECTS = "PotionEffects";
	
	public static final String NBT_IS_REMOTE = "IsRemote";
	
	public static final String NBT_SPELL_BOOK = "SpellBook";
	public static final String NBT_SPELL_BOOKS = "SpellBooks";
	
	public static final String NBT_SKILLSHOTS = "Skillshots";
	public static final String NBT_SKILLSHOTS_TRACK = "SkillshotsTrack";
	
	public static final String NBT_SPREADS = "ParticleSpreads";
	public static final String NBT_VARIABLES = "Variables";
	
	/**
	 * Creates the NBTTagCompound "Spells" and puts the spells with their according indexes into it.
	 * In the end, stores the new NBTTagCompound in nbtParent with the key "Spells".
	 */
	public void saveSpellsToNBT(NBTTagCompound nbtParent, Spell[] spells)
	{
		// A null array is saved as an empty list with Count 0 and no entries, so loading gives an
		// empty array rather than null.
		if(spells == null)
		{
			spells = new Spell[0];
		}
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		// Count tells readCount how far to look for index keys; the entries themselves follow
		// under "0", "1", ...
		nbt.func_74768_a(NBT_COUNT, spells.length);
		
		for(int i = 0; i < spells.length; ++i)
		{
			Spell spell = spells[i];
			NBTTagCompound nbtS = new NBTTagCompound();
			// A null spell leaves nbtS empty, but the entry is still stored, so loading turns it
			// into a Spell with empty lists instead of null.
			saveSpellToNBT(nbtS, spell);
			nbt.func_74782_a("" + i, nbtS);
		}
		
		// Writes the list under Spells, replacing any Spells entry the parent already held.
		nbtParent.func_74782_a(NBT_SPELLS, nbt);
	}
	
	public void saveSpellToNBT(NBTTagCompound nbtParent, Spell spell)
	{
		if(spell != null)
		{
			// Each call adds its own key to this one compound; ActivationIDs may be missing, and
			// the other three keys are always written.
			saveActivationIDsToNBT(nbtParent, spell.activationIDs);
			saveSpellPartsToNBT(nbtParent, spell.spellParts);
			saveOwnerConditionsToNBT(nbtParent, spell.conditionsOwner);
			saveSenderConditionsToNBT(nbtParent, spell.conditionsSender);
		}
	}
	
	public void saveActivationIDsToNBT(NBTTagCompound nbtParent, String[] activationIDs)
	{
		// Null or empty arrays write no key at all, and loadActivationIDsFromNBT then returns an
		// empty array.
		if(activationIDs != null && activationIDs.length > 0)
		{
			// The IDs are joined with ';', so ["a", "b"] is stored as "a;b" and load splits it
			// back into two IDs; IDs round-trip one to one only when none of them contains ';'.
			String joined = activationIDs[0];
			
			for(int i = 1; i < activationIDs.length; ++i)
			{
				joined += (";" + activationIDs[i]);
			}
			
			nbtParent.func_74778_a(NBT_ACTIVATION_IDS, joined);
		}
	}
	
	public void saveSpellPartsToNBT(NBTTagCompound nbtParent, SpellPart[] spellParts)
	{
		// Same list layout as saveSpellsToNBT, with null saved as Count 0.
		if(spellParts == null)
		{
			spellParts = new SpellPart[0];
		}
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		nbt.func_74768_a(NBT_COUNT, spellParts.length);
		
		for(int i = 0; i < spellParts.length; ++i)
		{
			SpellPart spellPart = spellParts[i];
			NBTTagCompound nbtS = new NBTTagCompound();
			// A null part leaves an empty entry, which loads back as a SpellPart with empty
			// chains, effects and target conditions.
			saveSpellPartToNBT(nbtS, spellPart);
			nbt.func_74782_a("" + i, nbtS);
		}
		
		nbtParent.func_74782_a(NBT_SPELL_PARTS, nbt);
	}
	
	public void saveSpellPartToNBT(NBTTagCompound nbtParent, SpellPart spellPart)
	{
		if(spellPart != null)
		{
			saveDetectorChainsToNBT(nbtParent, spellPart.chains);
			saveEffectsToNBT(nbtParent, spellPart.effects);
			saveTargetConditionsToNBT(nbtParent, spellPart.conditionsTarget);
		}
	}
	
	/**
	 * Owner, sender and target conditions all share one entry format through saveConditionToNBT
	 * and differ only in the key their list is stored under.
	 */
	public void saveOwnerConditionsToNBT(NBTTagCompound nbtParent, Condition[] conditions)
	{
		if(conditions == null)
		{
			conditions = new Condition[0];
		}
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		nbt.func_74768_a(NBT_COUNT, conditions.length);
		
		for(int i = 0; i < conditions.length; ++i)
		{
			Condition condition = conditions[i];
			NBTTagCompound nbtS = new NBTTagCompound();
			saveOwnerConditionToNBT(nbtS, condition);
			nbt.func_74782_a("" + i, nbtS);
		}
		
		nbtParent.func_74782_a(NBT_OWNER_CONDITIONS, nbt);
	}
	
	public void saveOwnerConditionToNBT(NBTTagCompound nbtParent, Condition condition)
	{
		saveConditionToNBT(nbtParent, condition);
	}
	
	public void saveConditionToNBT(NBTTagCompound nbtParent, Condition condition)
	{
		// A null condition writes nothing, so its entry has no ID and loadConditionFromNBT returns
		// null for it, which keeps the null at the same index.
		if(condition != null)
		{
			// Load gets the object from the registry by this ID, so the class has to be registered
			// under the same ID when the data is read.
			nbtParent.func_74768_a(NBT_ID, getID(condition.getClass()));
			// Variables go in before the condition's own keys, and all of them share this compound
			// with ID, so a condition key named ID or Variables would overwrite those entries.
			saveVariablesToNBT(nbtParent, condition.getAllVars());
			condition.saveToNBT(nbtParent);
		}
	}
	
	public void saveSenderConditionsToNBT(NBTTagCompound nbtParent, Condition[] conditions)
	{
		if(conditions == null)
		{
			conditions = new Condition[0];
		}
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		nbt.func_74768_a(NBT_COUNT, conditions.length);
		
		for(int i = 0; i < conditions.length; ++i)
		{
			Condition condition = conditions[i];
			NBTTagCompound nbtS = new NBTTagCompound();
			saveSenderConditionToNBT(nbtS, condition);
			nbt.func_74782_a("" + i, nbtS);
		}
		
		nbtParent.func_74782_a(NBT_SENDER_CONDITIONS, nbt);
	}
	
	public void saveSenderConditionToNBT(NBTTagCompound nbtParent, Condition condition)
	{
		saveConditionToNBT(nbtParent, condition);
	}
	
	public void saveDetectorChainsToNBT(NBTTagCompound nbtParent, ChainDetector[] detectorChains)
	{
		if(detectorChains == null)
		{
			detectorChains = new ChainDetector[0];
		}
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		nbt.func_74768_a(NBT_COUNT, detectorChains.length);
		
		for(int i = 0; i < detectorChains.length; ++i)
		{
			ChainDetector detectorChain = detectorChains[i];
			NBTTagCompound nbtS = new NBTTagCompound();
			saveDetectorChainToNBT(nbtS, detectorChain);
			nbt.func_74782_a("" + i, nbtS);
		}
		
		nbtParent.func_74782_a(NBT_DETECTOR_CHAINS, nbt);
	}
	
	public void saveDetectorChainToNBT(NBTTagCompound nbtParent, ChainDetector detectorChain)
	{
		// A chain has no wrapper of its own: its Detectors list is written straight into the
		// chain's entry compound, and loadDetectorChainFromNBT reads it back from there.
		saveDetectorsToNBT(nbtParent, detectorChain.list);
	}
	
	public void saveDetectorsToNBT(NBTTagCompound nbtParent, LinkedList<Detector> list)
	{
		// A null list is saved with Count 0, which loads back as an empty LinkedList.
		if(list == null)
		{
			list = new LinkedList<Detector>();
		}
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		nbt.func_74768_a(NBT_COUNT, list.size());
		
		if(list.size() > 0)
		{
			// Drains a shallow copy instead of the chain's own list, so the chain keeps its
			// detectors; i gives each detector its index key in list order.
			LinkedList<Detector> listCopy = (LinkedList<Detector>) list.clone();
			int i = 0;
			
			while(listCopy.size() > 0)
			{
				Detector detector = listCopy.getFirst();
				listCopy.removeFirst();
				NBTTagCompound nbtS = new NBTTagCompound();
				saveDetectorToNBT(nbtS, detector);
				nbt.func_74782_a("" + i, nbtS);
				++i;
			}
		}
		
		nbtParent.func_74782_a(NBT_DETECTORS, nbt);
	}
	
	public void saveDetectorToNBT(NBTTagCompound nbtParent, Detector detector)
	{
		// Same ID, Variables and own-keys layout as saveConditionToNBT; a null detector gives an
		// entry without ID, which loads back as null.
		if(detector != null)
		{
			nbtParent.func_74768_a(NBT_ID, getID(detector.getClass()));
			saveVariablesToNBT(nbtParent, detector.getAllVars());
			detector.saveToNBT(nbtParent);
		}
	}
	
	public void saveEffectsToNBT(NBTTagCompound nbtParent, Effect[] effects)
	{
		if(effects == null)
		{
			effects = new Effect[0];
		}
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		nbt.func_74768_a(NBT_COUNT, effects.length);
		
		for(int i = 0; i < effects.length; ++i)
		{
			Effect effect = effects[i];
			NBTTagCompound nbtS = new NBTTagCompound();
			// A null effect leaves an empty entry with no ID, so it loads back as null.
			saveEffectToNBT(nbtS, effect);
			nbt.func_74782_a("" + i, nbtS);
		}
		
		nbtParent.func_74782_a(NBT_EFFECTS, nbt);
	}
	
	public void saveEffectToNBT(NBTTagCompound nbtParent, Effect effect)
	{
		if(effect != null)
		{
			nbtParent.func_74768_a(NBT_ID, getID(effect.getClass()));
			saveVariablesToNBT(nbtParent, effect.getAllVars());
			effect.saveToNBT(nbtParent);
		}
	}
	
	public void saveTargetConditionsToNBT(NBTTagCompound nbtParent, Condition[] conditions)
	{
		if(conditions == null)
		{
			conditions = new Condition[0];
		}
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		nbt.func_74768_a(NBT_COUNT, conditions.length);
		
		for(int i = 0; i < conditions.length; ++i)
		{
			Condition condition = conditions[i];
			NBTTagCompound nbtS = new NBTTagCompound();
			saveTargetConditionToNBT(nbtS, condition);
			nbt.func_74782_a("" + i, nbtS);
		}
		
		nbtParent.func_74782_a(NBT_TARGET_CONDITIONS, nbt);
	}
	
	public void saveTargetConditionToNBT(NBTTagCompound nbtParent, Condition condition)
	{
		saveConditionToNBT(nbtParent, condition);
	}
	
	public Spell[] loadSpellsFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_SPELLS))
		{
			NBTTagCompound nbt = nbtParent.func_74775_l(NBT_SPELLS);
			// The array length comes from readCount, so a missing entry cuts the list short there:
			// Count 3 with only the keys "0" and "2" gives a one-element array.
			int count = readCount(nbt);
			Spell[] spells = new Spell[count];
			
			for(int i = 0; i < count; ++i)
			{
				NBTTagCompound nbtS = nbt.func_74775_l("" + i);
				spells[i] = loadSpellFromNBT(nbtS);
			}
			
			return spells;
		}
		
		// A missing Spells key reads as an empty array and never as null.
		return new Spell[0];
	}
	
	public Spell loadSpellFromNBT(NBTTagCompound nbtParent)
	{
		// Always returns a new Spell, even for an empty compound, because each field falls back to
		// an empty array when its key is missing.
		Spell spell = new Spell();
		
		spell.activationIDs = loadActivationIDsFromNBT(nbtParent);
		spell.spellParts = loadSpellPartsFromNBT(nbtParent);
		spell.conditionsOwner = loadOwnerConditionsFromNBT(nbtParent);
		spell.conditionsSender = loadSenderConditionsFromNBT(nbtParent);
		
		return spell;
	}
	
	public String[] loadActivationIDsFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_ACTIVATION_IDS))
		{
			String s = nbtParent.func_74779_i(NBT_ACTIVATION_IDS);
			// Splits the ';'-joined string written by saveActivationIDsToNBT back into separate
			// IDs.
			return s.split(";");
		}
		
		return new String[0];
	}
	
	public SpellPart[] loadSpellPartsFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_SPELL_PARTS))
		{
			NBTTagCompound nbt = nbtParent.func_74775_l(NBT_SPELL_PARTS);
			int count = readCount(nbt);
			SpellPart[] spellParts = new SpellPart[count];
			
			for(int i = 0; i < count; ++i)
			{
				NBTTagCompound nbtS = nbt.func_74775_l("" + i);
				spellParts[i] = loadSpellPartFromNBT(nbtS);
			}
			
			return spellParts;
		}
		
		return new SpellPart[0];
	}
	
	public SpellPart loadSpellPartFromNBT(NBTTagCompound nbtParent)
	{
		// Like loadSpellFromNBT, this always returns a new object, with empty arrays for keys that
		// are missing.
		SpellPart spellPart = new SpellPart();
		
		spellPart.chains = loadDetectorChainsFromNBT(nbtParent);
		spellPart.effects = loadEffectsFromNBT(nbtParent);
		spellPart.conditionsTarget = loadTargetConditionsFromNBT(nbtParent);
		
		return spellPart;
	}
	
	public Condition[] loadOwnerConditionsFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_OWNER_CONDITIONS))
		{
			NBTTagCompound nbt = nbtParent.func_74775_l(NBT_OWNER_CONDITIONS);
			int count = readCount(nbt);
			Condition[] conditions = new Condition[count];
			
			for(int i = 0; i < count; ++i)
			{
				NBTTagCompound nbtS = nbt.func_74775_l("" + i);
				conditions[i] = loadOwnerConditionFromNBT(nbtS);
			}
			
			return conditions;
		}
		
		return new Condition[0];
	}
	
	public Condition loadOwnerConditionFromNBT(NBTTagCompound nbtParent)
	{
		return loadConditionFromNBT(nbtParent);
	}
	
	public Condition loadConditionFromNBT(NBTTagCompound nbtParent)
	{
		// An entry without ID, which is how a null condition was saved, and an ID for which the
		// registry returns null both read back as null, so the returned arrays may hold null
		// elements.
		if(nbtParent.func_74764_b(NBT_ID))
		{
			int id = nbtParent.func_74762_e(NBT_ID);
			Condition condition = MundusMagicus.getRegistry().getCondition(id);
			
			if(condition != null)
			{
				// Variables are read into the condition before its own loadFromNBT runs, in the
				// same order in which they were saved.
				loadVariablesFromNBT(nbtParent, condition.getAllVars());
				condition.loadFromNBT(nbtParent);
				return condition;
			}
		}
		
		return null;
	}
	
	public Condition[] loadSenderConditionsFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_SENDER_CONDITIONS))
		{
			NBTTagCompound nbt = nbtParent.func_74775_l(NBT_SENDER_CONDITIONS);
			int count = readCount(nbt);
			Condition[] conditions = new Condition[count];
			
			for(int i = 0; i < count; ++i)
			{
				NBTTagCompound nbtS = nbt.func_74775_l("" + i);
				conditions[i] = loadSenderConditionFromNBT(nbtS);
			}
			
			return conditions;
		}
		
		return new Condition[0];
	}
	
	public Condition loadSenderConditionFromNBT(NBTTagCompound nbtParent)
	{
		return loadConditionFromNBT(nbtParent);
	}
	
	public ChainDetector[] loadDetectorChainsFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_DETECTOR_CHAINS))
		{
			NBTTagCompound nbt = nbtParent.func_74775_l(NBT_DETECTOR_CHAINS);
			int count = readCount(nbt);
			ChainDetector[] detectorChains = new ChainDetector[count];
			
			for(int i = 0; i < count; ++i)
			{
				NBTTagCompound nbtS = nbt.func_74775_l("" + i);
				// Each chain entry gives a new ChainDetector whose list comes from that entry's
				// Detectors key.
				detectorChains[i] = loadDetectorChainFromNBT(nbtS);
			}
			
			return detectorChains;
		}
		
		return new ChainDetector[0];
	}
	
	public ChainDetector loadDetectorChainFromNBT(NBTTagCompound nbtParent)
	{
		ChainDetector detectorChain = new ChainDetector();
		
		detectorChain.list = loadDetectorsFromNBT(nbtParent);
		
		return detectorChain;
	}
	
	public LinkedList<Detector> loadDetectorsFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_DETECTORS))
		{
			NBTTagCompound nbt = nbtParent.func_74775_l(NBT_DETECTORS);
			int count = readCount(nbt);
			LinkedList<Detector> list = new LinkedList<Detector>();
			
			for(int i = 0; i < count; ++i)
			{
				NBTTagCompound nbtS = nbt.func_74775_l("" + i);
				// Null detectors are appended too, so the list length always equals readCount and
				// positions match the saved order.
				list.addLast(loadDetectorFromNBT(nbtS));
			}
			
			return list;
		}
		
		return new LinkedList<Detector>();
	}
	
	public Detector loadDetectorFromNBT(NBTTagCompound nbtParent)
	{
		// Follows loadConditionFromNBT, but looks the ID up among the registry's detectors.
		if(nbtParent.func_74764_b(NBT_ID))
		{
			int id = nbtParent.func_74762_e(NBT_ID);
			Detector detector = MundusMagicus.getRegistry().getDetector(id);
			
			if(detector != null)
			{
				loadVariablesFromNBT(nbtParent, detector.getAllVars());
				detector.loadFromNBT(nbtParent);
				return detector;
			}
		}
		
		return null;
	}
	
	public Effect[] loadEffectsFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_EFFECTS))
		{
			NBTTagCompound nbt = nbtParent.func_74775_l(NBT_EFFECTS);
			int count = readCount(nbt);
			Effect[] effects = new Effect[count];
			
			for(int i = 0; i < count; ++i)
			{
				NBTTagCompound nbtS = nbt.func_74775_l("" + i);
				effects[i] = loadEffectFromNBT(nbtS);
			}
			
			return effects;
		}
		
		return new Effect[0];
	}
	
	public Effect loadEffectFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_ID))
		{
			int id = nbtParent.func_74762_e(NBT_ID);
			// An ID is only resolved among effects, so an entry saved from another kind of object
			// is read through the effect lookup.
			Effect effect = MundusMagicus.getRegistry().getEffect(id);
			
			if(effect != null)
			{
				loadVariablesFromNBT(nbtParent, effect.getAllVars());
				effect.loadFromNBT(nbtParent);
				return effect;
			}
		}
		
		return null;
	}
	
	public Condition[] loadTargetConditionsFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_TARGET_CONDITIONS))
		{
			NBTTagCompound nbt = nbtParent.func_74775_l(NBT_TARGET_CONDITIONS);
			int count = readCount(nbt);
			Condition[] conditions = new Condition[count];
			
			for(int i = 0; i < count; ++i)
			{
				NBTTagCompound nbtS = nbt.func_74775_l("" + i);
				conditions[i] = loadTargetConditionFromNBT(nbtS);
			}
			
			return conditions;
		}
		
		return new Condition[0];
	}
	
	public Condition loadTargetConditionFromNBT(NBTTagCompound nbtParent)
	{
		return loadConditionFromNBT(nbtParent);
	}
	
	/**
	 * Loads the NBT, adds the spell, and saves it back.
	 */
	public void addSpellToNBT(NBTTagCompound nbtParent, Spell spell)
	{
		// Appends without rewriting the earlier entries: with Count 2 the new spell goes under "2"
		// and Count becomes 3.
		NBTTagCompound nbt = nbtParent.func_74775_l(NBT_SPELLS);
		// Reads Count directly rather than through readCount, so the new index follows the stored
		// Count even when earlier index keys are missing.
		int count = nbt.func_74762_e(NBT_COUNT);
		
		nbt.func_74768_a(NBT_COUNT, count + 1);
		
		NBTTagCompound nbtS = new NBTTagCompound();
		saveSpellToNBT(nbtS, spell);
		nbt.func_74782_a("" + count, nbtS);
		
		// Puts the updated compound back under Spells so the parent holds the appended list.
		nbtParent.func_74782_a(NBT_SPELLS, nbt);
	}
	
	public void saveVariablesToNBT(NBTTagCompound nbtParent, Variable[] vars)
	{
		// No Count is stored here: the number and order of entries come from vars, and load
		// depends on the rebuilt object's getAllVars returning its variables in the same order.
		NBTTagCompound nbt = new NBTTagCompound();
		
		for(int i = 0; i < vars.length; ++i)
		{
			Variable var = vars[i];
			
			NBTTagCompound nbtS = new NBTTagCompound();
			// A null variable leaves an empty entry under its index.
			saveVariableToNBT(nbtS, var);
			
			nbt.func_74782_a("" + i, nbtS);
		}
		
		nbtParent.func_74782_a(NBT_VARIABLES, nbt);
	}
	
	public void saveVariableToNBT(NBTTagCompound nbtParent, Variable var)
	{
		if(var != null)
		{
			var.saveToNBT(nbtParent);
		}
	}
	
	public Variable[] loadVariablesFromNBT(NBTTagCompound nbtParent, Variable[] vars)
	{
		if(nbtParent.func_74764_b(NBT_VARIABLES))
		{
			NBTTagCompound nbt = nbtParent.func_74775_l(NBT_VARIABLES);
			
			// Fills vars in place, and each element is replaced by loadVariableFromNBT's result,
			// which is the same object after it has loaded itself from the entry at its index.
			for(int i = 0; i < vars.length; ++i)
			{
				NBTTagCompound nbtS = nbt.func_74775_l("" + i);
				vars[i] = loadVariableFromNBT(nbtS, vars[i]);
			}
			
			return vars;
		}
		else
		{
			// Without a Variables key the given variables stay untouched and an empty array is
			// returned; the loaders here ignore the return value either way.
			return new Variable[0];
		}
	}
	
	public Variable loadVariableFromNBT(NBTTagCompound nbtParent, Variable var)
	{
		// var has to be non-null here; it reads its own state from the entry compound.
		var.loadFromNBT(nbtParent);
		return var;
	}
	
	/**
	 * Each entry holds the spread's class name under Type beside the spread's own keys.
	 */
	public void saveSpreadsToNBT(NBTTagCompound nbtParent, ParticleSpread[] spreads)
	{
		if(spreads == null)
		{
			spreads = new ParticleSpread[0];
		}
		
		NBTTagCompound nbt = new NBTTagCompound();
		
		nbt.func_74768_a(NBT_COUNT, spreads.length);
		
		for(int i = 0; i < spreads.length; ++i)
		{
			NBTTagCompound nbtS = new NBTTagCompound();
			// Stores the fully qualified class name, which loadSpreadsFromNBT passes to
			// Class.forName, so renaming or moving a spread class leaves data saved earlier
			// unloadable.
			nbtS.func_74778_a(NBT_TYPE, spreads[i].getClass().getName());
			// The spread writes its own keys beside Type, so a spread key named Type would replace
			// the class name.
			spreads[i].saveToNBT(nbtS);
			nbt.func_74782_a("" + i, nbtS);
		}
		
		nbtParent.func_74782_a(NBT_SPREADS, nbt);
	}
	
	/**
	 * Builds each spread through the public no-argument constructor of its stored class. A class
	 * that cannot be built is printed and leaves a null element.
	 */
	public ParticleSpread[] loadSpreadsFromNBT(NBTTagCompound nbtParent)
	{
		if(nbtParent.func_74764_b(NBT_SPREADS))
		{
			NBTTagCompound nbt = nbtParent.func_74775_l(NBT_SPREADS);
			// Uses readCount like the other list loaders, so a gap in the index keys ends the
			// array early.
			int count = readCount(nbt);
			ParticleSpread[] spreads = new ParticleSpread[count];
			
			for(int i = 0; i < count; ++i)
			{
				NBTTagCompound nbtS = nbt.func_74775_l("" + i);
				
				try
				{
					// Needs a public no-argument constructor; Class.forName, the constructor
					// lookup, newInstance, the cast and loadFromNBT can each throw.
					ParticleSpread spread = (ParticleSpread) Class.forName(nbtS.func_74779_i(NBT_TYPE)).getConstructor().newInstance();
					spread.loadFromNBT(nbtS);
					spreads[i] = spread;
				}
				catch(Exception e)
				{
					// The failure is printed and the loop goes on, so spreads[i] stays null while
					// the later entries still load.
					e.printStackTrace();
				}
			}
			
			return spreads;
		}
		
		return new ParticleSpread[0];
	}
	
	public static byte getID(Class clazz)
	{
		// The registry hands out byte IDs; the value is widened to int when written under ID and
		// is read back as an int for the registry lookup.
		return MundusMagicus.getRegistry().getIdForClass(clazz);
	}
	
	private static int readCount(NBTTagCompound nbt)
	{
		// Counts the consecutive index keys from "0" up to the stored Count and stops at the first
		// gap: Count 3 with "0" and "1" present returns 2, and a Count of zero or below returns 0.
		int count = nbt.func_74762_e(NBT_COUNT);
		int present = 0;
		
		// Stopping at the first missing key means the loaders never request an index beyond the
		// entries that are present in an unbroken run.
		while(present < count && nbt.func_74764_b("" + present))
		{
			++present;
		}
		
		return present;
	}
}
