/*
 * Wires up the mod's client side: the constructor registers a configuration screen, and the static
 * handlers answer mod-bus events in whatever order the loader fires them. They bind renderers to
 * four cake block entity types and screens to two menu types. They attach a custom item renderer
 * to the decoratable cake item and register standalone cake models so they are loaded and baked
 * even though no block state names them. During client setup they add a piping bag item property
 * that turns the stored frosting name into a number.
 */
package net.alnevan.csweetcakes.client;

import java.util.Set;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.alnevan.csweetcakes.SweetCakes;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.block.custom.entity.Cake.DecoratedCakeBER;
import net.alnevan.csweetcakes.block.custom.entity.CakeDecorator.CakeDecoratorBER;
import net.alnevan.csweetcakes.block.custom.entity.CakeDisplay.CakeDisplayBER;
import net.alnevan.csweetcakes.block.custom.entity.ModBlockEntities;
import net.alnevan.csweetcakes.block.custom.entity.StackedCake.StackedDecoratedCakeBER;
import net.alnevan.csweetcakes.client.screen.CakeDecoratorScreen;
import net.alnevan.csweetcakes.client.screen.CakeOvenScreen;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;
import net.alnevan.csweetcakes.item.custom.CakeItemRenderer;
import net.alnevan.csweetcakes.menu.ModMenuTypes;

