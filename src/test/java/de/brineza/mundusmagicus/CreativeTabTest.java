/*
 * Fills a list from the mod's creative tab and checks it item by item. The example spell books
 * must appear in a fixed order and each must hold spells. There must be two spell potions, with
 * values 0 and 1, and one page for each activation ID, detector, effect and condition. Detector,
 * effect and condition pages are compared in registry order, and the conditions appear once for
 * each of the three condition page types.
 */
package de.brineza.mundusmagicus;

import static org.junit.jupiter.api.Assertions.*;

import de.brineza.mundusmagicus.spell.EnumPageType;
import de.brineza.mundusmagicus.spell.ItemPage;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.util.Registry;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

import org.junit.jupiter.api.Test;

class CreativeTabTest
{
    static
    {
        ModFixture.load();
    }
    
    @Test
    void tabListsExampleBooksPotionsAndEveryPage()
    {
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        MundusMagicus.tabSpellBooks.func_78018_a(list);
        
        List<ItemStack> books = list.stream().filter(s -> s.func_77973_b() == MundusMagicus.itemSpellBook).toList();
        // The comparison is element by element on display names, so the books' order counts.
        assertEquals(List.of("Fireball Test", "Freeze Test", "Leap Test", "No Fall Test", "Knockback Test", "Anti Knockback Test", "Fly Test",
                "Knockback 2 Test", "Freeze Rotation Test", "Freeze Movement Test", "Knockback 3 Test", "Lightning Test", "Lightning 2 Test",
                "Look At Test"), books.stream().map(ItemStack::func_82833_r).toList());
        // The first book, Fireball Test, carries three spells.
        assertEquals(3, new SpellHolderHelper(books.get(0)).getSpells().length);
        assertTrue(books.stream().allMatch(b -> new SpellHolderHelper(b).getSpells().length > 0));
        
        // Exactly two potion stacks, with the values 0 and 1 in that order.
        assertEquals(List.of(0, 1), list.stream().filter(s -> s.func_77973_b() == MundusMagicus.itemPotionSpell).map(ItemStack::func_77952_i).toList());
        
        ItemPage page = MundusMagicus.itemPage;
        Registry registry = MundusMagicus.getRegistry();
        List<ItemStack> pages = list.stream().filter(s -> s.func_77973_b() == page).toList();
        Set<String> activationIDs = Stream.of(EnumActivationID.values()).map(id -> id.activationID).collect(Collectors.toSet());
        // The pages are compared as sets, so only coverage counts: every activation ID needs a
        // page, and there are no extra activation pages.
        assertEquals(activationIDs, pages.stream().filter(p -> page.getPageType(p) == EnumPageType.ACTIVATION_TYPE).map(page::getActivationType).collect(Collectors.toSet()));
        assertEquals("Right Click Any Book", pages.stream().filter(p -> EnumActivationID.ACTIVE_SPELL_ACTIVATION_GLOBAL.activationID.equals(page.getActivationType(p)))
                .findFirst().get().func_82833_r());
        assertEquals(registry.getAllDetectors().stream().map(Object::getClass).toList(), classesOf(pages, EnumPageType.DETECTOR));
        assertEquals(registry.getAllEffects().stream().map(Object::getClass).toList(), classesOf(pages, EnumPageType.EFFECT));
        for(EnumPageType type : new EnumPageType[] {EnumPageType.CONDITION_OWNER, EnumPageType.CONDITION_SENDER, EnumPageType.CONDITION_TARGET})
        {
            assertEquals(registry.getAllConditions().stream().map(Object::getClass).toList(), classesOf(pages, type));
        }
    }
    
    private static List<Class<?>> classesOf(List<ItemStack> pages, EnumPageType type)
    {
        ItemPage page = MundusMagicus.itemPage;
        // Page order is kept so the result can be compared with registry order. The switch only
        // receives DETECTOR, EFFECT or a condition type, so the default branch reads a condition.
        return pages.stream().filter(p -> page.getPageType(p) == type).<Class<?>>map(p -> switch(type)
        {
            case DETECTOR -> page.getDetector(p).getClass();
            case EFFECT -> page.getEffect(p).getClass();
            default -> page.getCondition(p).getClass();
        }).toList();
    }
}
