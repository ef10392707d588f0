package net.alnevan.csweetcakes.block.custom;

import com.mojang.serialization.MapCodec;
import net.minecraft.world.level.block.BushBlock;

/**
 * Wild strawberry plant: a plain bush block that drops itself.
 */
public class WildStrawberryPlant extends BushBlock {
    public static final MapCodec<WildStrawberryPlant> CODEC = simpleCodec(WildStrawberryPlant::new);

    public WildStrawberryPlant(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends BushBlock> codec() {
        return CODEC;
    }
}
