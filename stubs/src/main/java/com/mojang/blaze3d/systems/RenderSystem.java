// Stand-in for Mojang's RenderSystem: the shader colour call that screens make (nothing is drawn as pixels).
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void setShaderColor(float r, float g, float b, float a) {
    }
}
