/*
 * Mod entry point: the constructor attaches each deferred register (data components, items,
 * blocks, recipes, menus, block entities, creative tabs) to the mod event bus, registers a server
 * and a client config spec, and adds listeners to both the mod bus and the game bus. Registering
 * this instance on the game bus lets its annotated methods receive game events. The login handler
 * keeps a flag in the player's persisted NBT so that the welcome message goes out only while that
 * flag is unset.
 */
package net.alnevan.csweetcakes;

import com.mojang.logging.LogUtils;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.block.custom.entity.ModBlockEntities;
import net.alnevan.csweetcakes.config.SweetCakesConfig;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.event.ModEvents;
import net.alnevan.csweetcakes.item.ModCreativeTabs;
import net.alnevan.csweetcakes.item.ModItems;
import net.alnevan.csweetcakes.menu.ModMenuTypes;
import net.alnevan.csweetcakes.network.ModPackets;
import net.alnevan.csweetcakes.recipe.ModRecipes;

import org.slf4j.Logger;

// The value here should match an entry in the META-INF/neoforge.mods.toml file
@Mod(SweetCakes.MOD_ID)
public class SweetCakes
{
    public static final String MOD_ID = "csweetcakes";
    public static final Logger LOGGER = LogUtils.getLogger();

    public SweetCakes(IEventBus modEventBus, ModContainer modContainer)
    {
        ModComps.register(modEventBus);

        ModItems.register(modEventBus);

        // Loading ModBlocks also adds its block items and the cake item to ModItems.ITEMS, which
        // joins the item register attached two calls above.
        ModBlocks.register(modEventBus);

        ModRecipes.register(modEventBus);

        ModMenuTypes.register(modEventBus);

        ModBlockEntities.register(modEventBus);

        // Settings of the SERVER type are loaded per world on the server, while CLIENT settings
        // stay local to each client.
        modContainer.registerConfig(
                ModConfig.Type.SERVER,
                SweetCakesConfig.SERVER_SPEC
        );

        modContainer.registerConfig(
                ModConfig.Type.CLIENT,
                SweetCakesConfig.CLIENT_SPEC
        );

        ModCreativeTabs.register(modEventBus);

        // These four listeners are for mod-bus events such as setup, creative tab building and
        // network payload registration, whereas the two below go on the game bus.
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::addCreative);
        modEventBus.addListener(ModPackets::register);
        modEventBus.addListener(ModEvents::buildCreativeTabs);

        NeoForge.EVENT_BUS.addListener(ModEvents::onServerAboutToStart);
        NeoForge.EVENT_BUS.addListener(ModEvents::onVillagerTrades);

        // Scans this instance for non-static @SubscribeEvent methods, which wires up
        // onPlayerFirstJoin and onServerStarting.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onPlayerFirstJoin(net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        var persistentData = player.getPersistentData();

        CompoundTag playerPersistedData;
        // When the persisted sub-tag is missing, a new one is created and attached, so the flag
        // written below is saved with the player rather than into a detached tag.
        if (!persistentData.contains(Player.PERSISTED_NBT_TAG)) {
            playerPersistedData = new CompoundTag();
            persistentData.put(Player.PERSISTED_NBT_TAG, playerPersistedData);
        } else {
            playerPersistedData = persistentData.getCompound(Player.PERSISTED_NBT_TAG);
        }

        String joinTag = "csweetcakes_has_joined";
        // A missing key reads as false, so on a player's first login this branch runs and sets the
        // flag; on later logins it reads true and nothing is sent.
        if (!playerPersistedData.getBoolean(joinTag)) {
            playerPersistedData.putBoolean(joinTag, true); // Mark as joined

            // Each segment is a separate literal with its own style, and the embedded newlines
            // split the output into a divider line, the greeting, the thanks line and a closing
            // divider.
            player.sendSystemMessage(net.minecraft.network.chat.Component.literal("--------------------------------------------------\n")
                    .withStyle(ChatFormatting.DARK_GRAY)
                    .append(net.minecraft.network.chat.Component.literal("  HIIIII! Welcome to ").withStyle(ChatFormatting.WHITE))
                    .append(net.minecraft.network.chat.Component.literal("Sweet Cakes").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD))
                    .append(net.minecraft.network.chat.Component.literal("!\n").withStyle(ChatFormatting.WHITE))
                    .append(net.minecraft.network.chat.Component.literal("  Thanks for playing!!").withStyle(ChatFormatting.GRAY))
                    .append(net.minecraft.network.chat.Component.literal("\n--------------------------------------------------").withStyle(ChatFormatting.DARK_GRAY))
            );
        }
    }

    private void commonSetup(final FMLCommonSetupEvent event)
    {}

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.BUILDING_BLOCKS) {
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event)
    {}
}
