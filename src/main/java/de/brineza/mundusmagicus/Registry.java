/*
 * Keeps three tables that map small integer ids to detector, effect and condition classes, plus a
 * map from activation id strings to display text. getIdForClass turns a spell part's class into
 * its id, and getDetector, getEffect and getCondition turn an id back into a new instance through
 * its public no-argument constructor. A stored id only stays meaningful while its slot keeps the
 * same class. The constructor fills the built-in slots first, and register can add classes only to
 * slots that are still empty.
 */
package de.brineza.mundusmagicus;

import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.condition.Condition;
import de.brineza.mundusmagicus.spell.condition.ConditionNonOwner;
import de.brineza.mundusmagicus.spell.condition.ConditionNonSender;
import de.brineza.mundusmagicus.spell.condition.ConditionTargetType;
import de.brineza.mundusmagicus.spell.detector.Detector;
import de.brineza.mundusmagicus.spell.detector.DetectorEntitiesRange;
import de.brineza.mundusmagicus.spell.detector.DetectorEntityImpact;
import de.brineza.mundusmagicus.spell.detector.DetectorLookAt;
import de.brineza.mundusmagicus.spell.detector.DetectorOwner;
import de.brineza.mundusmagicus.spell.detector.DetectorPlayersDimension;
import de.brineza.mundusmagicus.spell.detector.DetectorSender;
import de.brineza.mundusmagicus.spell.effect.Effect;
import de.brineza.mundusmagicus.spell.effect.EffectCancelProfileEvent;
import de.brineza.mundusmagicus.spell.effect.EffectConsume;
import de.brineza.mundusmagicus.spell.effect.EffectCooldown;
import de.brineza.mundusmagicus.spell.effect.EffectFire;
import de.brineza.mundusmagicus.spell.effect.EffectInflictDamage;
import de.brineza.mundusmagicus.spell.effect.EffectSkillshot;
import de.brineza.mundusmagicus.spell.effect.EffectSpawnParticle;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Registry
{
	/**
	 * Length of each class table. Slot 0 is reserved, so ids 1 to 15 are usable, and every index
	 * fits in the byte that getIdForClass returns.
	 */
	public static final int ARRAY_SIZE = 16;
	
	/**
	 * Shared string keys for stored tag data. Every key starts with the same prefix, so they stay
	 * apart from keys written by other code.
	 */
	public static final String NBT_RARITY = "mundusmagicus_rarity";
	public static final String NBT_PAGE = "mundusmagicus_page";
	public static final String NBT_PAGE_TYPE = "mundusmagicus_pageType";
	public static final String NBT_PAGE_SUB_TAG = "mundusmagicus_pageSubTag";
	public static final String NBT_PAGE_ACTIVATION_STRING = "mundusmagicus_pageActivationString";
	public static final String NBT_PAGE_DETECTOR_ID = "mundusmagicusdetectorID";
	public static final String NBT_PAGE_CONDITION_ID = "mundusmagicusconditionID";
	public static final String NBT_PAGE_EFFECT_ID = "mundusmagicuseffectID";
	public static final String NBT_POTION_EFFECT = "mundusmagicus_potionEffect";
	public static final String NBT_SPELL_HOLDERS = "mundusmagicus_spellHolders";
	public static final String NBT_SPELL_HOLDER_COOLDOWN = "mundusmagicus_spellHolderCooldown";
	public static final String NBT_SPELL_HOLDER_CONSUMED = "mundusmagicus_spellHolderConsumed";
	public static final String NBT_SPELL_HOLDER_DURATION = "mundusmagicus_spellHolderDuration";
	public static final String NBT_SPELLS = "mundusmagicus_spells";
	public static final String NBT_ACTIVATION_IDS = "mundusmagicus_activationIDs";
	public static final String NBT_CONDITIONS_OWNER = "mundusmagicus_conditionsOwner";
	public static final String NBT_CONDITIONS_SENDER = "mundusmagicus_conditionsSender";
	public static final String NBT_SPELL_PARTS = "mundusmagicus_spellParts";
	public static final String NBT_CHAIN_DETECTORS = "mundusmagicus_chainDetectors";
	public static final String NBT_EFFECTS = "mundusmagicus_effects";
	public static final String NBT_CONDITIONS_TARGET = "mundusmagicus_conditionsTarget";
    public static final String NBT_DETECTORS = "mundusmagicus_detectors";
	public static final String NBT_COUNT = "mundusmagicus_count";
	
	public static final String NBT_SUFFIX_ID = "_ID";
	
	private Class<? extends Detector>[] detectors;
	private Class<? extends Effect>[] effects;
	private Class<? extends Condition>[] conditions;
	
	/**
	 * Maps an activation id to its display text. Ids with no entry are shown as the raw id by
	 * localizeActivationID.
	 */
	private HashMap<String, String> activationLocalizations;
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Registry()
	{
		detectors    = new Class[ARRAY_SIZE];
		effects      = new Class[ARRAY_SIZE];
		conditions   = new Class[ARRAY_SIZE];
		
		activationLocalizations = new HashMap<String, String>();
		
		activationLocalizations.put(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID,  "Right Click This Book");
		activationLocalizations.put(EnumActivationID.ACTIVE_SPELL_ACTIVATION_GLOBAL.activationID, "Right Click Any Book");
		activationLocalizations.put(EnumActivationID.POTION_EFFECT_TICK.activationID, "Potion Effect Tick");
		activationLocalizations.put(EnumActivationID.ENTITY_THROWABLE_TICK.activationID, "Skillshot Tick");
		activationLocalizations.put(EnumActivationID.ENTITY_THROWABLE_IMPACT.activationID, "Skillshot Impact");
		
		// Slot 0 stays empty: getIdForClass returns 0 for unregistered classes
		detectors[1] = DetectorOwner.class;
		detectors[2] = DetectorSender.class;
		detectors[3] = DetectorEntitiesRange.class;
		detectors[4] = DetectorPlayersDimension.class;
		detectors[5] = DetectorLookAt.class;
		detectors[6] = DetectorEntityImpact.class;
		
		
		effects[1]   = EffectCancelProfileEvent.class;
		effects[2]   = EffectCooldown.class;
		effects[3]   = EffectInflictDamage.class;
		effects[4]   = EffectConsume.class;
		effects[5]   = EffectFire.class;
		effects[6]   = EffectSpawnParticle.class;
		effects[7]   = EffectSkillshot.class;

		conditions[1] = ConditionTargetType.class;
		conditions[2] = ConditionNonOwner.class;
		conditions[3] = ConditionNonSender.class;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void register(Class c, int idx)
	{
		if(idx <= 0 || idx >= ARRAY_SIZE)
			return;
		
		if(Detector.class.isAssignableFrom(c) && detectors[idx] == null)
		{
			detectors[idx] = c;
		}
		
		if(Effect.class.isAssignableFrom(c) && effects[idx] == null)
		{
			effects[idx] = c;
		}
		
		if(Condition.class.isAssignableFrom(c) && conditions[idx] == null)
		{
			conditions[idx] = c;
		}
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public byte getIdForClass(Class c)
	{
		if(Detector.class.isAssignableFrom(c)) 
		{
			for (int i = 0; i < detectors.length; i++) 
			{
				if(c.equals(detectors[i]))
				{
					return (byte)i;
				}
			}
		}
		
		if(Effect.class.isAssignableFrom(c))
		{
			for (int i = 0; i < effects.length; i++) 
			{
				if(c.equals(effects[i]))
				{
					return (byte)i;
				}
			}
		}
		
		if(Condition.class.isAssignableFrom(c))
		{
			for (int i = 0; i < conditions.length; i++) 
			{
				if(c.equals(conditions[i]))
				{
					return (byte)i;
				}
			}
		}
		
		return 0;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Detector getDetector(int id)
	{
		try 
		{
			Class c = detectors[id];
			Constructor con = c.getConstructor();
			return (Detector)con.newInstance();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Effect getEffect(int id)
	{
		try 
		{
			Class c = effects[id];
			Constructor con = c.getConstructor();
			return (Effect)con.newInstance();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public Condition getCondition(int id)
	{
		try 
		{
			Class c = conditions[id];
			Constructor con = c.getConstructor();
			return (Condition)con.newInstance();
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	public List<Effect> getAllEffects()
	{
		List<Effect> list = new ArrayList<Effect>();
		for (int i = 0; i < effects.length; i++)
		{
			if(effects[i] != null)
			{
				list.add(getEffect(i));
			}
		}
		
		return list;
	}

	public List<Condition> getAllConditions()
	{
		List<Condition> list = new ArrayList<Condition>();
		for (int i = 0; i < conditions.length; i++)
		{
			if(conditions[i] != null)
			{
				list.add(getCondition(i));
			}
		}
		
		return list;
	}

	public List<Detector> getAllDetectors()
	{
		List<Detector> list = new ArrayList<Detector>();
		for (int i = 0; i < detectors.length; i++)
		{
			if(detectors[i] != null)
			{
				list.add(getDetector(i));
			}
		}
		
		return list;
	}

	public String localizeActivationID(String activation)
	{
		if(activationLocalizations.containsKey(activation))
			return activationLocalizations.get(activation);
		return activation;
	}
	
	public void addActivationIDLocalization(String activationID, String localization)
	{
		activationLocalizations.put(activationID, localization);
	}

	public List<String> getAllActivationIDs()
	{
		List<String> list = new ArrayList<String>();
		for(EnumActivationID id : EnumActivationID.values())
		{
			list.add(id.activationID);
		}
		return  list;
	}
}
