// Stand-in for Minecraft's RecipeType: a kind of recipe that lookups select by.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe> {
    RecipeType<ShapelessRecipe> CRAFTING = new RecipeType<>() {};
}
