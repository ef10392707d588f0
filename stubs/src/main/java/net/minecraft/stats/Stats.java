// Stand-in for Minecraft's Stats: the custom stat ids the mod awards.
package net.minecraft.stats;

import net.minecraft.resources.ResourceLocation;

public class Stats {
    public static final ResourceLocation EAT_CAKE_SLICE = ResourceLocation.withDefaultNamespace("eat_cake_slice");
}
