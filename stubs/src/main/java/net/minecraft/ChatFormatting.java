// Stand-in for Minecraft's ChatFormatting: the text colours and modifiers the mod applies.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY(true), GRAY(true), GOLD(true), GREEN(true), RED(true), WHITE(true), YELLOW(true), BOLD(false);

    private final boolean color;

    ChatFormatting(boolean color) { this.color = color; }

    public boolean isColor() { return color; }
}
