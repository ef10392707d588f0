/*
 * Registers the cake-baking category with EMI and marks the cake oven as its workstation. It then
 * wraps each recipe of the cake-baking type from the recipe manager as a display entry that points
 * at that category.
 */
package net.alnevan.csweetcakes.compat.emi;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.stack.EmiStack;

import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.recipe.CakeBakingRecipe;
import net.alnevan.csweetcakes.recipe.ModRecipes;

@EmiEntrypoint
public class SweetCakesEmiPlugin implements EmiPlugin {

    @Override
    public void register(EmiRegistry registry) {
        registry.addCategory(CakeBakingEmiRecipe.CAKE_BAKING_CATEGORY);
        registry.addWorkstation(CakeBakingEmiRecipe.CAKE_BAKING_CATEGORY, EmiStack.of(ModBlocks.CAKE_OVEN.get()));

        registry.getRecipeManager()
                .getAllRecipesFor(ModRecipes.CAKE_BAKING_TYPE.get())
                .forEach(recipe -> {
                            // Each holder's value is cast to CakeBakingRecipe, so any other recipe
                            // class under this type would throw ClassCastException here; the
                            // holder's id becomes the EMI recipe id.
                            registry.addRecipe(new CakeBakingEmiRecipe(
                                    recipe.id(),
                                    (CakeBakingRecipe) recipe.value()
                            ));
                        }
                );
    }
}
