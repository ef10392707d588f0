// Stand-in for Minecraft's RenderType: the render layer that renderers ask a buffer for.
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType CUTOUT = new RenderType();

    public static RenderType cutout() { return CUTOUT; }
}
