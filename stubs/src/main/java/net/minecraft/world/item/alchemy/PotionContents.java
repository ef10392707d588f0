// Stand-in for Minecraft's PotionContents: the potion item component (a potion and extra effects).
package net.minecraft.world.item.alchemy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Has no custom color, which Minecraft's component also carries and saves as custom_color.
 */
public record PotionContents(Optional<Holder<Potion>> potion, List<MobEffectInstance> customEffects) {
    public static final PotionContents EMPTY = new PotionContents(Optional.empty(), List.of());
    public static final Codec<PotionContents> CODEC = RecordCodecBuilder.create(i -> i.group(
            BuiltInRegistries.POTION.holderByNameCodec().xmap(Optional::of, (Optional<Holder<Potion>> o) -> o.orElse(null))
                    .optionalFieldOf("potion", Optional.empty()).forGetter(PotionContents::potion),
            Codec.list(MobEffectInstance.CODEC).optionalFieldOf("custom_effects", List.of()).forGetter(PotionContents::customEffects)
    ).apply(i, (potion, effects) -> new PotionContents(potion, effects)));

    public PotionContents(Holder<Potion> potion) { this(Optional.of(BuiltInRegistries.POTION.wrapAsHolder(potion.value())), List.of()); }

    public boolean is(Holder<Potion> other) { return potion.isPresent() && potion.get().value() == other.value(); }

    /** The potion's effects, then the custom ones. */
    public Iterable<MobEffectInstance> getAllEffects() {
        List<MobEffectInstance> all = new ArrayList<>();
        potion.ifPresent(p -> all.addAll(p.value().getEffects()));
        all.addAll(customEffects);
        return all;
    }
}
