/*
 * Registers the mod's item data components and defines how cake state is saved and synced.
 * CakeData has a named, defaulted codec for saving and a positional stream codec for the network.
 * The frosting, uuid and decoration components each carry a single string or byte. All four
 * holders resolve only after register has attached the registrar to the mod event bus.
 */
package net.alnevan.csweetcakes.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.alnevan.csweetcakes.data.Cake.CakeData;

public class ModComps {
    public static final DeferredRegister.DataComponents REGISTRAR = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "csweetcakes");

    /**
     * Every field is optional with a default, so data missing a key still decodes. An empty map
     * gives "none" for icing, topping, candle and cake type, no effects, all flags false, and
     * frosting style "drip". The icing is saved under the key "icing", not the record's component
     * name.
     */
    public static final Codec<CakeData> CAKE_DATA_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.optionalFieldOf("icing", "none").forGetter(CakeData::icingType),
            Codec.STRING.optionalFieldOf("topping1", "none").forGetter(CakeData::topping1),
            Codec.STRING.optionalFieldOf("candleType", "none").forGetter(CakeData::candleType),
            Codec.list(MobEffectInstance.CODEC).optionalFieldOf("effects", List.of()).forGetter(CakeData::effects),
            Codec.BOOL.optionalFieldOf("hasCandle", false).forGetter(CakeData::hasCandle),
            Codec.BOOL.optionalFieldOf("lit", false).forGetter(CakeData::lit),
            Codec.STRING.optionalFieldOf("cakeType", "none").forGetter(CakeData::cakeType),
            Codec.BOOL.optionalFieldOf("poison", false).forGetter(CakeData::poison),
            Codec.STRING.optionalFieldOf("frostingStyle", "drip").forGetter(CakeData::frostingStyle)

    ).apply(instance, CakeData::new));

    //Network Serialization

    public static final StreamCodec<ByteBuf, CakeData> CAKE_DATA_STREAM_CODEC = StreamCodec.of((buf, cakeData) -> {
        // Fields are written in record order. The decoder reads them in that same order because
        // Java evaluates constructor arguments left to right, so moving any write or read shifts
        // every field after it.
        ByteBufCodecs.STRING_UTF8.encode(buf, cakeData.icingType());
        ByteBufCodecs.STRING_UTF8.encode(buf, cakeData.topping1());
        ByteBufCodecs.STRING_UTF8.encode(buf, cakeData.candleType());

        // Encode the effects list
        ByteBufCodecs.collection(ArrayList::new, ByteBufCodecs.fromCodec(MobEffectInstance.CODEC)).encode(buf, new ArrayList<>(cakeData.effects()));

        // Effects went out just before this as a count-prefixed list, each effect encoded through
        // its save codec. They are first copied into an ArrayList to fit the collection codec's
        // type.
        ByteBufCodecs.BOOL.encode(buf, cakeData.hasCandle());
        ByteBufCodecs.BOOL.encode(buf, cakeData.lit());
        ByteBufCodecs.STRING_UTF8.encode(buf, cakeData.cakeType());
        ByteBufCodecs.BOOL.encode(buf, cakeData.poison());
        ByteBufCodecs.STRING_UTF8.encode(buf, cakeData.frostingStyle());

    }, buf -> new CakeData(ByteBufCodecs.STRING_UTF8.decode(buf), ByteBufCodecs.STRING_UTF8.decode(buf),
            ByteBufCodecs.STRING_UTF8.decode(buf), ByteBufCodecs.collection(ArrayList::new, ByteBufCodecs.fromCodec(MobEffectInstance.CODEC)).decode(buf), ByteBufCodecs.BOOL.decode(buf),
            ByteBufCodecs.BOOL.decode(buf), ByteBufCodecs.STRING_UTF8.decode(buf), ByteBufCodecs.BOOL.decode(buf),
            ByteBufCodecs.STRING_UTF8.decode(buf)));

    /**
     * Persistent lets the value save with the item stack, and network synchronization sends it to
     * clients through the stream codec above.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<CakeData>> CAKE_DATA = REGISTRAR.registerComponentType("cake_data",
            builder -> builder
                    .persistent(CAKE_DATA_CODEC)
                    .networkSynchronized(CAKE_DATA_STREAM_CODEC));

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> FROSTING_DATA = REGISTRAR.registerComponentType("frosting_data",
            builder -> builder
                    .persistent(Codec.STRING)
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8));

    /**
     * Holds its value as a plain string; nothing here parses or checks it.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<String>> UUID_DATA = REGISTRAR.registerComponentType("uuid_data",
            builder -> builder
                    .persistent(Codec.STRING)
                    .networkSynchronized(ByteBufCodecs.STRING_UTF8));

    /**
     * ToppingType treats any item carrying this component as a possible topping, whatever byte it
     * holds.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Byte>> CAKE_DECORATION = REGISTRAR.registerComponentType("cake_decoration",
            builder -> builder
                    .persistent(Codec.BYTE)
                    .networkSynchronized(ByteBufCodecs.BYTE));


    /**
     * Call this with the mod event bus during setup; until it runs, the holders above have no
     * registered component to return.
     */
    public static void register(IEventBus bus) {
        REGISTRAR.register(bus);
    }
}
