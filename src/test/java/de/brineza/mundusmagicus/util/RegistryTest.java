/*
 * Checks the Registry's id tables: registering a part class into a slot, the two-way mapping
 * between ids and classes on the mod's shared registry, and the display names of activation IDs.
 * The first and last tests build their own Registry, so the changes they make stay out of the
 * shared one that the middle test reads. The static block has to run before any test, because the
 * mod's registry and items only exist after the fixture has loaded.
 */
package de.brineza.mundusmagicus.util;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.ModFixture;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.detector.DetectorOwner;
import de.brineza.mundusmagicus.spell.effect.EffectParticleMM;
import de.brineza.mundusmagicus.spell.var.VariableFloat;

import java.util.List;
import java.util.function.IntFunction;

import org.junit.jupiter.api.Test;

class RegistryTest
{
    /**
     * Has an empty body, so it acts as a DetectorOwner but has a class of its own, as a part from
     * an add-on would.
     */
    public static class AddonDetector extends DetectorOwner
    {
    }
    
    static
    {
        // Runs once, when the class is initialised, before any test method runs.
        ModFixture.load();
    }
    
    @Test
    void registerFillsFreeSlotsOnly()
    {
        // A fresh Registry already holds the built-in detectors: slot 1 holds a DetectorOwner, and
        // there are 13 in all, as the other test counts.
        Registry registry = new Registry();
        registry.register(AddonDetector.class, 1);
        registry.register(AddonDetector.class, 0);
        registry.register(AddonDetector.class, Registry.ARRAY_SIZE);
        assertEquals(DetectorOwner.class, registry.getDetector(1).getClass());
        // 0 here means AddonDetector is still unknown, so the count stays at the 13 built-ins.
        assertEquals(0, registry.getIdForClass(AddonDetector.class));
        assertEquals(13, registry.getAllDetectors().size());
        
        registry.register(AddonDetector.class, 20);
        // Slot 20 now holds AddonDetector, so this call is refused and DetectorOwner keeps id 1.
        registry.register(DetectorOwner.class, 20);
        assertEquals(20, registry.getIdForClass(AddonDetector.class));
        assertEquals(AddonDetector.class, registry.getDetector(20).getClass());
        assertEquals(1, registry.getIdForClass(DetectorOwner.class));
        // Conditions have a table of their own, so a detector in slot 20 leaves condition 20
        // empty.
        assertNull(registry.getCondition(20));
        // 13 built-ins plus the one at id 20 gives 14.
        assertEquals(14, registry.getAllDetectors().size());
    }
    
    /**
     * Passes only if the list holds exactly count parts, with entry i at id i + 1 both ways; so
     * ids start at 1, leave no gap and come in list order.
     */
    private static void assertIdsInOrder(Registry registry, List<?> parts, int count, IntFunction<?> byID)
    {
        assertEquals(count, parts.size());
        for(int i = 0; i < count; ++i)
        {
            assertEquals(i + 1, registry.getIdForClass(parts.get(i).getClass()));
            assertEquals(parts.get(i).getClass(), byID.apply(i + 1).getClass());
        }
    }
    
    @Test
    void idsAndClassesMapBothWaysInIdOrder()
    {
        Registry registry = MundusMagicus.getRegistry();
        assertIdsInOrder(registry, registry.getAllDetectors(), 13, registry::getDetector);
        assertIdsInOrder(registry, registry.getAllEffects(), 29, registry::getEffect);
        assertIdsInOrder(registry, registry.getAllConditions(), 7, registry::getCondition);
        // The last of the 29 effects, so its id equals the count.
        assertEquals(29, registry.getIdForClass(EffectParticleMM.class));
        assertEquals(2, registry.getIdForClass(VariableFloat.class));
        assertEquals(VariableFloat.class, registry.getVar(2).getClass());
        // Both ends of the range give an empty result rather than an exception: a null class gives
        // id 0, and ids 0 and ARRAY_SIZE give null.
        assertEquals(0, registry.getIdForClass(null));
        assertNull(registry.getDetector(0));
        assertNull(registry.getCondition(Registry.ARRAY_SIZE));
    }
    
    @Test
    void activationIDsHaveDisplayNames()
    {
        Registry registry = new Registry();
        String local = EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID;
        // The built-in id has a default name, while an id with no name comes back unchanged.
        assertEquals("Right Click This Book", registry.localizeActivationID(local));
        assertEquals("my_addon_id", registry.localizeActivationID("my_addon_id"));
        
        registry.addActivationIDLocalization(local, "Cast");
        registry.addActivationIDLocalization("my_addon_id", "Addon");
        assertEquals("Cast", registry.localizeActivationID(local));
        assertEquals("Addon", registry.localizeActivationID("my_addon_id"));
        
        List<String> ids = registry.getAllActivationIDs();
        // One entry for each enum constant, with the local book activation first.
        assertEquals(EnumActivationID.values().length, ids.size());
        assertEquals(local, ids.get(0));
        assertFalse(ids.contains("my_addon_id"));
    }
}
