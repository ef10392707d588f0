/*
 * Adapts one cake-baking recipe into an EMI display entry. The input ingredient, the result stack
 * and the cook time become one input slot, a filling arrow and one large output slot. Every
 * instance reports the same shared oven category, which the plugin registers once before it adds
 * any recipes.
 */
package net.alnevan.csweetcakes.compat.emi;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.recipe.CakeBakingRecipe;

import org.jetbrains.annotations.Nullable;

public class CakeBakingEmiRecipe implements EmiRecipe {

    private final ResourceLocation id;
    private final EmiIngredient input;
    private final EmiStack output;
    private final int cookTime;

    /**
     * Category key csweetcakes:cake_baking, shown with the cake oven block as its icon; the plugin
     * registers this same instance both as the category and as the target of the oven workstation.
     */
    public static final EmiRecipeCategory CAKE_BAKING_CATEGORY = new EmiRecipeCategory(ResourceLocation.fromNamespaceAndPath("csweetcakes", "cake_baking"), EmiStack.of(ModBlocks.CAKE_OVEN.get()));

    public CakeBakingEmiRecipe(ResourceLocation id, EmiIngredient input, EmiStack output, int cookTime) {
        this.id = id;
        this.input = input;
        this.output = output;
        this.cookTime = cookTime;
    }

    /**
     * Only the first ingredient is shown, so the recipe needs at least one; an empty ingredient
     * list makes get(0) throw.
     */
    public CakeBakingEmiRecipe(ResourceLocation id, CakeBakingRecipe recipe) {
        this(id, EmiIngredient.of(recipe.getIngredients().get(0)),
                EmiStack.of(recipe.getResultItem(null)),
                recipe.getCookingTime());
    }

    @Override
    public EmiRecipeCategory getCategory() {
        return CAKE_BAKING_CATEGORY;
    }


    @Nullable
    @Override
    public ResourceLocation getId() {
        return id;
    }

    @Override
    public List<EmiIngredient> getInputs() {
        return List.of(input);
    }

    @Override
    public List<EmiStack> getOutputs() {
        return List.of(output);
    }

    /**
     * Width 82 is the output slot's x of 56 plus the 26-pixel large slot, and height 26 matches
     * that same slot.
     */
    @Override
    public int getDisplayWidth() {
        return 82;
    }

    @Override
    public int getDisplayHeight() {
        return 26;
    }

    /**
     * Cook time is taken as ticks of 50 ms each, so a cook time of 200 fills the arrow over 10,000
     * ms; x positions 0, 24 and 56 leave room between slot, arrow and output.
     */
    @Override
    public void addWidgets(WidgetHolder widgets) {
        // ADD SLOT: (x, y)
        widgets.addSlot(input, 0, 4);

        // ADD ARROW: (x,y, time in ms)
        widgets.addFillingArrow(24, 5, cookTime * 50);

        // ADD OUTPUT: (x, y)
        widgets.addSlot(output, 56, 0).large(true).recipeContext(this);
    }
}
