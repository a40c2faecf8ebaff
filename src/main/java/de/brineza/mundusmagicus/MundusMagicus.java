/*
 * Forge's entry point for the mod, and its GUI handler as well. preInit builds the creative tab
 * first, then registers the five items, the spell potion, three entity types, a channel with one
 * client-to-server message, and this object as GUI handler. On the client only, preInit also
 * subscribes this object to the event bus so that onRenderTick runs. Other code reads the static
 * fields assigned here, so none of them can be used before preInit. Each of the two GUI ids maps
 * to the same container on both sides, wrapped in a screen on the client.
 */
package de.brineza.mundusmagicus;

import de.brineza.mundusmagicus.client.GuiAncientBook;
import de.brineza.mundusmagicus.client.GuiModifier;
import de.brineza.mundusmagicus.network.MessageCreativeModifier;
import de.brineza.mundusmagicus.network.MessageHandlerCreativeModifier;
import de.brineza.mundusmagicus.spell.ItemPage;
import de.brineza.mundusmagicus.spell.ItemSpell;
import de.brineza.mundusmagicus.spell.activation.Activation;
import de.brineza.mundusmagicus.spell.activation.EnumActivationID;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpell;
import de.brineza.mundusmagicus.spell.effect.EntityItemSpellTrack;
import de.brineza.mundusmagicus.spell.particle.EntityParticleMM;
import de.brineza.mundusmagicus.spell.potion.ItemPotionSpell;
import de.brineza.mundusmagicus.spell.potion.PotionSpell;
import de.brineza.mundusmagicus.spell.target.Target;
import de.brineza.mundusmagicus.util.NBTHelper;
import de.brineza.mundusmagicus.util.Registry;
import de.brineza.mundusmagicus.util.SpellHolderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The mod itself: Forge creates it and calls preInit, which registers the items, the potion, the
 * entities, the network channel, the GUI handler and, on the client, the render-tick handler.
 */
@Mod(modid = MundusMagicus.MODID, name = "Mundus Magicus", version = "1.0")
public class MundusMagicus implements IGuiHandler
{
    public static final String MODID = "mundusmagicus";
    /**
     * Passed to openGui by ItemGuiOpener and matched in both handlers below; any other id gives
     * null in each, so a new id needs a branch in both.
     */
    public static final int GUI_ANCIENT_BOOK = 0;
    public static final int GUI_MODIFIER = 1;
    
    @Mod.Instance(MODID)
    public static MundusMagicus instance;
    
    public static CreativeTabsExample tabSpellBooks;
    public static ItemSpell itemSpellBook;
    public static ItemPage itemPage;
    public static ItemPotionSpell itemPotionSpell;
    public static ItemGuiOpener itemAncientBook;
    public static ItemGuiOpener itemModifier;
    public static PotionSpell potion;
    public static SimpleNetworkWrapper network;
    /**
     * Static final and built when the class loads, unlike the fields above, so ItemPage can save
     * and load pages through it without depending on preInit.
     */
    public static final NBTHelper nbtHelper = new NBTHelper();
    private static final Registry registry = new Registry();
    
    public static Registry getRegistry()
    {
        return registry;
    }
    
    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event)
    {
        // The tab comes first: the items put themselves on it when they are built.
        tabSpellBooks = new CreativeTabsExample("tabSpellBooks");
        itemSpellBook = register(new ItemSpell(), "spell_book");
        itemPage = register(new ItemPage(), "page");
        itemPotionSpell = register(new ItemPotionSpell(), "potion_spell");
        itemAncientBook = register(new ItemGuiOpener(GUI_ANCIENT_BOOK), "ancient_book");
        itemModifier = register(new ItemGuiOpener(GUI_MODIFIER), "modifier");
        
        potion = new PotionSpell(false, 0x6FA5FF);
        potion.setRegistryName(MODID, "spell");
        ForgeRegistries.POTIONS.register(potion);
        
        // Mod-local entity ids 0, 1 and 2 must stay distinct; all three entities use tracking
        // range 64, update frequency 1 and velocity updates.
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "item_spell"), EntityItemSpell.class, "item_spell", 0, this, 64, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "item_spell_track"), EntityItemSpellTrack.class, "item_spell_track", 1, this, 64, 1, true);
        EntityRegistry.registerModEntity(new ResourceLocation(MODID, "particle"), EntityParticleMM.class, "particle", 2, this, 64, 1, true);
        
        network = NetworkRegistry.INSTANCE.newSimpleChannel(MODID);
        // Discriminator 0, handled on the server; GuiModifier sends this message after every
        // button press.
        network.registerMessage(MessageHandlerCreativeModifier.class, MessageCreativeModifier.class, 0, Side.SERVER);
        // This object is both the mod and the handler, so openGui calls made with
        // MundusMagicus.instance end in getServerGuiElement and getClientGuiElement.
        NetworkRegistry.INSTANCE.registerGuiHandler(this, this);
        
        // onRenderTick reads the client game instance, so it is subscribed only when preInit runs
        // on the client side.
        if(event.getSide().isClient())
        {
            MinecraftForge.EVENT_BUS.register(this);
        }
    }
    
    /**
     * Names the item in the mod's namespace, so "spell_book" becomes mundusmagicus:spell_book,
     * then registers it. It returns the same instance typed as given, so the fields keep their
     * concrete classes.
     */
    private static <T extends Item> T register(T item, String name)
    {
        item.setRegistryName(MODID, name);
        ForgeRegistries.ITEMS.register(item);
        return item;
    }
    
    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
    {
        if(id == GUI_ANCIENT_BOOK)
        {
            return new ContainerAncientBook(player);
        }
        return id == GUI_MODIFIER ? new ContainerModifier(player) : null;
    }
    
    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
    {
        if(id == GUI_ANCIENT_BOOK)
        {
            // The client screen wraps a container of its own, built here separately from the one
            // the server side creates.
            return new GuiAncientBook(new ContainerAncientBook(player));
        }
        return id == GUI_MODIFIER ? new GuiModifier(new ContainerModifier(player)) : null;
    }
    
    /**
     * Once per frame the spell books in the client player's hands get the render-tick activation.
     */
    @SubscribeEvent
    public void onRenderTick(TickEvent.RenderTickEvent event)
    {
        EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
        
        // Acts once per frame, in the START phase only, and does nothing while there is no client
        // player.
        if(event.phase == TickEvent.Phase.START && player != null)
        {
            // One target serves as both owner and sender, so spells in the book see the player in
            // both roles.
            Target owner = new Target(player);
            
            // Both hands are checked, so a book in each hand gets its own activation every frame.
            for(EnumHand hand : EnumHand.values())
            {
                ItemStack stack = player.func_184586_b(hand);
                
                // Compared by identity with the registered instance, so only this mod's spell book
                // item matches.
                if(stack.func_77973_b() == itemSpellBook)
                {
                    new SpellHolderHelper(stack).sendActivationAndResolve(new Activation(EnumActivationID.SPELL_BOOK_CURRENT_TICK_RENDER), owner, owner);
                }
            }
        }
    }
}
