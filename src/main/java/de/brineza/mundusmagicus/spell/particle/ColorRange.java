/*
 * Colour range that draws each RGB channel independently and uniformly between its min and max
 * bounds.
 */
package de.brineza.mundusmagicus.spell.particle;

import java.util.Random;

public class ColorRange{
	
	/**
	 * minimum values x1, maximum values x2
	 **/
	public float r1, g1, b1, r2, g2, b2;
	
	public ColorRange(float r1, float g1, float b1, float r2, float g2, float b2){
		this.r1 = r1;
		this.g1 = g1;
		this.b1 = b1;
		this.r2 = r2;
		this.g2 = g2;
		this.b2 = b2;
	}
	
	public float getR(Random random){
		// nextFloat is in [0,1), so with r1 0.2 and r2 0.6 a draw of 0.5 yields 0.4; r2 itself is
		// never returned unless r1 equals r2.
		return random.nextFloat()*(this.r2-this.r1)+this.r1;
	}
	
	public float getG(Random random){
		return random.nextFloat()*(this.g2-this.g1)+this.g1;
	}
	
	public float getB(Random random){
		return random.nextFloat()*(this.b2-this.b1)+this.b1;
	}
	
	@Override
	public ColorRange clone(){
		return new ColorRange(this.r1, this.g1, this.b1, this.r2, this.g2, this.b2);
	}
	
}
