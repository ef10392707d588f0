// Stand-in for Minecraft's DataComponentType: a kind of item component with its save codec and network codec.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;
import org.jetbrains.annotations.Nullable;

public final class DataComponentType<T> {
    private final Codec<T> codec;
    private final StreamCodec<? super ByteBuf, T> streamCodec;

    private DataComponentType(Codec<T> codec, StreamCodec<? super ByteBuf, T> streamCodec) { this.codec = codec; this.streamCodec = streamCodec; }

    public static <T> Builder<T> builder() { return new Builder<>(); }

    /** The codec a stack saves this component with; null when the component is not saved. */
    @Nullable public Codec<T> codec() { return codec; }

    /** The codec a stack sends this component to the client with; null when it is not sent. */
    @Nullable public StreamCodec<? super ByteBuf, T> streamCodec() { return streamCodec; }

    public static class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<? super ByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
        public Builder<T> networkSynchronized(StreamCodec<? super ByteBuf, T> streamCodec) { this.streamCodec = streamCodec; return this; }
        public DataComponentType<T> build() { return new DataComponentType<>(codec, streamCodec); }
    }
}
