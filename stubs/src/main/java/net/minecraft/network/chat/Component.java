// Stand-in for Minecraft's Component: chat/GUI text, literal or translated through the lang file, with styled siblings.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** The full text: own contents, then the siblings' text. */
    String getString();
    Style getStyle();
    List<Component> getSiblings();

    static MutableComponent literal(String text) { return new MutableComponent(text, null); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key); }
    static MutableComponent empty() { return literal(""); }
}
