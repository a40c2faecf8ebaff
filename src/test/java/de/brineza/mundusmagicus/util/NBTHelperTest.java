/*
 * Checks the shared NBT helper. A fully built spell with parts, detector chains, effects and
 * conditions must save to NBT, survive a ByteBuf round trip and load back into an equal structure
 * that saves to an identical tag. Loading reads numbered entries up to Count and stops at the
 * first gap. Append writes at the raw Count, variables are matched by position alone, and unknown
 * registry IDs load as null. The entries helper builds hand-made spell lists whose Count can
 * disagree with the keys present.
 */
package de.brineza.mundusmagicus.util;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.ModFixture;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.SpellPart;
import de.brineza.mundusmagicus.spell.condition.ConditionNonSender;
import de.brineza.mundusmagicus.spell.condition.ConditionRangeMinOwner;
import de.brineza.mundusmagicus.spell.condition.ConditionTargetType;
import de.brineza.mundusmagicus.spell.detector.ChainDetector;
import de.brineza.mundusmagicus.spell.detector.DetectorEntitiesRange;
import de.brineza.mundusmagicus.spell.detector.DetectorOwner;
import de.brineza.mundusmagicus.spell.effect.EffectCooldown;
import de.brineza.mundusmagicus.spell.effect.EffectDisplayStatus;
import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableFloat;
import de.brineza.mundusmagicus.spell.var.VariableInteger;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;

import org.junit.jupiter.api.Test;

class NBTHelperTest
{
    /**
     * The helper is taken when the instance is created, which happens after the static block below
     * has loaded the fixture during class initialisation.
     */
    private final NBTHelper helper = MundusMagicus.nbtHelper;
    
    static
    {
        ModFixture.load();
    }
    
    private static Spell spell(String activationID)
    {
        return new Spell().addActivationID(activationID);
    }
    
    /**
     * Count is set independently of the keys so that tests can model gaps and negative counts.
     * Each entry gets activation ID "id" plus its key and registry ID 31, which
     * unknownIDLoadsAsNull expects to resolve to nothing.
     */
    private static NBTTagCompound entries(int count, String... keys)
    {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74768_a(NBTHelper.NBT_COUNT, count);
        for(String key : keys)
        {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74778_a(NBTHelper.NBT_ACTIVATION_IDS, "id" + key);
            entry.func_74768_a(NBTHelper.NBT_ID, 31);
            nbt.func_74782_a(key, entry);
        }
        return nbt;
    }
    
    @Test
    void spellsRoundTripByRegistryIDThroughBinaryForm()
    {
        Spell spell = spell("a1").addActivationID("a2")
                .addSpellPart(new SpellPart()
                        .addChain(new ChainDetector().addDetector(new DetectorOwner()).addDetector(new DetectorEntitiesRange(17)))
                        .addEffect(new EffectCooldown(true, 9))
                        .addEffect(new EffectDisplayStatus("hi"))
                        .addConditionTarget(new ConditionTargetType(EnumTargetType.BLOCK)))
                .addConditionOwner(new ConditionRangeMinOwner(3))
                .addConditionSender(new ConditionNonSender());
        NBTTagCompound nbt = new NBTTagCompound();
        this.helper.saveSpellsToNBT(nbt, new Spell[] {spell, spell("b")});
        ByteBuf buffer = Unpooled.buffer();
        // Writing and then reading the tag through a ByteBuf checks that the saved form survives
        // binary encoding.
        ByteBufUtils.writeTag(buffer, nbt);
        Spell[] loaded = this.helper.loadSpellsFromNBT(ByteBufUtils.readTag(buffer));
        
        // The cooldown effect is stored under Spells/0/SpellParts/0/Effects/0 with registry ID 2,
        // not by class name.
        NBTTagCompound effectNBT = nbt.func_74775_l("Spells").func_74775_l("0").func_74775_l("SpellParts").func_74775_l("0").func_74775_l("Effects").func_74775_l("0");
        assertEquals(2, effectNBT.func_74762_e(NBTHelper.NBT_ID));
        assertEquals(2, loaded.length);
        assertArrayEquals(new String[] {"a1", "a2"}, loaded[0].activationIDs);
        assertArrayEquals(new String[] {"b"}, loaded[1].activationIDs);
        assertEquals(0, loaded[1].spellParts.length);
        SpellPart part = loaded[0].spellParts[0];
        assertInstanceOf(DetectorOwner.class, part.chains[0].list.get(0));
        assertEquals(17F, ((DetectorEntitiesRange) part.chains[0].list.get(1)).range.getVar());
        EffectCooldown cooldown = (EffectCooldown) part.effects[0];
        assertTrue(cooldown.force.getVar());
        assertEquals(9, cooldown.cooldown.getVar());
        assertEquals("hi", ((EffectDisplayStatus) part.effects[1]).message);
        assertEquals(EnumTargetType.BLOCK, ((ConditionTargetType) part.conditionsTarget[0]).type.getVar());
        assertEquals(3.0, ((ConditionRangeMinOwner) loaded[0].conditionsOwner[0]).range.getVar());
        assertInstanceOf(ConditionNonSender.class, loaded[0].conditionsSender[0]);
        
        NBTTagCompound again = new NBTTagCompound();
        this.helper.saveSpellsToNBT(again, loaded);
        // Saving the loaded spells again yields a tag equal to the first, so the round trip loses
        // nothing.
        assertEquals(nbt, again);
    }
    
