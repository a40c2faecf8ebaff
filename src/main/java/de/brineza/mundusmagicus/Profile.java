package de.brineza.mundusmagicus;

import de.brineza.mundusmagicus.profileevent.ProfileEvent;
import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.WeakHashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * One profile per player. It publishes profile events to every spell book the player carries, so
 * a spell there can cancel the event before the code that published it goes on.
 */
public class Profile
{
    private static WeakHashMap<EntityPlayer, Profile> profiles = new WeakHashMap<EntityPlayer, Profile>();
    
    /**
     * Held weakly, so the profile does not keep its own key in the map alive.
     */
    private WeakReference<EntityPlayer> player;
    private ProfileEvent latestEvent;
    
    private Profile(EntityPlayer player)
    {
        this.player = new WeakReference<EntityPlayer>(player);
        this.latestEvent = null;
    }
    
    public static Profile getProfile(EntityPlayer player)
    {
        return profiles.computeIfAbsent(player, Profile::new);
    }
    
    public void publishProfileEvent(ProfileEvent event)
    {
        this.latestEvent = event;
        EntityPlayer player = this.player.get();
        
        if(player == null)
        {
            return;
        }
        
        Target target = new Target(player);
        Activation activation = new Activation(event.id.activationID);
        
        this.sendToSpellBooks(player.field_71071_by.field_70462_a, activation, target);
        this.sendToSpellBooks(player.field_71071_by.field_184439_c, activation, target);
    }
    
    private void sendToSpellBooks(List<ItemStack> stacks, Activation activation, Target target)
    {
        for(ItemStack stack : stacks)
        {
            if(!stack.func_190926_b() && stack.func_77973_b() == MundusMagicus.itemSpellBook)
            {
                new SpellHolderHelper(stack).sendActivationAndResolve(activation, target, target);
            }
        }
    }
    
    public ProfileEvent getLatestEvent()
    {
        return this.latestEvent;
    }
}
