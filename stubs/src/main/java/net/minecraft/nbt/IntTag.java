// Stand-in for Minecraft's IntTag: an immutable int tag.
package net.minecraft.nbt;

public record IntTag(int value) implements NumericTag {
    public static IntTag valueOf(int value) { return new IntTag(value); }
    public byte getId() { return TAG_INT; }
    public Number getAsNumber() { return value; }
}
