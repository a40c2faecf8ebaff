/*
 * Declares three constants, ITEMSTACK, POTION_SPELL_HOLDER and ENTITY_ITEM_SPELL, and nothing
 * else.
 */
package de.brineza.mundusmagicus.util;

public enum EnumSHHType
{
	ITEMSTACK, POTION_SPELL_HOLDER, ENTITY_ITEM_SPELL;
}
