// Stand-in for Minecraft's menu listener: told about changed slots and data values.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public interface ContainerListener {
    void slotChanged(AbstractContainerMenu menu, int slotIndex, ItemStack stack);
    void dataChanged(AbstractContainerMenu menu, int id, int value);
}
