// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent (mod bus): one creative tab's built entries, editable by listeners.
package net.neoforged.neoforge.event;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Entries can only be removed here; NeoForge's event also lets listeners add and insert entries.
 */
public class BuildCreativeModeTabContentsEvent extends Event implements IModBusEvent {
    private final ResourceKey<CreativeModeTab> tabKey;
    private final CreativeModeTab tab;

    public BuildCreativeModeTabContentsEvent(ResourceKey<CreativeModeTab> tabKey, CreativeModeTab tab) { this.tabKey = tabKey; this.tab = tab; }

    public ResourceKey<CreativeModeTab> getTabKey() { return tabKey; }

    public void remove(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) tab.getDisplayItems().removeIf(e -> ItemStack.isSameItemSameComponents(e, stack));
        if (visibility != CreativeModeTab.TabVisibility.PARENT_TAB_ONLY) tab.getSearchTabDisplayItems().removeIf(e -> ItemStack.isSameItemSameComponents(e, stack));
    }
}
