package de.brineza.mundusmagicus.spell.target;

public enum EnumTargetType
{
	PLAYER (true,true), ENTITY_LIVING (true,true), BLOCK, SKILLSHOT (true, false);
	
	public boolean isEntity, isLivingEntity;
	
	EnumTargetType(boolean t,boolean l)
	{
		isLivingEntity = l;
		// A living target is always an entity as well, whatever t says.
		if(isLivingEntity)
		{
			isEntity = true;
		}
		else
		{
			isEntity = t;
		}
	}
	EnumTargetType()
	{
		this(false, false);
	}

}
