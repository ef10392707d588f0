// Stand-in for Minecraft's MobEffects: the vanilla effects the mod and its potions use, as registry holders.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    public static final Holder<MobEffect> HEAL = register("instant_health");
    public static final Holder<MobEffect> HARM = register("instant_damage");
    public static final Holder<MobEffect> POISON = register("poison");

    private static Holder<MobEffect> register(String name) {
        return BuiltInRegistries.MOB_EFFECT.registerForHolder(ResourceLocation.withDefaultNamespace(name), new MobEffect());
    }
}
