// Stand-in for Minecraft's CreativeModeTabs: the keys of the vanilla tabs, and the vanilla tabs that hold the stand-in's items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = register("building_blocks", CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.buildingBlocks")).build());
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = register("food_and_drinks", CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.foodAndDrink")).icon(() -> new ItemStack(Items.APPLE))
            .displayItems((parameters, output) -> {
                output.accept(Items.APPLE);
                output.accept(Items.CAKE);
                output.accept(Items.SWEET_BERRIES);
                output.accept(Items.MILK_BUCKET);
            }).build());
    public static final ResourceKey<CreativeModeTab> SEARCH = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("search"));

    private static ResourceKey<CreativeModeTab> register(String name, CreativeModeTab tab) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        BuiltInRegistries.CREATIVE_MODE_TAB.register(id, tab);
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
    }
}
