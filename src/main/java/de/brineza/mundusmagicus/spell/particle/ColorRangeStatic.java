/*
 * Fixed colour: min and max bounds are equal and the getters return the stored values without
 * touching the Random.
 */
package de.brineza.mundusmagicus.spell.particle;

import java.util.Random;

public class ColorRangeStatic extends ColorRange{
	
	public ColorRangeStatic(float r1, float g1, float b1){
		super(r1, g1, b1, r1, g1, b1);
	}
	
	@Override
	public float getR(Random random){
		return this.r1;
	}
	
	@Override
	public float getG(Random random){
		return this.g1;
	}
	
	@Override
	public float getB(Random random){
		return this.b1;
	}
	
}
