/*
 * Immutable record of one cake's state, saved and synced through the cake data component codecs.
 */
package net.alnevan.csweetcakes.data.Cake;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;

public record CakeData(
        String icingType,
        String topping1,
        String candleType,
        List<MobEffectInstance> effects,
        boolean hasCandle,
        boolean lit,
        String cakeType,
        boolean poison,
        String frostingStyle
) {}
