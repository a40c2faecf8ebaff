package de.brineza.mundusmagicus.spell.target;

public enum EnumTargetType
{
	PLAYER (true,true), ENTITY_LIVING (true,true), BLOCK, SKILLSHOT (true, false);
	
	public boolean isEntity, isLivingEntity;
	
	EnumTargetType(boolean entity, boolean livingEntity)
	{
		isLivingEntity = livingEntity;
		// A living target is always an entity as well, whatever entity says.
		if(isLivingEntity)
		{
			isEntity = true;
		}
		else
		{
			isEntity = entity;
		}
	}
	EnumTargetType()
	{
		this(false, false);
	}

}
