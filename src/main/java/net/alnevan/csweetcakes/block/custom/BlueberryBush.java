package net.alnevan.csweetcakes.block.custom;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.alnevan.csweetcakes.item.ModItems;

/**
 * A sweet berry bush that gives blueberries when picked.
 */
public class BlueberryBush extends SweetBerryBushBlock {
    public BlueberryBush(Properties properties) {
        super(properties);
    }

    @Override
    protected ItemLike getHarvestItem() {
        return ModItems.BLUEBERRY.get();
    }
}
