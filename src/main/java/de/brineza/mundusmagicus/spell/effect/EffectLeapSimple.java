/*
 * Pushes a living target along a direction vector taken from the sender's entity, scaled by a
 * float strength variable. resolve halves the target's three velocity fields and then adds the
 * normalised direction times strength times 0.4, so repeated casts approach a limit instead of
 * growing without bound. createRandomItem rolls the strength to 1, 2 or 4 and stores the effect on
 * a page item. clone rebuilds the effect from the current strength value.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableFloat;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3d;

public class EffectLeapSimple extends Effect
{
    public static final String NBT_LEAP_STRENGTH = "LeapStrength";
    public VariableFloat strength;
    
    /**
     * The given VariableFloat is kept as is, not copied, so later edits to that object change this
     * effect's strength.
     */
    public EffectLeapSimple(VariableFloat strength)
    {
        this.strength = strength;
        this.strength.setStrings("Leap Strength", "The Leap Strength", "Strength");
    }
    
    public EffectLeapSimple(float strength)
    {
        this(new VariableFloat(strength));
    }
    
    public EffectLeapSimple()
    {
        this(1F);
    }
    
    @Override
    public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
    {
        // Zero or negative strength makes the whole effect do nothing.
        if(this.strength.getVar() > 0)
        {
            if(target.type.isLivingEntity)
            {
                // The direction comes from the sender's entity, not the target's, so the target is
                // pushed along the sender's vector.
                Vec3d vec = sender.entityLivingBase.func_70040_Z();
                
                double x = vec.field_72450_a;
                double y = vec.field_72448_b;
                double z = vec.field_72449_c;
                
                // The push applies only when x or z is nonzero, so a vector straight up or down
                // skips the effect. This also keeps length above zero for the divisions below.
                if(x != 0 || z != 0)
                {
                    
                    if(target.entityLivingBase.func_184218_aH())
                    {
                        target.entityLivingBase.func_184210_p();
                        target.entityLivingBase.field_70137_T += 0.4D;
                    }
                    
                    target.entityLivingBase.field_70143_R = 0.0F;
                    target.entityLivingBase.field_70160_al = true;
                    
                    // Dividing each component by this length gives a unit vector, so the added
                    // speed is strength times 0.4 whatever the vector's size. Example: strength 2
                    // and vector (0.6, 0, 0.8) give length 1, so x gains 2 * 0.6 * 0.4 = 0.48 and
                    // z gains 0.64.
                    float length = MathHelper.func_76133_a(x * x + y * y + z * z);
                    float scale = 0.4F;
                    
                    // Halving before adding damps earlier pushes. From 0.48 on x, a second
                    // identical cast gives 0.24 + 0.48 = 0.72, and further casts approach 0.96.
                    target.entityLivingBase.field_70159_w /= 2.0D;
                    target.entityLivingBase.field_70181_x /= 2.0D;
                    target.entityLivingBase.field_70179_y /= 2.0D;
                    target.entityLivingBase.field_70159_w += strength.getVar() * x / length * scale;
                    target.entityLivingBase.field_70181_x += strength.getVar() * y / length * scale;
                    target.entityLivingBase.field_70179_y += strength.getVar() * z / length * scale;
                }
            }
        }
        
    }
    
    @Override
    public ItemStack createRandomItem(Random random)
    {
        // The strength resets to 1 and is then doubled 0 to 2 times, giving 1, 2 or 4 with equal
        // chance. It changes this instance before the page stores it.
        this.strength.variable = 1F;
        int count = random.nextInt(3);
        
        for(int i = 0; i < count; ++i)
        {
            this.strength.variable *= 2.0F;
        }
        
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }
    
    @Override
    public String getName()
    {
        return "E Leap Simple";
    }
    
    @Override
    public void saveToNBT(NBTTagCompound nbt)
    {
        
    }
    
    @Override
    public void loadFromNBT(NBTTagCompound nbt)
    {
        
    }
    
    @Override
    public Variable[] getAllVars()
    {
        return new Variable[] {this.strength};
    }

    @Override
    public Effect clone()
    {
        // Only the float is passed on, so the clone gets its own VariableFloat.
        return new EffectLeapSimple(this.strength.variable);
    }
}
