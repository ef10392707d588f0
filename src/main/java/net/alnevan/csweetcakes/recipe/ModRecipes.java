/*
 * Declares deferred registers for recipe types and serializers under the csweetcakes namespace,
 * each holding one entry named cake_baking. The entries are created when register attaches both
 * registers to the mod event bus, and only then do the holders resolve.
 */
package net.alnevan.csweetcakes.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SimpleCookingSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipes {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "csweetcakes");

    public static final DeferredRegister<RecipeType<?>> TYPES =
            DeferredRegister.create(Registries.RECIPE_TYPE, "csweetcakes");

    public static final DeferredHolder<RecipeSerializer<?>, SimpleCookingSerializer<CakeBakingRecipe>> CAKE_BAKING_SERIALIZER =
            SERIALIZERS.register("cake_baking",
                    () -> new SimpleCookingSerializer<>(
                            CakeBakingRecipe::new,
                            100  // Default cooking time
                    )
            );

    public static final DeferredHolder<RecipeType<?>, RecipeType<CakeBakingRecipe>> CAKE_BAKING_TYPE =
            TYPES.register("cake_baking", () -> new RecipeType<>() {
                // Overriding toString gives this anonymous type a readable name in logs and debug
                // output.
                @Override
                public String toString() {
                    return "cake_baking";
                }
            });

    public static void register(IEventBus eventBus) {
        TYPES.register(eventBus);
        SERIALIZERS.register(eventBus);
    }
}
