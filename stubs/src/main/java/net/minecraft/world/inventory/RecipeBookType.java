// Stand-in for Minecraft's RecipeBookType: the recipe book tab a furnace menu names.
package net.minecraft.world.inventory;

public enum RecipeBookType { SMOKER }
