// Stand-in for Minecraft's Registry: a plain ordered map of id -> value, one holder per entry, and tag contents.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import org.jetbrains.annotations.Nullable;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    @Nullable private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, Set<T>> tags = new HashMap<>();

    /** A registry whose lookups of unknown ids give the entry of defaultKey (air for items and blocks), when given. */
    public Registry(ResourceKey<? extends Registry<T>> key, @Nullable ResourceLocation defaultKey) { this.key = key; this.defaultKey = defaultKey; }

    /** Host: adds an entry; an id can be registered once. */
    public <V extends T> V register(ResourceLocation id, V value) { registerForHolder(id, value); return value; }

    public Holder.Reference<T> registerForHolder(ResourceLocation id, T value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create(key, id), value);
        byId.put(id, holder);
        byValue.put(value, holder);
        return holder;
    }

    @Nullable public ResourceLocation getKey(T value) {
        BuiltInRegistries.bootstrap();
        Holder.Reference<T> h = byValue.get(value);
        return h != null ? h.key().location() : defaultKey;
    }

    @Nullable public T get(@Nullable ResourceLocation id) {
        Holder.Reference<T> h = holder(id);
        return h != null ? h.value() : defaultKey == null ? null : byId.get(defaultKey).value();
    }

    private Holder.Reference<T> holder(@Nullable ResourceLocation id) { BuiltInRegistries.bootstrap(); return byId.get(id); }

    /** The registry's one holder of a registered value. */
    public Holder<T> wrapAsHolder(T value) { return byValue.get(value); }

    public Set<ResourceLocation> keySet() { BuiltInRegistries.bootstrap(); return byId.keySet(); }
    @Override public Iterator<T> iterator() { BuiltInRegistries.bootstrap(); return byId.values().stream().map(Holder.Reference::value).iterator(); }

    /** Host: puts a value in a tag (tags are filled in code or from data/<ns>/tags by the host). */
    public void addToTag(TagKey<T> tag, T value) { tags.computeIfAbsent(tag, t -> new HashSet<>()).add(value); }
    public boolean isIn(TagKey<T> tag, T value) { BuiltInRegistries.bootstrap(); return tags.getOrDefault(tag, Set.of()).contains(value); }

    /** Saves a holder as its entry's id string; decoding gives the registry's own holder. */
    public Codec<Holder<T>> holderByNameCodec() {
        return new Codec<>() {
            public <O> DataResult<O> encodeStart(DynamicOps<O> ops, Holder<T> value) {
                Holder.Reference<T> h = byValue.get(value.value());
                return h == null ? DataResult.error(() -> "Unregistered in " + key.location() + ": " + value.value())
                        : DataResult.success(ops.createString(h.key().location().toString()));
            }
            public <O> DataResult<Holder<T>> parse(DynamicOps<O> ops, O input) {
                return ops.getStringValue(input).flatMap(s -> {
                    Holder<T> h = holder(ResourceLocation.parse(s));
                    return h != null ? DataResult.success(h) : DataResult.error(() -> "Unknown id in " + key.location() + ": " + s);
                });
            }
        };
    }
}
