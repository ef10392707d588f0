// Stand-in for Mojang's Lighting: the item lighting calls that renderers make (nothing is drawn as pixels).
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void setupFor3DItems() {}

    public static void setupForFlatItems() {}
}
