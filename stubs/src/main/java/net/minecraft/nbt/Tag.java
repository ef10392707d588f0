// Stand-in for Minecraft's NBT Tag: the common type of the tag values, with the type ids the mod reads.
package net.minecraft.nbt;

public interface Tag {
    int TAG_BYTE = 1, TAG_INT = 3, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10;

    byte getId();
}
