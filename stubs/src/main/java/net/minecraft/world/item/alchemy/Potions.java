// Stand-in for Minecraft's Potions: water and a potion that gives an effect, as registry holders.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class Potions {
    public static final Holder<Potion> WATER = register("water", new Potion());
    public static final Holder<Potion> POISON = register("poison", new Potion(new MobEffectInstance(MobEffects.POISON, 900)));

    private static Holder<Potion> register(String name, Potion potion) {
        return BuiltInRegistries.POTION.registerForHolder(ResourceLocation.withDefaultNamespace(name), potion);
    }
}