@Mod(value = "csweetcakes", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "csweetcakes", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class SweetCakesClient {
    public SweetCakesClient(ModContainer container) {
        // ConfigurationScreen::new lets the mod list open the built-in screen generated from the
        // mod's registered config specs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each renderer constructor takes the provider context, so a constructor reference fits
        // the provider the event expects.
        event.registerBlockEntityRenderer(ModBlockEntities.CAKE_BE.get(), DecoratedCakeBER::new);
        event.registerBlockEntityRenderer(ModBlockEntities.CAKE_DISPLAY.get(), CakeDisplayBER::new);
        event.registerBlockEntityRenderer(ModBlockEntities.CAKE_DECORATOR.get(), CakeDecoratorBER::new);
        event.registerBlockEntityRenderer(ModBlockEntities.STACKED_CAKE_BE.get(), StackedDecoratedCakeBER::new);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // The lambda only forwards menu, player inventory and title to the screen constructor.
        event.register(ModMenuTypes.CAKE_OVEN_MENU.get(), (menu, inventory, title) -> new CakeOvenScreen(menu, inventory, title));
        event.register(ModMenuTypes.CAKE_DECORATOR_MENU.get(), (menu, inventory, title) -> new CakeDecoratorScreen(menu, inventory, title));

    }

    @SubscribeEvent
    public static void registerClientExtensions(RegisterClientExtensionsEvent event) {
        // The anonymous extension overrides only getCustomRenderer, and every call returns the one
        // shared CakeItemRenderer.INSTANCE.
        event.registerItem(new IClientItemExtensions() {
                               @Override
                               public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                                   return CakeItemRenderer.INSTANCE;
                               }
                           },
                ModBlocks.DECORATABLE_CAKE_BI.get()
        );
    }

    @SubscribeEvent
    public static void registerAdditionalModels(ModelEvent.RegisterAdditional event) {
        // Register all static base cake models
        String[] cakeBases = {"plain_cake", "chocolate_cake", "red_velvet"};
        // Names here become path segments, so each must match a model folder name exactly.
        String[] frostings = {"vanilla", "chocolate", "chocolate_milk", "strawberry", "matcha", "honey", "buttercream", "caramel"};
        String[] candleColors  = {"plain", "white", "orange", "magenta", "light_blue", "yellow", "lime", "pink", "gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "black", "red"};
        String[] toppings = {"apple", "blueberry", "strawberry", "sweetberry", "sprinkle"};
        // A Set has no fixed iteration order, which is harmless here because the order of
        // registration doesn't matter.
        Set<String> styles = Set.of("drip", "little", "full");

        // Each base yields seven models, the full cake plus _slice1 to _slice6, so the three bases
        // give 21.
        for (String base : cakeBases) {
            // Full cake (0 slices missing)
            event.register(ModelResourceLocation.standalone(
                    ResourceLocation.fromNamespaceAndPath("csweetcakes", "block/cakes/" + base)
            ));
            // Slices 1 through 6 (numerical suffix)
            for (int i = 1; i <= 6; i++) {
                event.register(ModelResourceLocation.standalone(
                        ResourceLocation.fromNamespaceAndPath("csweetcakes", "block/cakes/" + base + "_slice" + i)
                ));
            }
        }

        // The decorator, the display and the display lock each get one model with no slice
        // variants.
        event.register(ModelResourceLocation.standalone(
                ResourceLocation.fromNamespaceAndPath("csweetcakes", "block/cake_decorator"))
        );

        event.register(ModelResourceLocation.standalone(
                ResourceLocation.fromNamespaceAndPath("csweetcakes", "block/cake_display"))
        );

        event.register(ModelResourceLocation.standalone(
                ResourceLocation.fromNamespaceAndPath("csweetcakes", "block/cake_display_lock"))
        );

        // Frosting paths put the slice as its own "sliceN" segment and run from slice0 for the
        // whole cake, unlike the base models, whose full form has no suffix; 3 styles times 8
        // frostings times 7 slices gives 168 models.
        for (String style : styles) {
            for (String frosting : frostings) {
                for (int slice = 0; slice <= 6; slice++) {
                    String sliceSuffix = "slice" + slice;
                    event.register(ModelResourceLocation.standalone(
                            ResourceLocation.fromNamespaceAndPath("csweetcakes",
                                    "block/cakes/frostingstyles/" + style + "/" + frosting + "/" + sliceSuffix)
                    ));
                }
            }
        }

        // Toppings follow the base naming: an unsuffixed full model plus six _sliceN models, so 5
        // toppings give 35.
        for (String topping : toppings) {
            // Full cake (0 slices missing)
            event.register(ModelResourceLocation.standalone(
                    ResourceLocation.fromNamespaceAndPath("csweetcakes", "block/cakes/toppings/" + topping + "/" + topping)
            ));
            // Slices 1 through 6
            for (int i = 1; i <= 6; i++) {
                event.register(ModelResourceLocation.standalone(
                        ResourceLocation.fromNamespaceAndPath("csweetcakes", "block/cakes/toppings/" + topping + "/" + topping + "_slice" + i)
                ));
            }
        }


        // Candle models exist only for the whole plain cake, one per colour, 17 in all, with no
        // slice variants.
        for (String color : candleColors) {
            // Full cake (0 slices missing)
            event.register(ModelResourceLocation.standalone(
                    ResourceLocation.fromNamespaceAndPath("csweetcakes", "block/cakes/candled/candle_colors/" + color + "_plain_cake")
            ));
        }


    }


    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        SweetCakes.LOGGER.info("Loading Your Sweet Cakes!");

        // Client setup can run in parallel with other mods, so the property registration is queued
        // to run on the main thread, because the item property registry is not thread-safe.
        event.enqueueWork(() -> {
            ItemProperties.register(ModItems.PIPING_BAG.get(),
                    // Item property read by the piping bag's model overrides
                    ResourceLocation.fromNamespaceAndPath("csweetcakes", "frosting"),

                    (stack, world, entity, seed) -> {
                        // A bag with no frosting component returns 0, the same value as an unknown
                        // name, so the model shows its unfrosted look.
                        if (!stack.has(ModComps.FROSTING_DATA)) return 0.0f;

                        // Get the string from the component
                        String frostingType = stack.get(ModComps.FROSTING_DATA);
                        // The component can still hold null even when it is present, which gives
                        // the same 0 fallback.
                        if (frostingType == null) return 0.0f;

                        // Map each frosting to its model override value
                        return switch (frostingType.toLowerCase()) {
                            case "vanilla" -> 4.0f;
                            case "chocolate" -> 8.0f;
                            case "chocolate_milk" -> 2.0f;
                            case "strawberry" -> 1.0f;
                            case "matcha" -> 3.0f;
                            case "honey" -> 7.0f;
                            case "buttercream" -> 6.0f;
                            case "caramel" -> 5.0f;
                            default -> 0.0f; // Fallback to base model
                        };
                    });
        });
    }
}
