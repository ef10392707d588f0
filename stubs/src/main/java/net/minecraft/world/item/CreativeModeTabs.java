// Stand-in for Minecraft's CreativeModeTabs: the keys of the vanilla tabs, and the vanilla tab that holds the stand-in's food items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = key("food_and_drinks");

    static {
        // Only four items go in this food tab, where Minecraft's food and drinks tab lists many
        // more.
        BuiltInRegistries.CREATIVE_MODE_TAB.register(FOOD_AND_DRINKS.location(), CreativeModeTab.builder().displayItems((parameters, output) -> {
            output.accept(Items.APPLE);
            output.accept(Items.CAKE);
            output.accept(Items.SWEET_BERRIES);
            output.accept(Items.MILK_BUCKET);
        }).build());
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace(name));
    }
}
