// Stand-in for Minecraft's SimpleCookingSerializer: reads a cooking recipe's ingredient, result and cookingtime (with a default).
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.world.item.ItemStack;

public class SimpleCookingSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    private final MapCodec<T> codec;

    public SimpleCookingSerializer(AbstractCookingRecipe.Factory<T> factory, int defaultCookingTime) {
        // Unlike Minecraft, which reads group, category and experience, this stub always sets them
        // to "", MISC and 0.
        codec = RecordCodecBuilder.mapCodec(i -> i.group(
                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter((T r) -> r.ingredient),
                ItemStack.CODEC.fieldOf("result").forGetter((T r) -> r.result),
                Codec.INT.optionalFieldOf("cookingtime", defaultCookingTime).forGetter((T r) -> r.cookingTime)
        ).apply(i, (ingredient, result, cookingTime) -> factory.create("", CookingBookCategory.MISC, ingredient, result, 0, cookingTime)));
    }

    @Override public MapCodec<T> codec() { return codec; }
}
