// Stand-in for Minecraft's ByteTag: an immutable byte tag.
package net.minecraft.nbt;

public record ByteTag(byte value) implements NumericTag {
    public static ByteTag valueOf(byte value) { return new ByteTag(value); }
    public byte getId() { return TAG_BYTE; }
    public Number getAsNumber() { return value; }
}