    @Test
    void loadingStopsAtTheFirstMissingEntry()
    {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a(NBTHelper.NBT_SPELLS, entries(4, "0", "1", "3"));
        Spell[] spells = this.helper.loadSpellsFromNBT(nbt);
        // Count 4 with keys 0, 1 and 3: loading stops at the missing "2", leaving two spells.
        assertEquals(2, spells.length);
        assertEquals("id1", spells[1].activationIDs[0]);
        
        nbt.func_74782_a(NBTHelper.NBT_SPELLS, entries(-1, "0"));
        // A negative Count loads nothing, even though entry "0" is present.
        assertEquals(0, this.helper.loadSpellsFromNBT(nbt).length);
    }
    
    @Test
    void nullSpellArraySavesAsEmptyList()
    {
        NBTTagCompound nbt = new NBTTagCompound();
        this.helper.saveSpellsToNBT(nbt, null);
        // A null array is written as a list with Count 0, and loading that gives an empty array,
        // not null.
        assertEquals(0, nbt.func_74775_l(NBTHelper.NBT_SPELLS).func_74762_e(NBTHelper.NBT_COUNT));
        assertEquals(0, this.helper.loadSpellsFromNBT(nbt).length);
    }
    
    @Test
    void addSpellAppendsAtCount()
    {
        NBTTagCompound nbt = new NBTTagCompound();
        // Each add writes at index Count and raises it, so a and b load in the order they were
        // added.
        this.helper.addSpellToNBT(nbt, spell("a"));
        this.helper.addSpellToNBT(nbt, spell("b"));
        Spell[] spells = this.helper.loadSpellsFromNBT(nbt);
        assertEquals("a", spells[0].activationIDs[0]);
        assertEquals("b", spells[1].activationIDs[0]);
        
        // the raw Count is used, so behind a gap the new spell is never loaded
        nbt.func_74782_a(NBTHelper.NBT_SPELLS, entries(2, "0"));
        this.helper.addSpellToNBT(nbt, spell("c"));
        // The new spell went to key "2", raising Count to 3.
        assertEquals(3, nbt.func_74775_l(NBTHelper.NBT_SPELLS).func_74762_e(NBTHelper.NBT_COUNT));
        assertEquals(1, this.helper.loadSpellsFromNBT(nbt).length);
    }
    
    @Test
    void variablesAreMatchedByPosition()
    {
        NBTTagCompound nbt = new NBTTagCompound();
        this.helper.saveVariablesToNBT(nbt, new Variable[] {new VariableInteger("a", "", "KeyA", 5), new VariableFloat("b", "", "KeyB", 2.5F)});
        Variable[] vars = {new VariableInteger("x", "", "Other", 1), new VariableFloat(1F)};
        // The target variables carry different names and keys, yet they still receive 5 and 2.5F
        // by array position.
        this.helper.loadVariablesFromNBT(nbt, vars);
        assertEquals(5, vars[0].getVar());
        assertEquals(2.5F, vars[1].getVar());
        
        // An empty compound leaves already loaded values unchanged.
        this.helper.loadVariablesFromNBT(new NBTTagCompound(), vars);
        assertEquals(5, vars[0].getVar());
    }
    
    @Test
    void unknownIDLoadsAsNull()
    {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74782_a(NBTHelper.NBT_EFFECTS, entries(2, "0", "1"));
        nbt.func_74775_l(NBTHelper.NBT_EFFECTS).func_74782_a("1", new NBTTagCompound());
        // Entry "0" with ID 31 and entry "1" overwritten by an empty compound both load as null
        // slots, so the array keeps its length.
        assertArrayEquals(new Object[] {null, null}, this.helper.loadEffectsFromNBT(nbt));
        // Detector and condition loaders return null for ID 31 as well.
        assertNull(this.helper.loadDetectorFromNBT(entries(0, "0").func_74775_l("0")));
        assertNull(this.helper.loadConditionFromNBT(entries(0, "0").func_74775_l("0")));
    }
}
