// Stand-in for Minecraft's ShapelessRecipe: a crafting recipe whose ingredients may lie anywhere in the grid.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ShapelessRecipe implements Recipe<CraftingInput> {
    final String group;
    final ItemStack result;
    final List<Ingredient> ingredients;

    public ShapelessRecipe(String group, ItemStack result, List<Ingredient> ingredients) { this.group = group; this.result = result; this.ingredients = ingredients; }

    /** Each non-empty stack uses up one ingredient that accepts it, and every ingredient is used. */
    @Override public boolean matches(CraftingInput input, Level level) {
        List<Ingredient> left = new ArrayList<>(ingredients);
        for (ItemStack stack : input.items()) {
            if (stack.isEmpty()) continue;
            int i = 0;
            while (i < left.size() && !left.get(i).test(stack)) i++;
            if (i == left.size()) return false;
            left.remove(i);
        }
        return left.isEmpty();
    }

    @Override public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) { return result.copy(); }
    @Override public ItemStack getResultItem(HolderLookup.Provider registries) { return result; }
    @Override public RecipeSerializer<?> getSerializer() { return RecipeSerializer.SHAPELESS_RECIPE; }
    @Override public RecipeType<?> getType() { return RecipeType.CRAFTING; }
    @Override public NonNullList<Ingredient> getIngredients() {
        NonNullList<Ingredient> list = NonNullList.withSize(ingredients.size(), Ingredient.EMPTY);
        for (int i = 0; i < ingredients.size(); i++) list.set(i, ingredients.get(i));
        return list;
    }

    public static class Serializer implements RecipeSerializer<ShapelessRecipe> {
        private static final MapCodec<ShapelessRecipe> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter((ShapelessRecipe r) -> r.group),
                ItemStack.CODEC.fieldOf("result").forGetter((ShapelessRecipe r) -> r.result),
                Codec.list(Ingredient.CODEC_NONEMPTY).fieldOf("ingredients").forGetter((ShapelessRecipe r) -> r.ingredients)
        ).apply(i, ShapelessRecipe::new));
        private static final StreamCodec<ByteBuf, ShapelessRecipe> STREAM_CODEC = StreamCodec.of((buf, r) -> {
            ByteBufCodecs.STRING_UTF8.encode(buf, r.group);
            ItemStack.STREAM_CODEC.encode(buf, r.result);
            ByteBufCodecs.collection(ArrayList::new, Ingredient.CONTENTS_STREAM_CODEC).encode(buf, new ArrayList<>(r.ingredients));
        }, buf -> new ShapelessRecipe(ByteBufCodecs.STRING_UTF8.decode(buf), ItemStack.STREAM_CODEC.decode(buf),
                ByteBufCodecs.collection(ArrayList::new, Ingredient.CONTENTS_STREAM_CODEC).decode(buf)));

        @Override public MapCodec<ShapelessRecipe> codec() { return CODEC; }
        @Override public StreamCodec<ByteBuf, ShapelessRecipe> streamCodec() { return STREAM_CODEC; }
    }
}
