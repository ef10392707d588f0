// Stand-in for Minecraft's ItemNameBlockItem: a block item named by its own item id instead of the block's.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class ItemNameBlockItem extends BlockItem {
    public ItemNameBlockItem(Block block, Properties properties) { super(block, properties); }

    @Override public String getDescriptionId() { return itemDescriptionId(); }
}
