// Stand-in for the serialization library's RecordCodecBuilder: builds a record codec from named fields (2, 3, 6 or 9, as the mod and the host group them) and a constructor.
package com.mojang.serialization.codecs;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;

    public RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }

    public static <O> Codec<O> create(Function<Instance<O>, ? extends MapCodec<O>> builder) { return builder.apply(new Instance<>()).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

    private <T> DataResult<Map<String, T>> encodeFrom(O object, DynamicOps<T> ops, Map<String, T> out) {
        return codec.encode(getter.apply(object), ops, out);
    }

    public static final class Instance<O> {
        public <A, B> P<O, A, B, ?, ?, ?, ?, ?, ?, ?> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) { return new P<>(List.of(a, b)); }
        public <A, B, C> P<O, A, B, C, ?, ?, ?, ?, ?, ?> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P<>(List.of(a, b, c));
        }
        public <A, B, C, D, E, G> P<O, A, B, C, D, E, G, ?, ?, ?> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g) {
            return new P<>(List.of(a, b, c, d, e, g));
        }
        public <A, B, C, D, E, G, H, I, J> P<O, A, B, C, D, E, G, H, I, J> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c,
                RecordCodecBuilder<O, D> d, RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h, RecordCodecBuilder<O, I> i,
                RecordCodecBuilder<O, J> j) {
            return new P<>(List.of(a, b, c, d, e, g, h, i, j));
        }
    }

    public interface F3<A, B, C, R> { R apply(A a, B b, C c); }
    public interface F6<A, B, C, D, E, G, R> { R apply(A a, B b, C c, D d, E e, G g); }
    public interface F9<A, B, C, D, E, G, H, I, J, R> { R apply(A a, B b, C c, D d, E e, G g, H h, I i, J j); }

    /** The grouped fields; apply gives the constructor that receives the decoded values in field order. */
    @SuppressWarnings("unchecked")
    public static final class P<O, A, B, C, D, E, G, H, I, J> {
        private final List<RecordCodecBuilder<O, ?>> fields;

        P(List<RecordCodecBuilder<O, ?>> fields) { this.fields = fields; }

        public MapCodec<O> apply(Instance<O> i, BiFunction<A, B, O> f) { return build(v -> f.apply((A) v[0], (B) v[1])); }
        public MapCodec<O> apply(Instance<O> i, F3<A, B, C, O> f) { return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2])); }
        public MapCodec<O> apply(Instance<O> i, F6<A, B, C, D, E, G, O> f) {
            return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5]));
        }
        public MapCodec<O> apply(Instance<O> i, F9<A, B, C, D, E, G, H, I, J, O> f) {
            return build(v -> f.apply((A) v[0], (B) v[1], (C) v[2], (D) v[3], (E) v[4], (G) v[5], (H) v[6], (I) v[7], (J) v[8]));
        }

        private MapCodec<O> build(Function<Object[], O> constructor) {
            return new MapCodec<>() {
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> input) {
                    Object[] values = new Object[fields.size()];
                    // Stops at the first field that fails and returns only that error, while the
                    // library decodes every field and joins all their errors.
                    for (int n = 0; n < values.length; n++) {
                        DataResult<?> r = fields.get(n).codec.decode(ops, input);
                        if (!r.isSuccess()) return r.map(x -> null);
                        values[n] = r.getOrThrow();
                    }
                    return DataResult.success(constructor.apply(values));
                }
                public <T> DataResult<Map<String, T>> encode(O value, DynamicOps<T> ops, Map<String, T> out) {
                    // Stops at the first failing field, so earlier fields stay written in out; the
                    // library encodes each field and gathers every error.
                    for (RecordCodecBuilder<O, ?> field : fields) {
                        DataResult<Map<String, T>> r = field.encodeFrom(value, ops, out);
                        if (!r.isSuccess()) return r;
                    }
                    return DataResult.success(out);
                }
            };
        }
    }
}
