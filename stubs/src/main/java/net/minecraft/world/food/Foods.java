// Stand-in for Minecraft's Foods: the vanilla food values the mod uses.
package net.minecraft.world.food;

public class Foods {
    public static final FoodProperties SWEET_BERRIES = new FoodProperties.Builder().nutrition(2).build();
}
