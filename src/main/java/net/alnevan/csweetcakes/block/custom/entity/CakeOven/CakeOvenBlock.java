package net.alnevan.csweetcakes.block.custom.entity.CakeOven;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.alnevan.csweetcakes.block.custom.entity.ModBlockEntities;

import org.jetbrains.annotations.Nullable;

/**
 * Furnace-style block for the cake oven. It ticks its block entity on the server only and drops the
 * oven's contents when the block is replaced by another.
 */
public class CakeOvenBlock extends AbstractFurnaceBlock {
    public static final MapCodec<CakeOvenBlock> CODEC = simpleCodec(CakeOvenBlock::new);

    public CakeOvenBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends AbstractFurnaceBlock> codec() {
        return CODEC;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CakeOvenBE(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        return level.isClientSide ? null : createTickerHelper(blockEntityType, ModBlockEntities.CAKE_OVEN.get(), CakeOvenBE::serverTick);
    }

    @Override
    protected void openContainer(Level level, BlockPos pos, Player player) {
        if (level.getBlockEntity(pos) instanceof CakeOvenBE oven) {
            player.openMenu(oven);
        }
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // A LIT or FACING change keeps the block, so the contents only drop when the block itself goes.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof CakeOvenBE oven) {
            oven.dropAll();
        }
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
