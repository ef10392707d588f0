/*
 * Stores up to three stacked cake tiers, each a CakeData, along with how many of them are stacked,
 * and converts them to and from NBT for saving and for syncing to clients. The static saveCakeData
 * and loadCakeData pair defines the tag layout for one tier, and saveAdditional and loadAdditional
 * write the tiers under the keys CakeData, CakeData1 and CakeData2. Setters clamp or range-check
 * their input and then call markUpdated, which flags the entity for saving and pushes a block
 * update so the client copy, read back through onDataPacket, stays current for the renderer.
 */
package net.alnevan.csweetcakes.block.custom.entity.StackedCake;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.alnevan.csweetcakes.block.custom.entity.ModBlockEntities;
import net.alnevan.csweetcakes.data.Cake.CakeData;

public class StackedDecoratedCakeBE extends BlockEntity {
    /**
     * Index 0 is the bottom tier; entries at or above stackHeight are kept but skipped by the
     * renderer's tier loop.
     */
    private final CakeData[] cakeTiers = new CakeData[3];
    /**
     * Held between 1 and 3 by the clamps in loadAdditional and setStackHeight.
     */
    private int stackHeight = 1;

    public StackedDecoratedCakeBE(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.STACKED_CAKE_BE.get(), pos, blockState);
        for (int i = 0; i < 3; i++) {
            // Each tier starts as a default with every string "none", no effects, false flags and
            // frosting style "drip".
            cakeTiers[i] = new CakeData("none", "none", "none", List.of(), false, false, "none", false, "drip");
        }
    }

    public static CompoundTag saveCakeData(CakeData data) {
        CompoundTag tag = new CompoundTag();
        // Only write the effects list when there are effects
        if (data.effects() != null && !data.effects().isEmpty()) {
            ListTag effectsList = new ListTag();
            for (MobEffectInstance effect : data.effects()) {
                effectsList.add(effect.save());
            }
            tag.put("effects", effectsList);
        }
        tag.putString("cakeType", data.cakeType());
        tag.putString("icingType", data.icingType());
        tag.putString("topping1", data.topping1());
        tag.putString("candleType", data.candleType());
        tag.putBoolean("hasCandle", data.hasCandle());
        tag.putBoolean("lit", data.lit());
        tag.putBoolean("poison", data.poison());
        tag.putString("frostingStyle", data.frostingStyle());
        return tag;
    }

    /**
     * Missing strings and booleans read as empty and false through the CompoundTag getters, and a
     * missing effects list gives an empty list. A missing frostingStyle falls back to "drip", and
     * effects that MobEffectInstance.load cannot parse are dropped.
     */
    public static CakeData loadCakeData(CompoundTag tag) {
        List<MobEffectInstance> effects = new ArrayList<>();
        if (tag.contains("effects", Tag.TAG_LIST)) {
            ListTag effectsList = tag.getList("effects", Tag.TAG_COMPOUND);
            for (int i = 0; i < effectsList.size(); i++) {
                MobEffectInstance effect = MobEffectInstance.load(effectsList.getCompound(i));
                if (effect != null) effects.add(effect);
            }
        }
        // Arguments follow the CakeData constructor order, with cakeType in seventh place, not the
        // order the fields were written in.
        return new CakeData(
                tag.getString("icingType"), tag.getString("topping1"), tag.getString("candleType"),
                effects, tag.getBoolean("hasCandle"), tag.getBoolean("lit"),
                tag.getString("cakeType"), tag.getBoolean("poison"),
                tag.contains("frostingStyle") ? tag.getString("frostingStyle") : "drip"
        );
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("StackHeight", stackHeight);
        for (int i = 0; i < 3; i++) {
            if (cakeTiers[i] != null) { // Safety: Check for null
                // Tier 0 uses the bare key CakeData and tiers 1 and 2 use CakeData1 and CakeData2,
                // matching the key table in loadAdditional.
                tag.put("CakeData" + (i == 0 ? "" : i), saveCakeData(cakeTiers[i]));
            }
        }
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // A tag without StackHeight reads 0, which the clamp turns into 1.
        stackHeight = Math.clamp(tag.getInt("StackHeight"), 1, 3);
        String[] keys = {"CakeData", "CakeData1", "CakeData2"};
        for (int i = 0; i < 3; i++) {
            // A tier whose key is absent keeps its current value instead of being reset to the
            // default.
            if (tag.contains(keys[i])) {
                cakeTiers[i] = loadCakeData(tag.getCompound(keys[i]));
            }
        }
    }

    /**
     * Built from saveAdditional alone, so it holds the stack height and tiers but no id or
     * position.
     */
    @Override public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        saveAdditional(tag, registries);
        return tag;
    }

    @Nullable @Override public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
        super.onDataPacket(connection, pkt, lookupProvider);
        CompoundTag tag = pkt.getTag();
        // The tag's fields are applied here, and on the client requestModelDataUpdate asks for
        // model data to be rebuilt from the new values.
        if (tag != null) loadAdditional(tag, lookupProvider);
        if (this.level != null && this.level.isClientSide) this.requestModelDataUpdate();
    }

    public int getStackHeight() { return stackHeight; }
    public void setStackHeight(int height) { 
        this.stackHeight = Math.clamp(height, 1, 3); 
        markUpdated(); 
    }
    
    public CakeData getCakeData(int number) { 
        if (number >= 0 && number < 3) return cakeTiers[number];
        // An out-of-range index returns a fresh default tier that is not stored in cakeTiers.
        return new CakeData("none", "none", "none", List.of(), false, false, "none", false, "drip");
    }
    
    public void setCakeData(CakeData data, int number) {
        // Out-of-range indices are ignored and send no update.
        if (number >= 0 && number < 3) {
            cakeTiers[number] = data;
            markUpdated();
        }
    }
    /**
     * setChanged marks the entity for saving, and sendBlockUpdated with identical old and new
     * state makes the server resend getUpdatePacket to watching clients; without a level only the
     * first step runs.
     */
    private void markUpdated() {
        setChanged();
        if (this.level != null) {
            BlockState state = this.getBlockState();
            this.level.sendBlockUpdated(this.worldPosition, state, state, Block.UPDATE_ALL);
        }
    }
}
