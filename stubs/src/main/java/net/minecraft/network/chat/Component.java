// Stand-in for Minecraft's Component: chat/GUI text, literal or translated through the lang file, with a colour and appended siblings.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import java.util.ArrayList;
import java.util.List;

public final class Component {
    private final String text, key;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = new Style(null);

    private Component(String text, String key) { this.text = text; this.key = key; }

    public static Component literal(String text) { return new Component(text, null); }
    public static Component translatable(String key) { return new Component(null, key); }
    public static Component empty() { return literal(""); }

    /** The full text: own contents, then the siblings' text. */
    public String getString() {
        StringBuilder sb = new StringBuilder(key != null ? Language.getOrDefault(key) : text);
        for (Component sibling : siblings) sb.append(sibling.getString());
        return sb.toString();
    }

    public Style getStyle() { return style; }

    /** A colour sets the style's colour; BOLD (not recorded) leaves it. */
    public Component withStyle(ChatFormatting... formats) {
        for (ChatFormatting f : formats) if (f != ChatFormatting.BOLD) style = new Style(f);
        return this;
    }

    public Component append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public Component append(String text) { return append(literal(text)); }
}
