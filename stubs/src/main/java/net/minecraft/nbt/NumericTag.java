// Stand-in for Minecraft's NumericTag: a number-valued tag readable as any number type.
package net.minecraft.nbt;

public interface NumericTag extends Tag {
    Number getAsNumber();
}
