/*
 * Holds the cake decorator's five-slot inventory and its chosen style index (0, 1 or 2) for one
 * block position, and keeps the world and clients in step with both. Any inventory change marks
 * the entity dirty. On the server it also sets the block's HAS_CAKE property and sends a block
 * update. The style changes through dataAccess, which a menu also reads to get the block's
 * coordinates. Saving writes the style and every slot; loading restores them with per-slot updates
 * held back. The same save data is sent to clients as their sync payload.
 */
package net.alnevan.csweetcakes.block.custom.entity.CakeDecorator;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.alnevan.csweetcakes.block.custom.entity.ModBlockEntities;
import net.alnevan.csweetcakes.menu.CakeDecoratorMenu;

public class CakeDecoratorBE extends BlockEntity {

    /**
     * Set only while loadAdditional refills the slots, so each per-slot setChanged skips the
     * block-state and network work until one final update runs.
     */
    private boolean isLoading = false;

    @SuppressWarnings("unused")
    private boolean disabledPots = false;

    private int styleIndex = 1; // 0=little, 1=default, 2=full
    
    /**
     * Exposes four ints to a menu: index 0 is the style and indices 1 to 3 are the block's x, y
     * and z; any other index reads 0. Only index 0 can be written.
     */
    protected final ContainerData dataAccess = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> styleIndex; 
                case 1 -> worldPosition.getX();
                case 2 -> worldPosition.getY();
                case 3 -> worldPosition.getZ();
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) {
                // Only a real change dirties the entity and, on the server, pushes a block update;
                // writing the same value does nothing.
                if (CakeDecoratorBE.this.styleIndex != value) {
                    CakeDecoratorBE.this.styleIndex = value;
                    CakeDecoratorBE.this.setChanged();
                    if (CakeDecoratorBE.this.level != null && !CakeDecoratorBE.this.level.isClientSide) {
                        CakeDecoratorBE.this.level.sendBlockUpdated(CakeDecoratorBE.this.getBlockPos(), CakeDecoratorBE.this.getBlockState(), CakeDecoratorBE.this.getBlockState(), Block.UPDATE_ALL);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    };
    
    /**
     * Five slots, addressed through CakeDecoratorMenu's slot constants such as BASE_SLOT and
     * RESULT_SLOT.
     */
    private final SimpleContainer container = new SimpleContainer(5) {
        @Override
        public void setChanged() {
            super.setChanged();
            CakeDecoratorBE.this.setChanged();
            
            // Block-state and client updates happen only on the server, and not while a load is in
            // progress.
            if (CakeDecoratorBE.this.level != null && !CakeDecoratorBE.this.level.isClientSide) {
                if (!CakeDecoratorBE.this.isLoading) {
                    CakeDecoratorBE.this.updateBlockState();
                    CakeDecoratorBE.this.level.sendBlockUpdated(CakeDecoratorBE.this.worldPosition, CakeDecoratorBE.this.getBlockState(), CakeDecoratorBE.this.getBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    };

    public CakeDecoratorBE(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CAKE_DECORATOR.get(), pos, state);
    }

    public Container getContainer() {
        return container;
    }

    public ContainerData getMenuData() {
        return dataAccess;
    }

    /**
     * Maps a style name to its index, e.g. "full" gives 2, and any unrecognised name gives 1. The
     * container change afterwards forces a block update even when the index did not change.
     */
    public void setStyle(String style) {
        int index = switch (style) {
            case "little" -> 0;
            case "full" -> 2;
            default -> 1;
        };
        dataAccess.set(0, index);
        container.setChanged();
    }

    public ItemStack getResultStack() {
        return container.getItem(CakeDecoratorMenu.RESULT_SLOT);
    }

    /**
     * True when either the base or the result slot holds an item; this value drives the HAS_CAKE
     * block property.
     */
    public boolean hasCake() {
        return !container.getItem(CakeDecoratorMenu.BASE_SLOT).isEmpty() || !container.getItem(CakeDecoratorMenu.RESULT_SLOT).isEmpty();
    }

    private void updateBlockState() {
        if (level == null) return;
        BlockState currentState = getBlockState();
        
        if (currentState.hasProperty(CakeDecoratorBlock.HAS_CAKE)) {
            boolean currentHasCake = hasCake();
            // setBlock is called only when the property differs, which avoids redundant world
            // updates.
            if (currentState.getValue(CakeDecoratorBlock.HAS_CAKE) != currentHasCake) {
                level.setBlock(worldPosition, currentState.setValue(CakeDecoratorBlock.HAS_CAKE, currentHasCake), Block.UPDATE_ALL);
            }
        }
    }
    
    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putInt("StyleIndex", styleIndex);
        // The copy has one entry per container slot, so slot indices in the tag line up with
        // container slots on load.
        NonNullList<ItemStack> itemStacks = NonNullList.withSize(container.getContainerSize(), ItemStack.EMPTY);
        for (int i = 0; i < container.getContainerSize(); i++) {
            itemStacks.set(i, container.getItem(i));
        }
        ContainerHelper.saveAllItems(tag, itemStacks, registries);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        
        // A tag without StyleIndex falls back to 1, the default style.
        if (tag.contains("StyleIndex")) {
            styleIndex = tag.getInt("StyleIndex");
        } else {
            styleIndex = 1;
        }

        // Slots absent from the tag stay EMPTY, so loading also clears whatever the container held
        // before.
        NonNullList<ItemStack> itemStacks = NonNullList.withSize(container.getContainerSize(), ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, itemStacks, registries);

        isLoading = true;
        for (int i = 0; i < itemStacks.size(); i++) {
            container.setItem(i, itemStacks.get(i));
        }
        isLoading = false;
        
        // One update after all slots are in place; on the server it brings HAS_CAKE in line with
        // the loaded contents.
        container.setChanged(); 
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Sends the full save data, items included, so the client renderer can see the slots and the
     * style.
     */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        this.saveAdditional(tag, registries);
        return tag;
    }
    
    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider lookupProvider) {
        this.loadAdditional(tag, lookupProvider);
    }

    @Override
    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket pkt, HolderLookup.Provider lookupProvider) {
        // The tag is loaded here when present; a null tag leads to no further change in this
        // method.
        super.onDataPacket(connection, pkt, lookupProvider);
        CompoundTag tag = pkt.getTag();
        if (tag != null) {
            this.loadAdditional(tag, lookupProvider);
        }
    }
}
