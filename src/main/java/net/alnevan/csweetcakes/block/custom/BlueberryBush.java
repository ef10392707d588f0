/*
 * Makes picking this bush yield the mod's blueberries. Bushes younger than age 2 fall through to
 * the parent's handling. From age 2 the override drops the berries itself, plays the pick sound,
 * resets the age and reports the change, all in that order.
 */
package net.alnevan.csweetcakes.block.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.alnevan.csweetcakes.item.ModItems;

/**
 * A sweet berry bush that gives blueberries when picked.
 */
public class BlueberryBush extends SweetBerryBushBlock {
    public BlueberryBush(Properties properties) {
        super(properties);
    }

    /**
     * From age 2, drops one or two blueberries (one more when fully grown) and goes back to age 1.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        int age = state.getValue(AGE);
        if (age < 2) {
            // A young bush has nothing to pick, so the parent's behaviour applies unchanged.
            return super.useWithoutItem(state, level, pos, player, hitResult);
        }
        // The count is 1, plus 0 or 1 at random, plus 1 at age 3. A full bush that rolls 1 gives 3
        // berries; an age-2 bush that rolls 0 gives 1.
        popResource(level, pos, new ItemStack(ModItems.BLUEBERRY.get(), 1 + level.random.nextInt(2) + (age == 3 ? 1 : 0)));
        // The pitch varies from 0.8 up to just under 1.2.
        level.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0F, 0.8F + level.random.nextFloat() * 0.4F);
        // Age 1 rather than 0 keeps the bush one stage below fruiting. UPDATE_CLIENTS sends the
        // new age to clients.
        level.setBlock(pos, state.setValue(AGE, 1), UPDATE_CLIENTS);
        level.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);
        // Returns SUCCESS on the client so the arm swings, and CONSUME on the server.
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
