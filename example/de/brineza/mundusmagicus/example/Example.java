/*
 * Drives the mod once without a running game. After loading the mod it adds a player and a
 * creature to a new world. It then puts the fireball stack from CreativeTabsExample in the
 * player's main hand and calls that stack's item handler once with the same hand. countSkillshots
 * scans the world's entity list for EntityItemSpell instances after the click and after each of
 * three world ticks. Each printout sets that count beside the creature's fire state and the value
 * printed as the book's cooldown.
 */
package de.brineza.mundusmagicus.example;

import de.brineza.mundusmagicus.CreativeTabsExample;
import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpell;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Loader;

/**
 * Plays the host's part, and no more: loads the mod as Forge would, puts the fireball book in a
 * player's hand, right-clicks it at a creature five blocks ahead and ticks the world.
 */
public class Example
{
    public static void main(String[] args)
    {
        // Must run first, because the next statement reads itemSpellBook, a static field that
        // stays null until preInit has run.
        Loader.loadMod(MundusMagicus.class);
        System.out.println("Mod loaded: " + MundusMagicus.MODID + ", spell book " + MundusMagicus.itemSpellBook.getRegistryName());
        
        World world = new World(false);
        EntityPlayerMP player = new EntityPlayerMP(world);
        EntityLivingBase creature = new EntityLivingBase(world);
        creature.func_70107_b(0, 0, 5);
        world.func_72838_d(player);
        world.func_72838_d(creature);
        
        ItemStack book = CreativeTabsExample.fireball();
        player.func_184611_a(EnumHand.MAIN_HAND, book);
        book.func_77973_b().func_77659_a(world, player, EnumHand.MAIN_HAND);
        System.out.println("Right-clicked \"" + book.func_82833_r() + "\": cooldown " + book.func_77952_i() + " ticks, skillshot launched: " + countSkillshots(world));
        
        for(int tick = 1; tick <= 3; ++tick)
        {
            world.tick();
            System.out.println("Tick " + tick + ": skillshots in flight " + countSkillshots(world) + ", creature on fire: " + creature.func_70027_ad() + ", book cooldown " + book.func_77952_i());
        }
    }
    
    /**
     * Matches by runtime type, so subclasses of EntityItemSpell are counted too.
     */
    private static int countSkillshots(World world)
    {
        int count = 0;
        
        for(Entity entity : world.field_72996_f)
        {
            if(entity instanceof EntityItemSpell)
            {
                ++count;
            }
        }
        
        return count;
    }
}
