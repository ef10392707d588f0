// Stand-in for Minecraft's Style: a text colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    private final ChatFormatting color;

    Style(ChatFormatting color) { this.color = color; }

    public ChatFormatting getColor() { return color; }
}
