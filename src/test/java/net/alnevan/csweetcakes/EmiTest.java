/*
 * Loads the EMI registry from the server's recipe manager and the mod's classes, then checks that
 * it holds exactly one category, cake baking, with the oven as both icon and sole workstation, and
 * one recipe per batter. For each recipe the batter is found through the recipe id. The batter's
 * position in the three-batter list picks the expected cake type from the parallel types list.
 * Each recipe then lays its widgets out into a fresh holder, which is checked slot by slot.
 */
package net.alnevan.csweetcakes;

import static org.junit.jupiter.api.Assertions.*;

import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.widget.WidgetHolder;
import java.util.List;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.compat.emi.CakeBakingEmiRecipe;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/** The EMI plugin: the cake baking category with the oven, and one laid-out recipe per baking recipe. */
class EmiTest extends GameTestBase {
    /**
     * Reads only the first EMI stack, so an ingredient with several stacks is judged by its first
     * one.
     */
    private static Item item(EmiIngredient ingredient) { return ingredient.getEmiStacks().get(0).getItemStack().getItem(); }

    @Test
    void showsTheBakingCategoryAndEachRecipe() {
        EmiRegistry emi = EmiRegistry.load(server.getRecipeManager(), GAME.modClasses());
        var category = CakeBakingEmiRecipe.CAKE_BAKING_CATEGORY;
        assertEquals(List.of(category), emi.categories);
        assertEquals("csweetcakes:cake_baking", category.getId().toString());
        assertEquals(ModBlocks.CAKE_OVEN.get().asItem(), category.getIcon().getItemStack().getItem());
        assertEquals(List.of(ModBlocks.CAKE_OVEN.get().asItem()), emi.workstations.get(category).stream().map(EmiTest::item).toList());

        // Ids are sorted before comparing, so registration order does not matter, but a missing or
        // extra recipe does.
        assertEquals(List.of("csweetcakes:cake_batter", "csweetcakes:chocolate_cake_batter", "csweetcakes:red_velvet_cake_batter"),
                emi.recipes.stream().map(r -> r.getId().toString()).sorted().toList());
        List<String> types = List.of("none", "chocolate", "red_velvet");
        for (EmiRecipe recipe : emi.recipes) {
            assertInstanceOf(CakeBakingEmiRecipe.class, recipe);
            assertSame(category, recipe.getCategory());
            Item batter = BuiltInRegistries.ITEM.get(recipe.getId()); // each recipe is named after its batter
            // Index i lines up with types: chocolate_cake_batter gives i = 1 and so "chocolate"; a
            // batter not in the list gives -1, and types.get then throws.
            int i = List.of(ModItems.CAKE_BATTER.get(), ModItems.CHOCOLATE_CAKE_BATTER.get(), ModItems.RED_VELVET_CAKE_BATTER.get()).indexOf(batter);
            assertEquals(List.of(batter), recipe.getInputs().stream().map(EmiTest::item).toList());
            ItemStack cake = recipe.getOutputs().get(0).getItemStack();
            assertEquals(ModBlocks.DECORATABLE_CAKE_BI.get(), cake.getItem());
            assertEquals(types.get(i), cake.get(ModComps.CAKE_DATA).cakeType());

            WidgetHolder widgets = new WidgetHolder();
            recipe.addWidgets(widgets);
            assertEquals(2, widgets.slots.size());
            var in = widgets.slots.get(0);
            var out = widgets.slots.get(1);
            assertEquals(List.of(0, 4, batter), List.of(in.x, in.y, item(in.ingredient)));
            // Exactly one filling arrow, placed between the input at x 0 and the output at x 56.
            assertEquals(List.of(new WidgetHolder.FillingArrow(24, 5, 100 * 50)), widgets.arrows);
            assertEquals(List.of(56, 0, true), List.of(out.x, out.y, out.large));
            // assertSame: the slot must hold the very output object that getOutputs returns, not
            // an equal copy.
            assertSame(recipe.getOutputs().get(0), out.ingredient);
            assertSame(recipe, out.recipe);
        }
    }
}
