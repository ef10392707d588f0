// Stand-in for Mojang's Lighting: records which item lighting a renderer set up.
package com.mojang.blaze3d.platform;

import net.minecraft.client.renderer.RenderLog;

public class Lighting {
    public static void setupFor3DItems() { RenderLog.add("lighting", "3d_items", null); }

    public static void setupForFlatItems() { RenderLog.add("lighting", "flat_items", null); }
}
