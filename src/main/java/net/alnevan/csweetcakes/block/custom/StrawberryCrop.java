package net.alnevan.csweetcakes.block.custom;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.alnevan.csweetcakes.item.ModItems;

/**
 * Strawberry crop, planted from strawberry seeds. It uses the standard crop ages 0 to 7.
 */
public class StrawberryCrop extends CropBlock {
    public StrawberryCrop(Properties properties) {
        super(properties);
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return ModItems.STRAWBERRY_SEEDS.get();
    }
}
