/*
 * Defines a furnace-style cooking recipe that is bound to this mod's baking recipe type and
 * serializer, both read from holders in ModRecipes. The constructor's parameters match the factory
 * that the cooking serializer calls when it reads recipe data.
 */
package net.alnevan.csweetcakes.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public class CakeBakingRecipe extends AbstractCookingRecipe {
    public CakeBakingRecipe(
            String group,
            CookingBookCategory category,
            Ingredient ingredient,
            ItemStack result,
            float experience,
            int cookingTime
    ) {
        // The type holder is resolved here, so a recipe can only be built after the registries
        // have been filled.
        super(
                ModRecipes.CAKE_BAKING_TYPE.get(),
                group,
                category,
                ingredient,
                result,
                experience,
                cookingTime
        );
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.CAKE_BAKING_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> getType() {
        return ModRecipes.CAKE_BAKING_TYPE.get();
    }
}
