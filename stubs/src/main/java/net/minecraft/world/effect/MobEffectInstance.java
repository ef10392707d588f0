// Stand-in for Minecraft's MobEffectInstance: an effect with a duration in ticks and an amplifier.
package net.minecraft.world.effect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Objects;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import org.jetbrains.annotations.Nullable;

public class MobEffectInstance {
    /**
     * Only id, amplifier and duration are coded, whereas Minecraft's codec also carries the
     * ambient, particle and icon flags.
     */
    public static final Codec<MobEffectInstance> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.MOB_EFFECT.holderByNameCodec().fieldOf("id").forGetter(MobEffectInstance::getEffect),
            Codec.INT.optionalFieldOf("amplifier", 0).forGetter(MobEffectInstance::getAmplifier),
            Codec.INT.optionalFieldOf("duration", 0).forGetter(MobEffectInstance::getDuration)
    ).apply(i, (effect, amplifier, duration) -> new MobEffectInstance(effect, duration, amplifier)));

    private final Holder<MobEffect> effect;
    /**
     * Fixed at construction here, whereas Minecraft's instances count their duration down as they
     * tick.
     */
    private final int duration;
    private final int amplifier;

    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect.value());
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean is(Holder<MobEffect> other) { return effect.value() == other.value(); }

    public Tag save() { return CODEC.encodeStart(NbtOps.INSTANCE, this).getOrThrow(); }

    @Nullable public static MobEffectInstance load(CompoundTag tag) { return CODEC.parse(NbtOps.INSTANCE, tag).result().orElse(null); }

    @Override public boolean equals(Object o) {
        return o instanceof MobEffectInstance m && m.effect.value() == effect.value() && m.duration == duration && m.amplifier == amplifier;
    }
    @Override public int hashCode() { return Objects.hash(effect.value(), duration, amplifier); }
}
