/*
 * Checks each condition's check(owner, sender, target) against fixed places: the owner player
 * stands at the origin, as the range results bear out, the sender creature is 10 along z, one
 * creature is at 3 and another at 9. The fields are set in declaration order per test instance, so
 * the world exists before the entities placed in it. A second test casts a real spell book by
 * right-click to see owner, sender and target conditions work together.
 */
package de.brineza.mundusmagicus.spell.condition;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import de.brineza.mundusmagicus.CreativeTabsExample;
import de.brineza.mundusmagicus.ModFixture;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.Spell;
import de.brineza.mundusmagicus.spell.SpellPart;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.detector.DetectorEntitiesRange;
import de.brineza.mundusmagicus.spell.effect.EffectInflictDamage;
import de.brineza.mundusmagicus.spell.target.EnumTargetType;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

class ConditionsTest
{
    static
    {
        ModFixture.load();
    }
    
    private final World world = new World(false);
    private final EntityPlayerMP player = ModFixture.player(this.world);
    private final Target owner = new Target(this.player);
    /**
     * nearOwner is 3 from the owner and 7 from the sender; nearSender is 9 from the owner and 1
     * from the sender.
     */
    private final Target sender = new Target(ModFixture.creature(this.world, 0, 0, 10));
    private final EntityLivingBase creature = ModFixture.creature(this.world, 0, 0, 3);
    private final Target nearOwner = new Target(this.creature);
    private final Target nearSender = new Target(ModFixture.creature(this.world, 0, 0, 9));
    
    /** Whether the condition holds for each target, in order. */
    private List<Boolean> check(Condition condition, Target... targets)
    {
        // Owner and sender stay fixed to the fields; only the target varies, one result per
        // target.
        return List.of(targets).stream().map(target -> condition.check(this.owner, this.sender, target)).toList();
    }
    
    @Test
    void eachConditionDecidesForItsTarget()
    {
        assertEquals(List.of(true, false), this.check(new ConditionTargetType(EnumTargetType.PLAYER), this.owner, this.nearOwner));
        // A new Target around the owner's player still counts as the owner, and a clone of the
        // sender Target still counts as the sender.
        assertEquals(List.of(false, true), this.check(new ConditionNonOwner(), new Target(this.player), this.nearOwner));
        assertEquals(List.of(false, true), this.check(new ConditionNonSender(), this.sender.clone(), this.nearOwner));
        // With a limit of 5: nearOwner is 7 from the sender, so it passes the minimum, and
        // nearSender at 1 passes only the maximum; from the owner the distances are 3 and 9, which
        // reverses the results.
        assertEquals(List.of(true, false), this.check(new ConditionRangeMinSender(5), this.nearOwner, this.nearSender));
        assertEquals(List.of(false, true), this.check(new ConditionRangeMaxSender(5), this.nearOwner, this.nearSender));
        assertEquals(List.of(false, true), this.check(new ConditionRangeMinOwner(5), this.nearOwner, this.nearSender));
        assertEquals(List.of(true, false), this.check(new ConditionRangeMaxOwner(5), this.nearOwner, this.nearSender));
    }
    
    /** A spell potion's spells carry no owner. */
    @Test
    void aMissingOwnerOrTargetPassesNoCondition()
    {
        for(Condition condition : MundusMagicus.getRegistry().getAllConditions())
        {
            // Every registered condition returns false when both owner and target are null.
            assertFalse(condition.check(null, this.sender, null), condition.getName());
        }
        // The owner range conditions also fail on a null owner even when the target is real.
        assertFalse(new ConditionRangeMinOwner(5).check(null, this.sender, this.nearSender));
        assertFalse(new ConditionRangeMaxOwner(5).check(null, this.sender, this.nearSender));
    }
    
    /** Right-clicks a book whose spell hurts everything within 30 but its sender. */
    private void cast(Condition ownerCondition, Condition senderCondition)
    {
        // Everything within 30 takes 5 damage, except the sender, which ConditionNonSender removes
        // from the targets.
        SpellPart part = CreativeTabsExample.createSimpleSpellPart(new DetectorEntitiesRange(30), new EffectInflictDamage(5F)).addConditionTarget(new ConditionNonSender());
        Spell spell = CreativeTabsExample.createSimpleSpell(EnumActivationID.ACTIVE_SPELL_ACTIVATION_LOCAL.activationID, part)
                .addConditionOwner(ownerCondition).addConditionSender(senderCondition);
        ItemStack book = new ItemStack(MundusMagicus.itemSpellBook);
        new SpellHolderHelper(book, true).addSpell(spell);
        ModFixture.rightClick(this.player, book);
    }
    
    @Test
    void ownerAndSenderConditionsGateASpellAndTargetConditionsFilterItsTargets()
    {
        // With a player owner the spell runs: the creature drops from 20 to 15 while the player,
        // the sender, stays at 20.
        this.cast(new ConditionTargetType(EnumTargetType.PLAYER), null);
        assertEquals(List.of(20F, 15F), List.of(this.player.func_110143_aJ(), this.creature.func_110143_aJ()));
        // ENTITY_LIVING fails for the player owner, and ConditionNonOwner fails because the
        // right-clicking player is also the owner, so neither cast lands and the creature stays at
        // 15.
        this.cast(new ConditionTargetType(EnumTargetType.ENTITY_LIVING), null);
        this.cast(null, new ConditionNonOwner());
        assertEquals(15F, this.creature.func_110143_aJ());
    }
}
