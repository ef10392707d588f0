// Stand-in for Minecraft's SoundType: the block sound groups the mod names (not played by the stand-in).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType(), GLASS = new SoundType(), GRASS = new SoundType(),
            CROP = new SoundType(), WOOL = new SoundType();
}
