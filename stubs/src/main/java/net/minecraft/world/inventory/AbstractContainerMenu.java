// Stand-in for Minecraft's AbstractContainerMenu: slots and data values, with host clicks and sync to a client menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<ContainerData> dataSources = new ArrayList<>();
    private final List<Integer> dataIndices = new ArrayList<>(), lastData = new ArrayList<>();
    private final List<ContainerListener> listeners = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    /** Host: the client menu that broadcastChanges feeds (null on the client side). */
    @Nullable public AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) {
            dataSources.add(data);
            dataIndices.add(i);
            lastData.add(0);
        }
    }

    public Slot getSlot(int index) { return slots.get(index); }
    public void addSlotListener(ContainerListener l) { listeners.add(l); }
    public ItemStack getCarried() { return carried; }
    public void setCarried(ItemStack stack) { carried = stack; }

    public abstract ItemStack quickMoveStack(Player player, int index);
    public abstract boolean stillValid(Player player);

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).getBlock() == block && player.canInteractWithBlock(pos, 4.0)).orElse(true);
    }

    public void slotsChanged(Container container) { broadcastChanges(); }

    public void removed(Player player) {
        if (!carried.isEmpty()) {
            if (!player.getInventory().add(carried)) player.drop(carried, false);
            carried = ItemStack.EMPTY;
        }
    }

    /** Sends changed slots (through the item stream codec) and data values to listeners and the client menu. */
    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack cur = slots.get(i).getItem();
            if (ItemStack.matches(lastSlots.get(i), cur)) continue;
            ItemStack copy = cur.copy();
            lastSlots.set(i, copy);
            for (ContainerListener l : List.copyOf(listeners)) l.slotChanged(this, i, copy);
            if (remote != null) remote.setItem(i, MenuHost.sendStack(copy));
        }
        for (int i = 0; i < dataSources.size(); i++) {
            int v = dataSources.get(i).get(dataIndices.get(i));
            if (v == lastData.get(i)) continue;
            lastData.set(i, v);
            for (ContainerListener l : List.copyOf(listeners)) l.dataChanged(this, i, v);
            if (remote != null) remote.setData(i, v);
        }
    }

    /** Host: sends every slot and data value to the client menu (on open). */
    public void sendAllDataToRemote() {
        for (int i = 0; i < slots.size(); i++) lastSlots.set(i, ItemStack.EMPTY);
        for (int i = 0; i < lastData.size(); i++) lastData.set(i, Integer.MIN_VALUE);
        broadcastChanges();
    }

    /** Client side: a synced slot arrives. */
    public void setItem(int slot, ItemStack stack) {
        // A slot index past the last slot is silently ignored here, whereas Minecraft's menu
        // throws for it.
        if (slot >= slots.size()) return;
        slots.get(slot).set(stack);
        lastSlots.set(slot, stack.copy());
        for (ContainerListener l : List.copyOf(listeners)) l.slotChanged(this, slot, stack);
    }

    /** Client side: a synced data value arrives. */
    public void setData(int id, int value) {
        dataSources.get(id).set(dataIndices.get(id), value);
        lastData.set(id, value);
        for (ContainerListener l : List.copyOf(listeners)) l.dataChanged(this, id, value);
    }

    /**
     * Unlike Minecraft, the merge pass here also requires mayPlace. Neither pass honours a slot's
     * own stack limit, only the item's maximum stack size.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
                Slot slot = slots.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.getItem();
                if (!slot.mayPlace(stack)) continue;
                if (pass == 0 && !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack)) {
                    moved |= mergeInto(slot, stack);
                } else if (pass == 1 && in.isEmpty()) {
                    slot.setByPlayer(stack.split(stack.getMaxStackSize()));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** Moves as much of the stack onto the slot's stack of the same item as fits; true when some moved. */
    private static boolean mergeInto(Slot slot, ItemStack stack) {
        ItemStack in = slot.getItem();
        int n = Math.min(stack.getCount(), in.getMaxStackSize() - in.getCount());
        if (n <= 0) return false;
        in.grow(n);
        stack.shrink(n);
        slot.setChanged();
        return true;
    }

    /** Host: a left click on a slot (pick up, place, merge or swap with the carried stack). */
    public void click(int index, Player player) {
        Slot slot = slots.get(index);
        ItemStack in = slot.getItem();
        if (carried.isEmpty()) {
            if (!in.isEmpty()) {
                ItemStack taken = slot.remove(in.getCount());
                carried = taken;
                slot.onTake(player, taken);
            }
        } else if (in.isEmpty()) {
            if (slot.mayPlace(carried)) slot.setByPlayer(carried.split(carried.getMaxStackSize()));
        } else if (ItemStack.isSameItemSameComponents(in, carried)) {
            if (slot.mayPlace(carried)) mergeInto(slot, carried);
            else if (in.getCount() + carried.getCount() <= carried.getMaxStackSize()) {
                ItemStack taken = slot.remove(in.getCount());
                carried.grow(taken.getCount());
                slot.onTake(player, taken);
            }
        } else if (slot.mayPlace(carried)) {
            slot.setByPlayer(carried);
            carried = in;
        }
        if (carried.isEmpty()) carried = ItemStack.EMPTY;
        broadcastChanges();
    }

    /** Host: a shift click, repeated while quickMoveStack keeps moving the same item. */
    public void shiftClick(int index, Player player) {
        Slot slot = slots.get(index);
        ItemStack r = quickMoveStack(player, index);
        // The 64-round cap exists only in this stub; Minecraft keeps repeating with no cap.
        for (int n = 0; n < 64 && !r.isEmpty() && slot.hasItem() && ItemStack.isSameItemSameComponents(slot.getItem(), r); n++) r = quickMoveStack(player, index);
        broadcastChanges();
    }
}
