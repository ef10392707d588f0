/*
 * Registers the mod's block entity types, each binding a block entity constructor to exactly one
 * block from ModBlocks. Every type is built inside a supplier, so ModBlocks entries are only
 * resolved when the block entity registry fires, which happens after blocks exist. build(null)
 * passes no data-fixer type. The display type uses the id "cake_plate" even though its block is
 * "cake_display".
 */
package net.alnevan.csweetcakes.block.custom.entity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.alnevan.csweetcakes.SweetCakes;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.block.custom.entity.Cake.DecoratedCakeBE;
import net.alnevan.csweetcakes.block.custom.entity.CakeDecorator.CakeDecoratorBE;
import net.alnevan.csweetcakes.block.custom.entity.CakeDisplay.CakeDisplayBE;
import net.alnevan.csweetcakes.block.custom.entity.CakeOven.CakeOvenBE;
import net.alnevan.csweetcakes.block.custom.entity.StackedCake.StackedDecoratedCakeBE;

public class ModBlockEntities {
    /**
     * Deferred register keyed to the built-in block entity type registry under the mod id.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, SweetCakes.MOD_ID);

    public static final Supplier<BlockEntityType<CakeOvenBE>> CAKE_OVEN = BLOCK_ENTITIES.register("cake_oven", () ->
            BlockEntityType.Builder.of(CakeOvenBE::new,
                    ModBlocks.CAKE_OVEN.get()).build(null));

    public static final Supplier<BlockEntityType<CakeDecoratorBE>> CAKE_DECORATOR = BLOCK_ENTITIES.register("cake_decorator", () ->
            BlockEntityType.Builder.of(CakeDecoratorBE::new,
                    ModBlocks.CAKE_DECORATOR.get()).build(null));

    /**
     * A block entity is only created for blocks listed in its builder, so the stacked cake needs
     * its own type below.
     */
    public static final Supplier<BlockEntityType<DecoratedCakeBE>> CAKE_BE = BLOCK_ENTITIES.register("cake_be", () ->
            BlockEntityType.Builder.of(DecoratedCakeBE::new,
                    ModBlocks.DECORATABLE_CAKE.get()).build(null));

    public static final Supplier<BlockEntityType<StackedDecoratedCakeBE>> STACKED_CAKE_BE = BLOCK_ENTITIES.register("stacked_decorated_cake_be", () ->
            BlockEntityType.Builder.of(StackedDecoratedCakeBE::new,
                    ModBlocks.STACKED_DECORATABLE_CAKE.get()).build(null));

    /**
     * Saved block entities are matched by this id, so renaming "cake_plate" would detach displays
     * already placed in worlds.
     */
    public static final Supplier<BlockEntityType<CakeDisplayBE>> CAKE_DISPLAY = BLOCK_ENTITIES.register("cake_plate", () ->
            BlockEntityType.Builder.of(CakeDisplayBE::new,
                    ModBlocks.CAKE_DISPLAY.get()).build(null));

    /**
     * Attaches this register to the mod bus; the mod constructor calls it after the block
     * register.
     */
    public static void register(IEventBus eventBus){
        BLOCK_ENTITIES.register(eventBus);
    }
}
