// Stand-in for Minecraft's LevelRenderer: the packed light at a position (open sky, block light from the block's emission).
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class LevelRenderer {
    public static int getLightColor(Level level, BlockPos pos) {
        return 15 << 20 | level.getBlockState(pos).getLightEmission() << 4;
    }
}
