// Stand-in for Minecraft's MapColor: the colours the mod names (not read back by the stand-in).
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NETHER = new MapColor(), COLOR_YELLOW = new MapColor(), PLANT = new MapColor();
}
