// Stand-in for Minecraft's Recipe: a recipe of a type, read from JSON by its serializer.
package net.minecraft.world.item.crafting;

public interface Recipe {
    RecipeSerializer<?> getSerializer();
    RecipeType<?> getType();
}
