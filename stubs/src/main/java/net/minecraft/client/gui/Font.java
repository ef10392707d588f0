// Stand-in for Minecraft's Font: the font that screens hand to text and tooltip drawing (text is recorded, not drawn).
package net.minecraft.client.gui;

public class Font {
}
