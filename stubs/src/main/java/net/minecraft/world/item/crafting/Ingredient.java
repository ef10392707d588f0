// Stand-in for Minecraft's Ingredient: a test for stacks by item or by item tag; JSON {"item": id} / {"tag": id} or a list of those.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public final class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());
    public static final Codec<Ingredient> CODEC = codec(true), CODEC_NONEMPTY = codec(false);
    /** Sent as the stacks it accepts. */
    public static final StreamCodec<ByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(
            (buf, ing) -> ByteBufCodecs.collection(ArrayList::new, ItemStack.STREAM_CODEC).encode(buf, new ArrayList<>(Arrays.asList(ing.getItems()))),
            buf -> of(ByteBufCodecs.collection(ArrayList::new, ItemStack.STREAM_CODEC).decode(buf).stream()));

    private record Value(@Nullable Item item, @Nullable TagKey<Item> tag) {}

    private final List<Value> values;

    private Ingredient(List<Value> values) { this.values = values; }

    public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(i -> new Value(i.asItem(), null)).toList()); }
    public static Ingredient of(ItemStack... stacks) { return of(Arrays.stream(stacks)); }
    public static Ingredient of(java.util.stream.Stream<ItemStack> stacks) {
        return new Ingredient(stacks.filter(s -> !s.isEmpty()).map(s -> new Value(s.getItem(), null)).toList());
    }
    public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(new Value(null, tag))); }

    @Override public boolean test(@Nullable ItemStack stack) {
        if (stack == null || stack.isEmpty()) return values.isEmpty();
        for (Value v : values) if (v.item != null ? stack.is(v.item) : stack.is(v.tag)) return true;
        return false;
    }

    /** One stack per accepted item; a tag gives its items in registry order. */
    public ItemStack[] getItems() {
        List<ItemStack> out = new ArrayList<>();
        for (Value v : values) {
            if (v.item != null) out.add(new ItemStack(v.item));
            else for (Item item : BuiltInRegistries.ITEM) if (BuiltInRegistries.ITEM.isIn(v.tag, item)) out.add(new ItemStack(item));
        }
        return out.toArray(ItemStack[]::new);
    }

    public boolean isEmpty() { return values.isEmpty(); }

    private static Codec<Ingredient> codec(boolean allowEmpty) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Ingredient ing) {
                if (ing.values.isEmpty() && !allowEmpty) return DataResult.error(() -> "Item array cannot be empty");
                List<T> out = new ArrayList<>();
                for (Value v : ing.values) {
                    Map<String, T> m = new LinkedHashMap<>();
                    m.put(v.item != null ? "item" : "tag", ops.createString((v.item != null ? BuiltInRegistries.ITEM.getKey(v.item) : v.tag.location()).toString()));
                    out.add(ops.createMap(m));
                }
                return DataResult.success(out.size() == 1 ? out.get(0) : ops.createList(out));
            }

            public <T> DataResult<Ingredient> parse(DynamicOps<T> ops, T input) {
                DataResult<List<T>> list = ops.getList(input);
                List<Value> values = new ArrayList<>();
                for (T entry : list.isSuccess() ? list.getOrThrow() : List.of(input)) {
                    DataResult<Value> v = ops.getMap(entry).flatMap(m -> value(ops, m));
                    if (!v.isSuccess()) return v.map(x -> null);
                    values.add(v.getOrThrow());
                }
                if (values.isEmpty() && !allowEmpty) return DataResult.error(() -> "Item array cannot be empty");
                return DataResult.success(new Ingredient(List.copyOf(values)));
            }
        };
    }

    private static <T> DataResult<Value> value(DynamicOps<T> ops, Map<String, T> m) {
        boolean isItem = m.containsKey("item");
        if (!isItem && !m.containsKey("tag")) return DataResult.error(() -> "Ingredient needs an item or a tag");
        return ops.getStringValue(m.get(isItem ? "item" : "tag")).flatMap(s -> {
            ResourceLocation id = ResourceLocation.parse(s);
            if (!isItem) return DataResult.success(new Value(null, TagKey.create(Registries.ITEM, id)));
            Item item = BuiltInRegistries.ITEM.get(id);
            return item == Items.AIR ? DataResult.error(() -> "Unknown item " + s) : DataResult.success(new Value(item, null));
        });
    }
}
