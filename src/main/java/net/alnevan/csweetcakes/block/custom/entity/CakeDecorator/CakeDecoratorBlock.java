/*
 * Registers the cake decorator as a block-entity block whose state carries one boolean, HAS_CAKE,
 * which starts false. Each placed block gets a CakeDecoratorBE, and that block entity owns the
 * slots and the menu data. An empty-handed use on the server builds a CakeDecoratorMenu from the
 * block entity's container and data plus an access for this level and position. When the block
 * itself is replaced, the input slots are dropped before the parent's removal runs.
 */
package net.alnevan.csweetcakes.block.custom.entity.CakeDecorator;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.alnevan.csweetcakes.menu.CakeDecoratorMenu;

import org.jetbrains.annotations.Nullable;

/**
 * Block for the cake decorator. HAS_CAKE is kept in step with the block entity's base and result
 * slots. Using the block opens the decorating menu over the block entity's container.
 */
public class CakeDecoratorBlock extends BaseEntityBlock {
    /**
     * BaseEntityBlock requires a codec; this one rebuilds the block from its properties alone.
     */
    public static final MapCodec<CakeDecoratorBlock> CODEC = simpleCodec(CakeDecoratorBlock::new);
    /**
     * The string name is what block state files and saved states use, so renaming it breaks them.
     */
    public static final BooleanProperty HAS_CAKE = BooleanProperty.create("has_cake");

    public CakeDecoratorBlock(Properties properties) {
        super(properties);
        // The property must already be in the state definition, which the super constructor builds
        // through createBlockStateDefinition. Otherwise this setValue throws.
        this.registerDefaultState(this.stateDefinition.any().setValue(HAS_CAKE, false));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HAS_CAKE);
    }

    @Override
    public RenderShape getRenderShape(BlockState state) {
        // BaseEntityBlock returns INVISIBLE by default, so without this the block's JSON model
        // would not draw.
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CakeDecoratorBE(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // Menus are opened only on the server. The instanceof check skips the call when the block
        // entity is missing or of another type.
        if (!level.isClientSide && level.getBlockEntity(pos) instanceof CakeDecoratorBE be) {
            // The lambda runs when the menu is built, receiving the window id and the player's
            // inventory.
            player.openMenu(new SimpleMenuProvider((id, inv, p) -> new CakeDecoratorMenu(id, inv,
                    ContainerLevelAccess.create(level, pos), be.getContainer(), be.getMenuData()),
                    Component.translatable("container.csweetcakes.cake_decorator")));
        }
        // The client also reports success so the hand swings, even though it opens nothing itself.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only drop the inputs when the block goes, not when HAS_CAKE flips. The result slot holds
        // only a preview of the inputs, so dropping it too would give a free cake.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof CakeDecoratorBE be) {
            // Only indices below RESULT_SLOT are dropped, which relies on the input slots sitting
            // in front of the result slot.
            for (int i = 0; i < CakeDecoratorMenu.RESULT_SLOT; i++) {
                Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), be.getContainer().getItem(i));
            }
        }
        // The parent removes the block entity, so the contents must be read before this call.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
