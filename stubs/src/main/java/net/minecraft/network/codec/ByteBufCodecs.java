// Stand-in for Minecraft's ByteBufCodecs: the buffer codecs the mod uses; fromCodec sends a value as its NBT form.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.function.IntFunction;

public final class ByteBufCodecs {
    private ByteBufCodecs() {}

    public static final StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    public static final StreamCodec<ByteBuf, Byte> BYTE = StreamCodec.of((buf, b) -> buf.writeByte(b), ByteBuf::readByte);
    public static final StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    /** Byte length, then the UTF-8 bytes. */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> {
        // The length is a fixed four-byte int with no size cap, where Minecraft writes a var-int
        // and limits strings to 32767 characters.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        buf.writeInt(bytes.length).writeBytes(bytes);
    }, buf -> buf.readCharSequence(buf.readInt(), StandardCharsets.UTF_8).toString());

    /** Element count, then each element. */
    public static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> element) {
        return StreamCodec.of((buf, values) -> {
            // The count is a plain int with no size limit, unlike Minecraft's var-int count.
            buf.writeInt(values.size());
            for (V v : values) element.encode(buf, v);
        }, buf -> {
            int size = buf.readInt();
            C values = factory.apply(size);
            for (int i = 0; i < size; i++) values.add(element.decode(buf));
            return values;
        });
    }

    public static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return StreamCodec.of((buf, value) -> writeTag(buf, codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow()),
                buf -> codec.parse(NbtOps.INSTANCE, readTag(buf)).getOrThrow());
    }

    /** A tag (int, string, list or compound: what the codecs sent this way produce) as its type id and payload; lists and compounds give their size and then their entries. */
    private static void writeTag(ByteBuf buf, Tag tag) {
        // Only int, string, list and compound tags fit this format; byte tags, booleans included,
        // throw here, while Minecraft sends any tag as NBT.
        buf.writeByte(tag.getId());
        switch (tag) {
            case IntTag i -> buf.writeInt(i.value());
            case StringTag s -> STRING_UTF8.encode(buf, s.value());
            case ListTag l -> {
                buf.writeInt(l.size());
                for (Tag t : l) writeTag(buf, t);
            }
            case CompoundTag c -> {
                buf.writeInt(c.getAllKeys().size());
                for (String key : c.getAllKeys()) {
                    STRING_UTF8.encode(buf, key);
                    writeTag(buf, c.get(key));
                }
            }
            default -> throw new IllegalArgumentException("Cannot write tag " + tag);
        }
    }

    private static Tag readTag(ByteBuf buf) {
        int id = buf.readByte();
        switch (id) {
            case Tag.TAG_INT: return IntTag.valueOf(buf.readInt());
            case Tag.TAG_STRING: return StringTag.valueOf(STRING_UTF8.decode(buf));
            case Tag.TAG_LIST: {
                ListTag list = new ListTag();
                for (int n = buf.readInt(); n > 0; n--) list.add(readTag(buf));
                return list;
            }
            case Tag.TAG_COMPOUND: {
                CompoundTag c = new CompoundTag();
                for (int n = buf.readInt(); n > 0; n--) c.put(STRING_UTF8.decode(buf), readTag(buf));
                return c;
            }
            default: throw new IllegalArgumentException("Unknown tag type " + id);
        }
    }
}
