/*
 * Stores one cake's decoration as a CakeData value, saved to NBT under a "CakeData" compound and
 * read back field by field. Client sync reuses that format: getUpdateTag calls saveAdditional, and
 * getUpdatePacket wraps the result. setCakeData is the write path; it marks the entity for saving
 * and, on the server, sends a block update so clients reload the value.
 */
package net.alnevan.csweetcakes.block.custom.entity.Cake;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.alnevan.csweetcakes.block.custom.entity.ModBlockEntities;
import net.alnevan.csweetcakes.data.Cake.CakeData;

public class DecoratedCakeBE extends BlockEntity {
    /**
     * Used until loadAdditional or setCakeData replaces it; arguments are positional as icingType,
     * topping1, candleType, effects, hasCandle, lit, cakeType, poison, frostingStyle, so cakeType
     * is the seventh "none".
     */
    private CakeData cakeData = new CakeData("none", "none", "none", List.of(), false, false, "none", false, "drip");

    public DecoratedCakeBE(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.CAKE_BE.get(), pPos, pBlockState);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries); // Ensure parent saving is included
        // A null cakeData writes no "CakeData" key, and loading such a tag keeps whatever value
        // the field already held.
        if (cakeData != null) {
            CompoundTag dataTag = new CompoundTag();

            // Serialize effects list
            if (cakeData.effects() != null && !cakeData.effects().isEmpty()) {
                ListTag effectsList = new ListTag();
                for (MobEffectInstance effect : cakeData.effects()) {
                    effectsList.add(effect.save());
                }
                dataTag.put("effects", effectsList);
            }

            // Serialize other fields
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
        super.loadAdditional(tag, registries); // Ensure parent loading is included

        // Without the key the current cakeData stays, including the construction default.
        if (tag.contains("CakeData")) {
            CompoundTag dataTag = tag.getCompound("CakeData");

            // Load effects list
            if (dataTag.contains("effects", Tag.TAG_LIST)) {
                // Entries for which MobEffectInstance.load returns null are dropped.
                ListTag effectsList = dataTag.getList("effects", Tag.TAG_COMPOUND);
                for (int i = 0; i < effectsList.size(); i++) {
                    MobEffectInstance effect = MobEffectInstance.load(effectsList.getCompound(i));
                    if (effect != null) {
                        effects.add(effect);
                    }
                }
            }

            // Deserialize other fields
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
        // The initial sync tag holds the same compound as disk saves, so the client's
        // loadAdditional rebuilds an identical value.
        CompoundTag tag = new CompoundTag();
        this.saveAdditional(tag, registries); // Ensure correct data is saved
        return tag;
    }

    @Override
    @Nullable
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet's payload comes from getUpdateTag, so initial and later syncs share one
        // format.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public CakeData getCakeData() {
        return cakeData;
    }

    public void setCakeData(CakeData cakeData) {
        this.cakeData = cakeData;
        this.setChanged();
        // Notify client of changes
        if (this.level != null && !this.level.isClientSide) {
            // Only the server sends updates. UPDATE_ALL notifies neighbours and pushes the block to
            // clients, which then receive getUpdatePacket.
            this.level.sendBlockUpdated(this.worldPosition, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }
}
