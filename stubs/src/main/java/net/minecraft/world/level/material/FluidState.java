// Stand-in for Minecraft's FluidState: only the empty fluid, whose block is air.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    public static final FluidState EMPTY = new FluidState();

    public BlockState createLegacyBlock() { return Blocks.AIR.defaultBlockState(); }
}
