/*
 * Entity renderer that stores an item and a damage value and defines constants for a ring of
 * coloured particles; its func_76986_a override has an empty body, so nothing is drawn, and
 * func_110775_a returns the same TextureMap location for every entity.
 */
package de.brineza.mundusmagicus.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.RenderEntity;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class RenderParticleTest extends RenderEntity{
	
	private Item item;
	private int damage;
	
	public RenderParticleTest(Item item, int damage){
		super(Minecraft.func_71410_x().func_175598_ae());
		this.item = item;
		this.damage = damage;
	}
	
	private static final float PI2 = (float)Math.PI*2F;
	private static final int MAX_PARTICLES = 40;
	/**
	 * 2π split into 40 equal steps, about 0.157 radians between neighbouring particles.
	 */
	private static final float PARTICLE_ANGULAR_SPACING = PI2/MAX_PARTICLES;
	private static final float DELTA_HEIGHT = 0.2F;
	private static final float HEIGHT = 0.2F;
	private static final int COLOR = 0x6FA5FF;
	/**
	 * Example: (0x6FA5FF>>16)&0xFF is 0x6F = 111, and 111/256 ≈ 0.434.
	 */
	private static final float RED = ((COLOR>>16)&0xFF)/256F;
	private static final float GREEN = ((COLOR>>8)&0xFF)/256F;
	private static final float BLUE = (COLOR&0xFF)/256F;
	
	@Override
	public void func_76986_a(Entity entity, double x, double y, double z, float yaw, float partialTicks){
		
	}

	@Override
	protected ResourceLocation func_110775_a(Entity entity){
		return TextureMap.field_110575_b;
	}
	
}
