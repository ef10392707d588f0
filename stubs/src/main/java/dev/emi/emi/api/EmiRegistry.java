// Stand-in for EMI's registry: collects categories, workstations and recipes over the server's recipe manager.
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import java.util.*;
import net.minecraft.world.item.crafting.RecipeManager;

/**
 * Records each registration in public lists for tests to read, unlike EMI, where EmiRegistry is an
 * interface that EMI implements itself; load builds one and runs each annotated plugin.
 */
public class EmiRegistry {
    private final RecipeManager recipeManager;
    public final List<EmiRecipeCategory> categories = new ArrayList<>();
    public final Map<EmiRecipeCategory, List<EmiIngredient>> workstations = new LinkedHashMap<>();
    public final List<EmiRecipe> recipes = new ArrayList<>();

    public EmiRegistry(RecipeManager recipeManager) { this.recipeManager = recipeManager; }

    // host: runs every @EmiEntrypoint plugin among the given classes
    public static EmiRegistry load(RecipeManager recipeManager, Collection<Class<?>> classes) {
        EmiRegistry registry = new EmiRegistry(recipeManager);
        for (Class<?> c : classes) {
            if (!c.isAnnotationPresent(EmiEntrypoint.class)) continue;
            try {
                ((EmiPlugin) c.getDeclaredConstructor().newInstance()).register(registry);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return registry;
    }

    public RecipeManager getRecipeManager() { return recipeManager; }

    public void addCategory(EmiRecipeCategory category) { categories.add(category); }

    public void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation) { workstations.computeIfAbsent(category, k -> new ArrayList<>()).add(workstation); }

    public void addRecipe(EmiRecipe recipe) { recipes.add(recipe); }
}
