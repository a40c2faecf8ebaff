/*
 * Maps small numeric IDs to the Detector, Effect, Condition and Variable classes that spells are
 * built from, and maps activation ID strings to display names. The constructor fills fixed slots
 * from 1 upward in four tables of 32, and register can later claim empty slots. getIdForClass
 * turns a class back into its slot number as a byte, and the get methods turn a number into a
 * fresh instance through the class's public no-argument constructor. Slot 0 is never filled, so 0
 * is the answer for an unknown class, and the getAll methods build one new instance per filled
 * slot in ascending order.
 */
package de.brineza.mundusmagicus.util;

import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.condition.Condition;
import de.brineza.mundusmagicus.spell.condition.ConditionNonOwner;
import de.brineza.mundusmagicus.spell.condition.ConditionNonSender;
import de.brineza.mundusmagicus.spell.condition.ConditionRangeMaxOwner;
import de.brineza.mundusmagicus.spell.condition.ConditionRangeMaxSender;
import de.brineza.mundusmagicus.spell.condition.ConditionRangeMinOwner;
import de.brineza.mundusmagicus.spell.condition.ConditionRangeMinSender;
import de.brineza.mundusmagicus.spell.condition.ConditionTargetType;
import de.brineza.mundusmagicus.spell.detector.Detector;
import de.brineza.mundusmagicus.spell.detector.DetectorClosest;
import de.brineza.mundusmagicus.spell.detector.DetectorEntitiesRange;
import de.brineza.mundusmagicus.spell.detector.DetectorEntityImpact;
import de.brineza.mundusmagicus.spell.detector.DetectorLookAt;
import de.brineza.mundusmagicus.spell.detector.DetectorOwner;
import de.brineza.mundusmagicus.spell.detector.DetectorOwnerPos;
import de.brineza.mundusmagicus.spell.detector.DetectorPlayersDimension;
import de.brineza.mundusmagicus.spell.detector.DetectorPosOffset;
import de.brineza.mundusmagicus.spell.detector.DetectorRange;
import de.brineza.mundusmagicus.spell.detector.DetectorRangeBlocks;
import de.brineza.mundusmagicus.spell.detector.DetectorRangePlayers;
import de.brineza.mundusmagicus.spell.detector.DetectorSender;
import de.brineza.mundusmagicus.spell.detector.DetectorSenderPos;
import de.brineza.mundusmagicus.spell.effect.Effect;
import de.brineza.mundusmagicus.spell.effect.EffectAntiKnockback;
import de.brineza.mundusmagicus.spell.effect.EffectCancelProfileEvent;
import de.brineza.mundusmagicus.spell.effect.EffectConsume;
import de.brineza.mundusmagicus.spell.effect.EffectCooldown;
import de.brineza.mundusmagicus.spell.effect.EffectCooldownSmall;
import de.brineza.mundusmagicus.spell.effect.EffectDisplayStatus;
import de.brineza.mundusmagicus.spell.effect.EffectExplosion;
import de.brineza.mundusmagicus.spell.effect.EffectFire;
import de.brineza.mundusmagicus.spell.effect.EffectFireSmall;
import de.brineza.mundusmagicus.spell.effect.EffectFly;
import de.brineza.mundusmagicus.spell.effect.EffectFreeze;
import de.brineza.mundusmagicus.spell.effect.EffectFreezeMovement;
import de.brineza.mundusmagicus.spell.effect.EffectFreezeRotation;
import de.brineza.mundusmagicus.spell.effect.EffectInflictDamage;
import de.brineza.mundusmagicus.spell.effect.EffectKnockback;
import de.brineza.mundusmagicus.spell.effect.EffectLeapLook;
import de.brineza.mundusmagicus.spell.effect.EffectLeapMotion;
import de.brineza.mundusmagicus.spell.effect.EffectLeapSimple;
import de.brineza.mundusmagicus.spell.effect.EffectLightning;
import de.brineza.mundusmagicus.spell.effect.EffectLookAt;
import de.brineza.mundusmagicus.spell.effect.EffectParticleMM;
import de.brineza.mundusmagicus.spell.effect.EffectPlaySound;
import de.brineza.mundusmagicus.spell.effect.EffectPotionEffect;
import de.brineza.mundusmagicus.spell.effect.EffectSkillshot;
import de.brineza.mundusmagicus.spell.effect.EffectSkillshotTrack;
import de.brineza.mundusmagicus.spell.effect.EffectSpawnParticle;
import de.brineza.mundusmagicus.spell.effect.EffectTeleport;
import de.brineza.mundusmagicus.spell.effect.EffectYLockedDown;
import de.brineza.mundusmagicus.spell.effect.EffectYLockedUp;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableBoolean;
import de.brineza.mundusmagicus.spell.var.VariableDouble;
import de.brineza.mundusmagicus.spell.var.VariableEnumTargetType;
import de.brineza.mundusmagicus.spell.var.VariableFloat;
import de.brineza.mundusmagicus.spell.var.VariableInteger;
import de.brineza.mundusmagicus.spell.var.VariableString;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Registry {
    /**
     * Length of each lookup table. Usable IDs run from 1 to 31, and every index fits in the byte
     * that getIdForClass returns.
     */
    public static final int ARRAY_SIZE = 32;
    public static final String ACTIVATION_ID_CLIENT_PREFIX = "client_";
    public static final String ACTIVATION_ID_SERVER_PREFIX = "server_";
    public static final String ACTIVATION_ID_RENDER_SUFFIX = "_render";
    
    /**
     * Indexed by numeric ID, where a null slot means the ID is free. The four tables are
     * independent, so the same number names a different class in each; for example, 5 is
     * DetectorSenderPos here? No: 5 is DetectorLookAt among detectors but EffectFire among
     * effects.
     */
    private Class<? extends Detector>[] detectors;
    private Class<? extends Effect>[] effects;
    private Class<? extends Condition>[] conditions;
    private Class<? extends Variable>[] variables;
    /**
     * Maps an activation ID to its display text for localizeActivationID; entries can be added or
     * replaced after construction.
     */
    private HashMap<String, String> activationLocalizations;
    
    public Registry()
    {
        this.detectors = new Class[Registry.ARRAY_SIZE];
        this.effects = new Class[Registry.ARRAY_SIZE];
        this.conditions = new Class[Registry.ARRAY_SIZE];
        this.variables = new Class[Registry.ARRAY_SIZE];
        this.activationLocalizations = new HashMap<String, String>();
        
        // Display names for the built-in activation IDs. An ID without an entry is shown as its
        // raw string by localizeActivationID.
        this.activationLocalizations.put(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, "Right Click This Book");
        this.activationLocalizations.put(EnumActivationID.ACTIVE_SPELL_ACTIVATION_GLOBAL.activationID, "Right Click Any Book");
        this.activationLocalizations.put(EnumActivationID.POTION_EFFECT_TICK.activationID, "Potion Effect Tick");
        this.activationLocalizations.put(EnumActivationID.POTION_EFFECT_TICK_SMALL.activationID, "Potion Effect Tick (20x)");
        this.activationLocalizations.put(EnumActivationID.ENTITY_THROWABLE_TICK.activationID, "Skillshot Tick");
        this.activationLocalizations.put(EnumActivationID.ENTITY_THROWABLE_IMPACT.activationID, "Skillshot Impact");
        this.activationLocalizations.put(EnumActivationID.SPELL_BOOK_CURRENT_TICK.activationID, "Equipped Spell Book Tick");
        this.activationLocalizations.put(EnumActivationID.SPELL_BOOK_TICK.activationID, "Global Spell Book Tick");
        this.activationLocalizations.put(EnumActivationID.ENTITY_THROWABLE_TICK_SMALL.activationID, "Skillshot Tick (20x)");
        this.activationLocalizations.put(EnumActivationID.SPELL_BOOK_CURRENT_TICK_SMALL.activationID, "Equipped Spell Book Tick (20x)");
        this.activationLocalizations.put(EnumActivationID.SPELL_BOOK_TICK_SMALL.activationID, "Global Spell Book Tick (20x)");
        
        // Slot 0 stays null in every table, so an ID of 0 never resolves to a class. These numbers
        // are what getIdForClass hands out, so moving a class to another slot changes the number
        // other code receives for it.
        this.detectors[1] = DetectorOwner.class;
        this.detectors[2] = DetectorSender.class;
        this.detectors[3] = DetectorEntitiesRange.class;
        this.detectors[4] = DetectorPlayersDimension.class;
        this.detectors[5] = DetectorLookAt.class;
        this.detectors[6] = DetectorEntityImpact.class;
        this.detectors[7] = DetectorRangePlayers.class;
        this.detectors[8] = DetectorRange.class;
        this.detectors[9] = DetectorClosest.class;
        this.detectors[10] = DetectorOwnerPos.class;
        this.detectors[11] = DetectorSenderPos.class;
        this.detectors[12] = DetectorPosOffset.class;
        this.detectors[13] = DetectorRangeBlocks.class;
        
        // Effects take slots 1 to 29, leaving 30 and 31 open for register.
        this.effects[1] = EffectCancelProfileEvent.class;
        this.effects[2] = EffectCooldown.class;
        this.effects[3] = EffectInflictDamage.class;
        this.effects[4] = EffectConsume.class;
        this.effects[5] = EffectFire.class;
        this.effects[6] = EffectSpawnParticle.class;
        this.effects[7] = EffectSkillshot.class;
        this.effects[8] = EffectFreeze.class;
        this.effects[9] = EffectLeapMotion.class;
        this.effects[10] = EffectLeapLook.class;
        this.effects[11] = EffectCooldownSmall.class;
        this.effects[12] = EffectLeapSimple.class;
        this.effects[13] = EffectYLockedUp.class;
        this.effects[14] = EffectYLockedDown.class;
        this.effects[15] = EffectFreezeRotation.class;
        this.effects[16] = EffectKnockback.class;
        this.effects[17] = EffectAntiKnockback.class;
        this.effects[18] = EffectFly.class;
        this.effects[19] = EffectPotionEffect.class;
        this.effects[20] = EffectFreezeMovement.class;
        this.effects[21] = EffectSkillshotTrack.class;
        this.effects[22] = EffectLightning.class;
        this.effects[23] = EffectLookAt.class;
        this.effects[24] = EffectFireSmall.class;
        this.effects[25] = EffectTeleport.class;
        this.effects[26] = EffectPlaySound.class;
        this.effects[27] = EffectDisplayStatus.class;
        this.effects[28] = EffectExplosion.class;
        this.effects[29] = EffectParticleMM.class;
        
        // Conditions take slots 1 to 7; slots 8 to 31 are open for register.
        this.conditions[1] = ConditionTargetType.class;
        this.conditions[2] = ConditionNonOwner.class;
        this.conditions[3] = ConditionNonSender.class;
        this.conditions[4] = ConditionRangeMinSender.class;
        this.conditions[5] = ConditionRangeMaxSender.class;
        this.conditions[6] = ConditionRangeMinOwner.class;
        this.conditions[7] = ConditionRangeMaxOwner.class;
        
        // Variables take slots 1 to 6; slots 7 to 31 are open for register.
        this.variables[1] = VariableDouble.class;
        this.variables[2] = VariableFloat.class;
        this.variables[3] = VariableInteger.class;
        this.variables[4] = VariableEnumTargetType.class;
        this.variables[5] = VariableBoolean.class;
        this.variables[6] = VariableString.class;
    }
    
    /**
     * Puts c into slot idx of every table whose base type c is assignable to, so a class extending
     * two base types lands in both. An idx of 0, a negative idx or an idx of 32 or more is
     * ignored. An occupied slot is kept, so the first class to claim a number wins and later calls
     * are dropped without notice: register(X, 30) with an Effect subclass fills effects[30], while
     * register(X, 5) changes nothing because EffectFire already holds slot 5. A class matching
     * none of the four types is ignored.
     */
    public void register(Class c, int idx)
    {
        if(idx <= 0 || idx >= Registry.ARRAY_SIZE)
        {
            return;
        }
        
        if(Detector.class.isAssignableFrom(c))
        {
            if(this.detectors[idx] == null)
            {
                this.detectors[idx] = c;
            }
        }
        
        if(Effect.class.isAssignableFrom(c))
        {
            if(this.effects[idx] == null)
            {
                this.effects[idx] = c;
            }
        }
        
        if(Condition.class.isAssignableFrom(c))
        {
            if(this.conditions[idx] == null)
            {
                this.conditions[idx] = c;
            }
        }
        
        if(Variable.class.isAssignableFrom(c))
        {
            if(this.variables[idx] == null)
            {
                this.variables[idx] = c;
            }
        }
        
    }
    
    /**
     * Finds c's slot by scanning each table whose base type c belongs to, in the order detectors,
     * effects, conditions, variables, and returns the first match; for example, EffectFire.class
     * gives 5. The comparison is by exact class, so a subclass of a registered class is not found.
     * Null, unregistered classes and classes outside the four types all give 0, which no table
     * uses.
     */
    public byte getIdForClass(Class c)
    {
        if(c == null)
        {
            return 0;
        }
        
        if(Detector.class.isAssignableFrom(c))
        {
            for(int i = 0; i < this.detectors.length; ++i)
            {
                if(c.equals(this.detectors[i]))
                {
                    return (byte)i;
                }
            }
        }
        
        if(Effect.class.isAssignableFrom(c))
        {
            for(int i = 0; i < this.effects.length; ++i)
            {
                if(c.equals(this.effects[i]))
                {
                    return (byte)i;
                }
            }
        }
        
        if(Condition.class.isAssignableFrom(c))
        {
            for(int i = 0; i < this.conditions.length; ++i)
            {
                if(c.equals(this.conditions[i]))
                {
                    return (byte)i;
                }
            }
        }
        
        if(Variable.class.isAssignableFrom(c))
        {
            for(int i = 0; i < this.variables.length; ++i)
            {
                if(c.equals(this.variables[i]))
                {
                    return (byte)i;
                }
            }
        }
        
        return 0;
    }
    
    /**
     * Builds a new detector on each call through its public no-argument constructor. Any failure
     * is caught, its stack trace is printed and null is returned, so callers must expect null.
     * Failures include an id outside 0 to 31, an empty slot such as 0, and a class without such a
     * constructor.
     */
    public Detector getDetector(int id)
    {
        try {
            Class c = this.detectors[id];
            Constructor con = c.getConstructor();
            return (Detector)con.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Same per-call construction and null-on-failure handling as getDetector, over the effect
     * table.
     */
    public Effect getEffect(int id)
    {
        try {
            Class c = this.effects[id];
            Constructor con = c.getConstructor();
            return (Effect)con.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Same per-call construction and null-on-failure handling as getDetector, over the condition
     * table.
     */
    public Condition getCondition(int id)
    {
        try {
            Class c = this.conditions[id];
            Constructor con = c.getConstructor();
            return (Condition)con.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Same per-call construction and null-on-failure handling as getDetector, over the variable
     * table.
     */
    public Variable getVar(int id)
    {
        try {
            Class c = this.variables[id];
            Constructor con = c.getConstructor();
            return (Variable)con.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Instantiates one effect per filled slot in ascending ID order. A class that fails to
     * construct adds a null element rather than being skipped.
     */
    public List<Effect> getAllEffects()
    {
        List<Effect> list = new ArrayList<Effect>();
        
        for(int i = 0; i < this.effects.length; ++i)
        {
            if(this.effects[i] != null)
            {
                list.add(this.getEffect(i));
            }
            
        }
        
        return list;
    }
    
    /**
     * One fresh condition per filled slot, in ID order, with null for any class that fails to
     * construct.
     */
    public List<Condition> getAllConditions()
    {
        List<Condition> list = new ArrayList<Condition>();
        
        for(int i = 0; i < this.conditions.length; ++i)
        {
            if(this.conditions[i] != null)
            {
                list.add(this.getCondition(i));
            }
        }
        
        return list;
    }
    
    /**
     * One fresh detector per filled slot, in ID order, with null for any class that fails to
     * construct.
     */
    public List<Detector> getAllDetectors()
    {
        List<Detector> list = new ArrayList<Detector>();
        
        for(int i = 0; i < this.detectors.length; ++i)
        {
            if(this.detectors[i] != null)
            {
                list.add(this.getDetector(i));
            }
        }
        
        return list;
    }
    
    /**
     * Returns the stored display name, or the ID itself when none is stored, so an unknown or
     * custom ID is shown as-is. A null argument comes back as null unless a null key was stored.
     */
    public String localizeActivationID(String activation)
    {
        if(this.activationLocalizations.containsKey(activation))
        {
            return this.activationLocalizations.get(activation);
        }
        
        return activation;
    }
    
    /**
     * Overwrites any existing name for the same ID, including the built-in ones.
     */
    public void addActivationIDLocalization(String activationID, String localization)
    {
        this.activationLocalizations.put(activationID, localization);
    }
    
    /**
     * Lists the enum's IDs in declaration order. IDs that exist only through
     * addActivationIDLocalization are not included.
     */
    public List<String> getAllActivationIDs()
    {
        List<String> list = new ArrayList<String>();
        
        for(EnumActivationID id : EnumActivationID.values())
        {
            list.add(id.activationID);
        }
        
        return list;
    }
}
