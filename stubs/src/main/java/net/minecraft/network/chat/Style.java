// Stand-in for Minecraft's Style: a text colour and bold flag.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, false);

    private final ChatFormatting color;
    private final boolean bold;

    private Style(ChatFormatting color, boolean bold) { this.color = color; this.bold = bold; }

    public ChatFormatting getColor() { return color; }
    public boolean isBold() { return bold; }

    public Style applyFormat(ChatFormatting format) {
        return format.isColor() ? new Style(format, bold) : new Style(color, bold || format == ChatFormatting.BOLD);
    }

    @Override public String toString() { return "Style[color=" + color + ", bold=" + bold + "]"; }
}
