package net.alnevan.csweetcakes.block.custom;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.CropBlock;
import net.alnevan.csweetcakes.item.ModItems;

/**
 * Vanilla crop, grown from the vanilla orchid. It uses the standard crop ages 0 to 7.
 */
public class VanillaCrop extends CropBlock {
    public VanillaCrop(Properties properties) {
        super(properties);
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return ModItems.VANILLA_ORCHID.get();
    }
}
