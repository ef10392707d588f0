// Stand-in for Minecraft's Ingredient: a test for stacks of one item; JSON {"item": id}.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient {
    public static final Codec<Ingredient> CODEC_NONEMPTY = BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("item").codec()
            .xmap(item -> new Ingredient(item.value()), ingredient -> BuiltInRegistries.ITEM.wrapAsHolder(ingredient.item));

    private final Item item;

    private Ingredient(Item item) { this.item = item; }

    public boolean test(ItemStack stack) { return stack.is(item); }

    /** The one stack that it accepts. */
    public ItemStack[] getItems() { return new ItemStack[] {new ItemStack(item)}; }
}
