/*
 * Registers one creative tab under the "csweetcakes" namespace and fills it when the game builds
 * the tab contents. The tab uses a decoratable cake as its icon. Its display lambda adds, in this
 * order, the mod's blocks, three variants of the decoratable_cake_bi block, an empty piping bag
 * followed by one filled bag per frosting, and then batters, ingredients and caramel buckets. The
 * ModBlocks and ModItems holders are read inside these lambdas, so they are only resolved when the
 * icon or contents are built. Until register(eventBus) attaches the deferred register, the tab is
 * never created.
 */
package net.alnevan.csweetcakes.item;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.ModComps;

public class ModCreativeTabs {

    /**
     * Deferred register for the creative tab registry; entries added to it are only created after
     * register(eventBus) hooks it onto the bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "csweetcakes");

    /**
     * Creative tab for the mod, registered through the deferred register above.
     * The items shown in the tab are added in the displayItems method.
     */

    public static final Supplier<CreativeModeTab> SWEET_CAKES_TAB = CREATIVE_MODE_TABS.register("sweet_cakes_tab",
            () -> CreativeModeTab.builder().title(Component.translatable("itemGroup.csweetcakes.sweet_cakes_tab"))
                    .icon(() -> new ItemStack(ModBlocks.DECORATABLE_CAKE.get()))
                    .displayItems((parameters, output) -> {
                        // Blocks are passed straight to accept as item-likes, and the order of
                        // accept calls is the order the entries appear in the tab.
                        output.accept(ModBlocks.CAKE_OVEN.get());
                        output.accept(ModBlocks.CAKE_DISPLAY.get());
                        output.accept(ModBlocks.CAKE_DECORATOR.get());
                        output.accept(ModBlocks.WILD_VANILLA_PLANT.get());
                        output.accept(ModBlocks.WILD_STRAWBERRY_PLANT.get());
                        output.accept(ModBlocks.BLUEBERRY_BUSH.get());
                        output.accept(ModBlocks.VANILLA_CROP.get());
                        output.accept(ModBlocks.STRAWBERRY_CROP.get());

                        // The "decoratable_cake_bi" block is shown in 3 variations: plain, chocolate and red velvet.
                        ItemStack chocolateCake = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
                        // The two variant stacks share every CakeData argument except the seventh
                        // ("chocolate" versus "red_velvet"), so that one component value is the
                        // only thing telling the tab entries apart.
                        chocolateCake.set(ModComps.CAKE_DATA.get(), new CakeData("none","none","none",List.of(),false,false, "chocolate",false,"little"));

                        ItemStack redVelvetCake = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
                        redVelvetCake.set(ModComps.CAKE_DATA.get(), new CakeData("none","none","none",List.of(),false,false, "red_velvet",false,"little"));

                        // Plain variation without cake data
                        output.accept(ModBlocks.DECORATABLE_CAKE_BI.get());
                        // Chocolate variation
                        output.accept(chocolateCake);
                        // Red velvet variation
                        output.accept(redVelvetCake);

                        // Each name becomes its own filled piping bag entry stored as the
                        // FROSTING_DATA string, so these 8 names plus the empty bag give 9 piping
                        // bag entries.
                        String[] pipingBagFrostings = {"honey", "chocolate_milk", "chocolate", "strawberry", "vanilla", "caramel", "buttercream", "matcha"};


                        // The unfilled bag keeps the default FROSTING_DATA of "none" given to the
                        // item in ModItems.
                        output.accept(ModItems.PIPING_BAG.get());
                        for (String frosting : pipingBagFrostings) {
                            // A fresh stack is built on each pass so that every entry carries its
                            // own frosting value.
                            var filledBag = new ItemStack(ModItems.PIPING_BAG.get());
                            filledBag.set(ModComps.FROSTING_DATA.get(),frosting);
                            output.accept(filledBag);
                        }

                        // The batters are listed in the same order as the plain, chocolate and red
                        // velvet cake variants above.
                        output.accept(ModItems.CAKE_BATTER.get());
                        output.accept(ModItems.CHOCOLATE_CAKE_BATTER.get());
                        output.accept(ModItems.RED_VELVET_CAKE_BATTER.get());
                        output.accept(ModItems.METAL_LOCK.get());
                        output.accept(ModItems.KEY.get());
                        output.accept(ModItems.VANILLA_ORCHID.get());
                        output.accept(ModItems.CHOCOLATE_BAR.get());
                        output.accept(ModItems.STRAWBERRY.get());
                        output.accept(ModItems.STRAWBERRY_SEEDS.get());
                        output.accept(ModItems.SPRINKLES.get());
                        output.accept(ModItems.BLUEBERRY.get());

                        // The unsmelted bucket is listed before the finished caramel bucket.
                        output.accept(ModItems.CARAMEL_BUCKET_UNSMELTED.get());
                        output.accept(ModItems.CARAMEL_BUCKET.get());

        })
            .build());
    /**
     * Must be called with the mod event bus, or the tab above is never registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
