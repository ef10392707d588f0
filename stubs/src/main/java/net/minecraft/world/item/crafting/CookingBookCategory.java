// Stand-in for Minecraft's CookingBookCategory: the recipe book section of a cooking recipe (not read: every recipe gets MISC).
package net.minecraft.world.item.crafting;

public enum CookingBookCategory { MISC }
