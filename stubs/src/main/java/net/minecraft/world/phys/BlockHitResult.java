// Stand-in for Minecraft's BlockHitResult: the block and face a player's use points at.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult {
    private final Direction direction;
    private final BlockPos blockPos;

    public BlockHitResult(Direction direction, BlockPos blockPos) { this.direction = direction; this.blockPos = blockPos; }

    public Direction getDirection() { return direction; }
    public BlockPos getBlockPos() { return blockPos; }
}
