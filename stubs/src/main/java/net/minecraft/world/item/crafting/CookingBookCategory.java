// Stand-in for Minecraft's CookingBookCategory: the recipe book section of a cooking recipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum CookingBookCategory implements StringRepresentable {
    FOOD, BLOCKS, MISC;

    public static final Codec<CookingBookCategory> CODEC = Codec.STRING.xmap(s -> valueOf(s.toUpperCase(Locale.ROOT)), CookingBookCategory::getSerializedName);

    @Override public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
