/*
 * Stores a cake display's cake data and lock timer, and keeps the client copy in sync with the
 * server. Calling startLockCooldown clears the block's LOCKED state at once and arms a tick
 * countdown. The static tick method counts that down and sets LOCKED again when it reaches zero.
 * saveAdditional and loadAdditional persist the timer, the locker id and every CakeData field
 * under fixed NBT keys. getUpdateTag reuses the same writer, so clients get the full state, and
 * setCakeData pushes a block update to them after each change.
 */
package net.alnevan.csweetcakes.block.custom.entity.CakeDisplay;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.alnevan.csweetcakes.block.custom.entity.ModBlockEntities;
import net.alnevan.csweetcakes.data.Cake.CakeData;

public class CakeDisplayBE extends BlockEntity {
    /**
     * Null until setLockerUUID runs; it is written to NBT only when set.
     */
    public String lockerUUID = null;
    /**
     * Zero means no relock is pending; a value of zero or less from startLockCooldown never
     * relocks the block.
     */
    private int lockCooldown = 0; // ticks remaining
    /**
     * Makes the relock at the end of a cooldown run once; startLockCooldown resets it for each new
     * countdown.
     */
    private boolean cooldownSoundPlayed = false;
    private CakeData cakeData;

    public CakeDisplayBE(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.CAKE_DISPLAY.get(), pos, blockState);
        // Placeholder data: "none" strings, no effects, no candle and the "drip" style, so the
        // renderer never sees null before load or setCakeData.
        this.cakeData = new CakeData("none", "none", "none",
                List.of(), false, false, "none", false, "drip");
    }

    /**
     * For example, with ticks = 40 the block is unlocked now, and on the 40th later tick the
     * countdown goes from 1 to 0, the sound plays and LOCKED becomes true.
     */
    public void startLockCooldown(int ticks) {
        this.lockCooldown = ticks;
        this.cooldownSoundPlayed = false;
        // Only the server changes the block state; clients get it through the UPDATE_ALL update.
        if (this.level != null && !this.level.isClientSide) {
            BlockState state = this.level.getBlockState(this.worldPosition);
            BlockState newState = state.setValue(CakeDisplayBlock.LOCKED, false);
            this.level.setBlock(this.worldPosition, newState, Block.UPDATE_ALL);
            this.level.sendBlockUpdated(this.worldPosition, state, newState, Block.UPDATE_ALL);
            this.setChanged();
        }
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CakeDisplayBE be) {
        if (be.lockCooldown > 0) {
            be.lockCooldown--;
            // The check runs only on the tick that decrements to zero, so the sound and relock
            // happen once.
            if (be.lockCooldown == 0 && !be.cooldownSoundPlayed) {
                level.playSound(null, pos, SoundEvents.ENDER_CHEST_CLOSE, SoundSource.BLOCKS, 0.5F, 1.0F);
                be.cooldownSoundPlayed = true;
                // Set LOCKED to true in block state
                BlockState newState = state.setValue(CakeDisplayBlock.LOCKED, true);
                level.setBlock(pos, newState, Block.UPDATE_ALL);
                be.setChanged();
            }
        }
    }

    /**
     * The id must not be null. It is stored in string form so it can be written to NBT as is.
     */
    public void setLockerUUID(UUID id) {
        this.lockerUUID = id.toString();
    }

    public String getLockerUUID() {
        return this.lockerUUID;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // The countdown is saved too, so a display unloaded mid-cooldown resumes where it stopped.
        tag.putInt("lockCooldown", this.lockCooldown);
        tag.putBoolean("cooldownSoundPlayed", this.cooldownSoundPlayed);
        if (this.lockerUUID != null) {
            tag.putString("lockerUUID", this.lockerUUID);
        }
        // Write cakeData fields
        if (cakeData != null) {
            CompoundTag dataTag = new CompoundTag();
            // The effects key is left out when there are no effects, and loading then yields an
            // empty list.
            if (cakeData.effects() != null && !cakeData.effects().isEmpty()) {
                ListTag effectsList = new ListTag();
                for (MobEffectInstance effect : cakeData.effects()) {
                    effectsList.add(effect.save());
                }
                dataTag.put("effects", effectsList);
            }
            dataTag.putString("cakeType", cakeData.cakeType());
            dataTag.putString("icingType", cakeData.icingType());
            dataTag.putString("topping1", cakeData.topping1());
            dataTag.putString("candleType", cakeData.candleType());
            dataTag.putBoolean("hasCandle", cakeData.hasCandle());
            dataTag.putBoolean("lit", cakeData.lit());
            dataTag.putBoolean("poison", cakeData.poison());
            dataTag.putString("frostingStyle", cakeData.frostingStyle());
            tag.put("CakeData", dataTag);
        }
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        List<MobEffectInstance> effects = new ArrayList<>();
        super.loadAdditional(tag, registries);
        // Absent keys read as 0 and false, which means no cooldown is pending.
        this.lockCooldown = tag.getInt("lockCooldown");
        this.cooldownSoundPlayed = tag.getBoolean("cooldownSoundPlayed");
        // Without the key, the current value is kept rather than cleared.
        if (tag.contains("lockerUUID")) {
            this.lockerUUID = tag.getString("lockerUUID");
        }
        // Read cakeData fields
        if (tag.contains("CakeData")) {
            CompoundTag dataTag = tag.getCompound("CakeData");
            if (dataTag.contains("effects", Tag.TAG_LIST)) {
                // Entries that fail to load come back null and are dropped, so a bad effect does
                // not block the rest.
                ListTag effectsList = dataTag.getList("effects", Tag.TAG_COMPOUND);
                for (int i = 0; i < effectsList.size(); i++) {
                    MobEffectInstance effect = MobEffectInstance.load(effectsList.getCompound(i));
                    if (effect != null) {
                        effects.add(effect);
                    }
                }
            }
            // The arguments are positional, so their order must match CakeData's constructor. The
            // frosting style falls back to "drip" for tags saved without it.
            cakeData = new CakeData(
                    dataTag.getString("icingType"),
                    dataTag.getString("topping1"),
                    dataTag.getString("candleType"),
                    effects,
                    dataTag.getBoolean("hasCandle"),
                    dataTag.getBoolean("lit"),
                    dataTag.getString("cakeType"),
                    dataTag.getBoolean("poison"),
                    dataTag.contains("frostingStyle") ? dataTag.getString("frostingStyle") : "drip"
            );
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Starts from an empty tag and fills it with the same fields saveAdditional persists.
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet carries this entity's update tag to clients.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    // Getter and setter for cakeData
    public CakeData getCakeData() {
        return cakeData;
    }

    /**
     * Marks the chunk dirty so the data is saved. On the server, an update with unchanged old and
     * new states still sends the new data to clients.
     */
    public void setCakeData(CakeData data) {
        this.cakeData = data;
        this.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }
}
