// Stand-in for Minecraft's ServerPlayerGameMode: a player's actions on blocks and items.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

    /** Host: use the held stack on a face of the block at pos: unless crouching with a stack, the block's useItemOn,
     *  then (PASS_TO_DEFAULT) useWithoutItem; then the item's useOn. */
    public InteractionResult useOn(BlockPos pos, Direction face) {
        Level level = player.level();
        ItemStack stack = player.getMainHandItem();
        BlockHitResult hit = new BlockHitResult(face, pos);
        BlockState state = level.getBlockState(pos);
        if (!player.isShiftKeyDown() || stack.isEmpty()) {
            ItemInteractionResult r = state.useItemOn(stack, level, player, InteractionHand.MAIN_HAND, hit);
            if (r.consumesAction()) return r.result();
            if (r == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
                InteractionResult r2 = state.useWithoutItem(level, player, hit);
                if (r2.consumesAction()) return r2;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
    }

    /** Use the stack in the air (Item.use); the hand then holds the returned stack. */
    public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
        InteractionResultHolder<ItemStack> r = stack.use(level, player, hand);
        if (r.getObject() != stack || r.getResult().consumesAction()) player.setItemInHand(hand, r.getObject());
        return r.getResult();
    }

    /** Break the block: creative, or destroy progress above zero; loot drops when harvested (not creative, right tool if needed). */
    public boolean destroyBlock(BlockPos pos) {
        Level level = player.level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir() || !player.isCreative() && state.getDestroyProgress(player, level, pos) <= 0) return false;
        boolean harvest = !player.isCreative() && player.hasCorrectToolForDrops(state);
        boolean removed = state.getBlock().onDestroyedByPlayer(state, level, pos, player, harvest, FluidState.EMPTY);
        if (removed && harvest) for (ItemStack drop : player.getServer().getLootTables().getBlockDrops(state)) Block.popResource(level, pos, drop);
        return removed;
    }
}
