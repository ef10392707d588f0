// Stand-in for Minecraft's CreativeModeTab: a titled tab whose entries its display generator accepts, in order.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final DisplayItemsGenerator displayItemsGenerator;
    private final List<ItemStack> displayItems = new ArrayList<>(), searchTabDisplayItems = new ArrayList<>();

    private CreativeModeTab(Builder b) { displayName = b.title; displayItemsGenerator = b.displayItems; }

    public static Builder builder() { return new Builder(); }

    public Component getDisplayName() { return displayName; }

    /** Host: runs the display generator; each accepted stack goes to the tab and to the search tab. */
    public void buildContents(ItemDisplayParameters parameters) {
        displayItems.clear();
        searchTabDisplayItems.clear();
        displayItemsGenerator.accept(parameters, stack -> {
            displayItems.add(stack);
            searchTabDisplayItems.add(stack);
        });
    }

    /** Host: the tab's entries in order (mutable, for the contents event). */
    public List<ItemStack> getDisplayItems() { return displayItems; }
    public List<ItemStack> getSearchTabDisplayItems() { return searchTabDisplayItems; }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    public interface Output {
        void accept(ItemStack stack);
        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }

    public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }

    public static class Builder {
        private Component title = Component.empty();
        private DisplayItemsGenerator displayItems = (p, o) -> {};

        public Builder title(Component title) { this.title = title; return this; }
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator displayItems) { this.displayItems = displayItems; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(this); }
    }
}
