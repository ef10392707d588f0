// Stand-in for Minecraft's LevelAccessor: a level that can be changed and signalled.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import org.jetbrains.annotations.Nullable;

public interface LevelAccessor extends BlockGetter {
    boolean isClientSide();
    boolean setBlock(BlockPos pos, BlockState state, int flags);
    boolean removeBlock(BlockPos pos, boolean isMoving);
    void gameEvent(@Nullable Entity entity, GameEvent event, BlockPos pos);
}
