/*
 * Runs a furnace-style oven block entity that cooks with the cake baking recipe type and reuses
 * the vanilla furnace tick, fuel and slot handling. Each server tick reads cooking progress before
 * and after the vanilla tick to detect a finished bake, then plays a bell sound and sends green
 * dust at the block's front face. It then rewrites the block's LIT property whenever that property
 * disagrees with the remaining burn time. The menu is given the same dataAccess the tick reads,
 * and the update tag sends the full saved data, inventory included, to clients.
 */
package net.alnevan.csweetcakes.block.custom.entity.CakeOven;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.alnevan.csweetcakes.block.custom.entity.ModBlockEntities;
import net.alnevan.csweetcakes.menu.CakeOvenMenu;
import net.alnevan.csweetcakes.recipe.ModRecipes;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class CakeOvenBE extends AbstractFurnaceBlockEntity {

    public CakeOvenBE(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.CAKE_OVEN.get(), pos, blockState, ModRecipes.CAKE_BAKING_TYPE.get());
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, CakeOvenBE blockEntity) {
        // Progress is sampled before the vanilla tick so that this read and the one after it
        // bracket exactly one tick of cooking.
        int prevCookTime = blockEntity.dataAccess.get(DATA_COOKING_PROGRESS);
        AbstractFurnaceBlockEntity.serverTick(level, pos, state, blockEntity);

        // Get the block's facing direction
        Direction facing = state.getValue(CakeOvenBlock.FACING);

        // Calculate particle position based on facing direction
        // This places particles at the front of the block
        double particleX = pos.getX() + 0.5D + (facing.getStepX() * 0.5D);
        double particleY = pos.getY() + 0.5D; // Vertical middle of the oven
        // Facing north gives step X 0 and step Z -1, so for a block at (10, 64, 20) the point is
        // (10.5, 64.5, 20.0), centred on the north face; Y gets no facing term.
        double particleZ = pos.getZ() + 0.5D + (facing.getStepZ() * 0.5D);

        int currentCookTime = blockEntity.dataAccess.get(DATA_COOKING_PROGRESS);
        int currentCookTimeTotal = blockEntity.dataAccess.get(DATA_COOKING_TOTAL_TIME);

        // Check if we just finished cooking (prevCookTime was > 0 and now it's 0)
        // and we had a recipe to finish
        if (prevCookTime > 0 && currentCookTime == 0 && currentCookTimeTotal > 0) {
            // Play note block chime
            level.playSound(null, pos, SoundEvents.NOTE_BLOCK_BELL.value(),
                    SoundSource.BLOCKS, 1.0F, 1.0F);

            // sendParticles exists only on ServerLevel; with count 1 and zero offsets and speed,
            // each of the three calls places one stationary particle exactly at the front-face
            // point.
            if (level instanceof ServerLevel serverLevel) {
                // Green dust particles
                DustParticleOptions greenDust = new DustParticleOptions(
                        new Vector3f(0.0F, 1.0F, 0.0F), 1.0F); // Bright green

                // Send three particles at the front of the oven
                serverLevel.sendParticles(greenDust,
                        particleX, particleY, particleZ,
                        1, 0, 0, 0, 0);

                serverLevel.sendParticles(greenDust,
                        particleX, particleY, particleZ,
                        1, 0, 0, 0, 0);

                serverLevel.sendParticles(greenDust,
                        particleX, particleY, particleZ,
                        1, 0, 0, 0, 0);
            }
        }

        // Keep the LIT state in sync with the remaining burn time
        int litTime = blockEntity.dataAccess.get(DATA_LIT_TIME);
        boolean shouldBeLit = litTime > 0;
        boolean currentlyLit = state.getValue(CakeOvenBlock.LIT);

        // Writing only when the value differs avoids a block update on every tick.
        if (currentlyLit != shouldBeLit) {
            // UPDATE_ALL updates neighbours and sends the change to clients.
            level.setBlock(pos, state.setValue(CakeOvenBlock.LIT, shouldBeLit), Block.UPDATE_ALL);
        }
    }

    /**
     * Spills the stack in each slot into the world at this block's position; does nothing while
     * the entity has no level.
     */
    public void dropAll(){
        if(level != null){
            Containers.dropContents(level, worldPosition, this);
        }
    }

    @Override
    protected Component getDefaultName() { return Component.translatable("container.csweetcakes.cake_oven"); }

    /**
     * Passing dataAccess lets the menu show the same progress and burn counters that serverTick
     * reads.
     */
    @Override
    protected AbstractContainerMenu createMenu(int id, Inventory player) { return new CakeOvenMenu(id, player, this, this.dataAccess); }

    /**
     * The packet carries getUpdateTag, which here is the full saved data without id and position
     * metadata, so clients also receive the inventory.
     */
    @Override public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() { return ClientboundBlockEntityDataPacket.create(this); }
    @Override public CompoundTag getUpdateTag(HolderLookup.Provider registries) { return saveWithoutMetadata(registries); }
}
