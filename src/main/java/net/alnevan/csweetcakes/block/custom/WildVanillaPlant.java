package net.alnevan.csweetcakes.block.custom;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.BushBlock;

/**
 * Wild vanilla plant: a plain bush block that drops itself.
 */
public class WildVanillaPlant extends BushBlock {
    public static final MapCodec<WildVanillaPlant> CODEC = simpleCodec(WildVanillaPlant::new);

    public WildVanillaPlant(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        return CODEC;
    }
}
