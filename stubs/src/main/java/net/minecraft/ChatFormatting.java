// Stand-in for Minecraft's ChatFormatting: the text colours and modifiers the mod applies.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, GOLD, GREEN, RED, WHITE, YELLOW, BOLD
}
