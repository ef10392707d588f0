// Stand-in for Minecraft's GuiGraphics: records each GUI draw in RenderLog at its screen position (after the pose);
// a texture or sprite with no file on the classpath is recorded as minecraft:missingno.
package net.minecraft.client.gui;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector3f;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    public PoseStack pose() { return pose; }

    public MultiBufferSource.BufferSource bufferSource() { return bufferSource; }

    /** Recorded as x, y, u, v, width, height. */
    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit", found(texture, texture.getPath()), x, y, u, v, width, height);
    }

    /** Recorded as x, y, width, height. */
    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        record("sprite", found(sprite, "textures/gui/sprites/" + sprite.getPath() + ".png"), x, y, width, height);
    }

    /** Recorded as x, y, colour. */
    public void drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        record("text", text.getString(), x, y, color);
    }

    public void renderTooltip(Font font, Component text, int x, int y) {
        record("tooltip", text.getString(), x, y);
    }

    /** One tooltip of several lines, recorded with the lines joined by newlines. */
    public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
        record("tooltip", lines.stream().map(Component::getString).collect(Collectors.joining("\n")), x, y);
    }

    /** Recorded as x, y, count. */
    public void renderItem(ItemStack stack, int x, int y) {
        record("item", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), x, y, stack.getCount());
    }

    private static String found(ResourceLocation id, String path) {
        boolean exists = GuiGraphics.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + path) != null;
        return exists ? id.toString() : "minecraft:missingno";
    }

    private void record(String kind, String what, int x, int y, int... more) {
        Vector3f at = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        int[] args = IntStream.concat(IntStream.of(Math.round(at.x), Math.round(at.y)), IntStream.of(more)).toArray();
        RenderLog.add(kind, what, null, args);
    }
}
