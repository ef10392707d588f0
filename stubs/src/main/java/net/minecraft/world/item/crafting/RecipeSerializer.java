// Stand-in for Minecraft's RecipeSerializer: the codecs that read a recipe from JSON and send it over the network.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import io.netty.buffer.ByteBuf;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = BuiltInRegistries.RECIPE_SERIALIZER.register(
            ResourceLocation.withDefaultNamespace("crafting_shapeless"), new ShapelessRecipe.Serializer());

    MapCodec<T> codec();
    StreamCodec<ByteBuf, T> streamCodec();
}
