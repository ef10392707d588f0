// Stand-in for EMI's slot widget: records an ingredient at a position, its size and its recipe context.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiIngredient;

public class SlotWidget {
    public final EmiIngredient ingredient;
    public final int x, y;
    public boolean large;
    public EmiRecipe recipe;

    public SlotWidget(EmiIngredient ingredient, int x, int y) { this.ingredient = ingredient; this.x = x; this.y = y; }

    public SlotWidget large(boolean large) { this.large = large; return this; }

    public SlotWidget recipeContext(EmiRecipe recipe) { this.recipe = recipe; return this; }
}
