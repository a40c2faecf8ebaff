/*
 * Plays a sound chosen by name at the target's position. A static block builds the list of
 * selectable sound paths once from the SoundEvent registry, and the sound VariableString is given
 * that list. soundLocation caches the chosen name as a ResourceLocation, and resolve looks it up
 * in the registry on each call. The default is entity.firework.blast, and createRandomItem may
 * pick any registered path.
 */
package de.brineza.mundusmagicus.spell.effect;

import de.brineza.mundusmagicus.MundusMagicus;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.spell.var.Variable;
import de.brineza.mundusmagicus.spell.var.VariableString;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

public class EffectPlaySound extends Effect
{
    public static final String NBT_SOUND = "Sound";
    /**
     * Holds only the path of each location, without the namespace. A ResourceLocation built from a
     * bare path takes the default minecraft namespace.
     */
    public static String[] strings;
    static
    {
        List<SoundEvent> soundEvents = new ArrayList<SoundEvent>();
        Set<ResourceLocation> set = SoundEvent.field_187505_a.func_148742_b();
        for(ResourceLocation loc : set)
        {
            soundEvents.add(SoundEvent.field_187505_a.func_82594_a(loc));
        }
        
        // Sized to the number of registry entries; either branch below fills every slot.
        strings = new String[soundEvents.size()];
        
        // getSoundName is only there on the client; the server reads the same paths from the
        // registry's keys
        Side side = FMLCommonHandler.instance().getEffectiveSide();
        if(side.isClient())
        {
            for(int i = 0; i < soundEvents.size(); ++i)
            {
                SoundEvent s = soundEvents.get(i);
                strings[i] = s.func_187503_a().func_110623_a();
            }
        }
        else
        {
            // Walks the same key set in the same order that built soundEvents, so index i names
            // the same entry on both sides.
            int i = 0;
            for(ResourceLocation loc : set)
            {
                strings[i++] = loc.func_110623_a();
            }
        }
    }
    
    public VariableString sound;
    public ResourceLocation soundLocation;
    
    public EffectPlaySound(VariableString sound)
    {
        this.sound = sound;
        this.sound.setStrings("Sound", "The Sound Name", NBT_SOUND);
        // soundLocation is a cached ResourceLocation built from the variable's text. It has to be
        // rebuilt whenever sound.variable changes, as saveToNBT and loadFromNBT do.
        this.soundLocation = new ResourceLocation(this.sound.variable);
    }
    
    public EffectPlaySound(String sound)
    {
        this(new VariableString(strings, sound));
    }
    
    public EffectPlaySound()
    {
        this("entity.firework.blast");
    }
    
    @Override
    public void resolve(Target owner, Target sender, Target target, SpellHolderHelper helper)
    {
        // The sender's world plays the sound at the target's coordinates, in the PLAYERS category,
        // with the fixed values 3.0 and 1.0 as the last two arguments.
        sender.getWorld().func_184148_a(null, target.getDoubleX(), target.getDoubleY2(), target.getDoubleZ(), SoundEvent.field_187505_a.func_82594_a(
                this.soundLocation), SoundCategory.PLAYERS, 3.0F, 1.0F);
    }
    
    @Override
    public ItemStack createRandomItem(Random random)
    {
        // Picks uniformly from the static list; nextInt throws if the list is empty.
        this.sound.variable = strings[random.nextInt(strings.length)];
        this.sound.adjustCurrent();
        return MundusMagicus.itemPage.set(new ItemStack(MundusMagicus.itemPage), this);
    }
    
    @Override
    public Variable[] getAllVars()
    {
        return new Variable[] {this.sound};
    }
    
    @Override
    public String getName()
    {
        return "E Sound";
    }
    
    @Override
    public void saveToNBT(NBTTagCompound nbt)
    {
        // Neither NBT method reads or writes the tag. Both only rebuild soundLocation from the
        // current text.
        this.soundLocation = new ResourceLocation(this.sound.variable);
    }
    
    @Override
    public void loadFromNBT(NBTTagCompound nbt)
    {
        this.soundLocation = new ResourceLocation(this.sound.variable);
    }
    
    @Override
    public Effect clone()
    {
        // Passing the text builds both a new variable and a new cached location for the clone.
        return new EffectPlaySound(this.sound.variable);
    }
}
