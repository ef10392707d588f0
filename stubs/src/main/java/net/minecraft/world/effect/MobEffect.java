// Stand-in for Minecraft's MobEffect: a registered status effect with its translated name.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class MobEffect {
    public Component getDisplayName() {
        ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(this);
        return Component.translatable("effect." + id.getNamespace() + "." + id.getPath());
    }
}
