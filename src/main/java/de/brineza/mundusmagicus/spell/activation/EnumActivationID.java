/*
 * Besides carrying the ids, the three static tests classify any id string, built-in or not, by
 * Registry's client and server prefixes and its render suffix. They therefore also work on id
 * strings read back from pages.
 */
package de.brineza.mundusmagicus.spell.activation;

import de.brineza.mundusmagicus.util.Registry;

import java.util.Locale;

/**
 * The built-in activation ids. Each id is the constant's name in lower case, except the render
 * tick, whose prefix and suffix make it client-only and render-only.
 */
public enum EnumActivationID
{
    ACTIVE_SPELL_ACTIVATION_LOCAL,
    ACTIVE_SPELL_ACTIVATION_GLOBAL,
    POTION_EFFECT_TICK,
    POTION_EFFECT_TICK_SMALL,
    ENTITY_THROWABLE_TICK,
    ENTITY_THROWABLE_TICK_SMALL,
    ENTITY_THROWABLE_IMPACT,
    SPELL_BOOK_TICK,
    SPELL_BOOK_TICK_SMALL,
    SPELL_BOOK_CURRENT_TICK,
    SPELL_BOOK_CURRENT_TICK_SMALL,
    SPELL_BOOK_CURRENT_TICK_RENDER(Registry.ACTIVATION_ID_CLIENT_PREFIX + "spell_book_current_tick" + Registry.ACTIVATION_ID_RENDER_SUFFIX);
    
    public final String activationID;
    
    EnumActivationID()
    {
        this.activationID = this.name().toLowerCase(Locale.ROOT);
    }
    
    EnumActivationID(String activationID)
    {
        this.activationID = activationID;
    }
    
    /**
     * The tests are independent, so an id can pass two of them: SPELL_BOOK_CURRENT_TICK_RENDER
     * passes both isClientSideOnly and isRenderOnly.
     */
    public static boolean isClientSideOnly(String id)
    {
        return id.startsWith(Registry.ACTIVATION_ID_CLIENT_PREFIX);
    }
    
    public static boolean isServerSideOnly(String id)
    {
        return id.startsWith(Registry.ACTIVATION_ID_SERVER_PREFIX);
    }
    
    public static boolean isRenderOnly(String id)
    {
        return id.endsWith(Registry.ACTIVATION_ID_RENDER_SUFFIX);
    }
}
