/*
 * Declares the mod's items in a deferred register under "csweetcakes". Each field is a holder
 * whose supplier builds the item only when registration runs after register(eventBus). Several
 * items start with a CAKE_DECORATION component of byte 1 as their default. The three batters share
 * one food profile. The orchid, strawberry seeds and blueberry are block-placing items tied to
 * ModBlocks holders, which their suppliers read at creation time.
 */
package net.alnevan.csweetcakes.item;

import java.util.UUID;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.food.Foods;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemNameBlockItem;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.custom.KeyItem;
import net.alnevan.csweetcakes.item.custom.PipingBagItem;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("csweetcakes");

    /**
     * FoodProperties.Builder turns nutrition and the saturation modifier into saturation as
     * nutrition × modifier × 2, giving 2 × 0.2 × 2 = 0.8 here; the two batters below use the same
     * values.
     */
    public static final DeferredItem<Item> CAKE_BATTER = ITEMS.register("cake_batter",
            () -> new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.2f).build())));

    public static final DeferredItem<Item> CHOCOLATE_CAKE_BATTER = ITEMS.register("chocolate_cake_batter",
            () -> new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.2f).build())));

    public static final DeferredItem<Item> RED_VELVET_CAKE_BATTER = ITEMS.register("red_velvet_cake_batter",
            () -> new Item(new Item.Properties().food(new FoodProperties.Builder().nutrition(2).saturationModifier(0.2f).build())));

    /**
     * A bag starts with FROSTING_DATA "none" and cannot stack, so each bag holds exactly one
     * frosting value of its own; the creative tab fills copies by overwriting that component.
     */
    public static final DeferredItem<Item> PIPING_BAG = ITEMS.register("piping_bag",
            () -> new PipingBagItem(new Item.Properties().component(ModComps.FROSTING_DATA,"none").component(ModComps.CAKE_DECORATION, (byte) 1).stacksTo(1)));

    public static final DeferredItem<Item> METAL_LOCK = ITEMS.register("metal_lock",
            () -> new Item(new Item.Properties().stacksTo(1)));

    /**
     * Keys do not stack and start with a UUID_DATA component holding a UUID converted to a string.
     */
    public static final DeferredItem<Item> KEY = ITEMS.register("key",
            () -> new KeyItem(new Item.Properties().stacksTo(1).component(ModComps.UUID_DATA,new UUID(0L, 0L).toString())));

    /**
     * An ItemNameBlockItem places the VANILLA_CROP block while the item keeps its own
     * "vanilla_orchid" name instead of the block's.
     */
    public static final DeferredItem<Item> VANILLA_ORCHID = ITEMS.register("vanilla_orchid",
            () -> new ItemNameBlockItem(ModBlocks.VANILLA_CROP.get(), new Item.Properties().component(ModComps.CAKE_DECORATION, (byte) 1)));

    public static final DeferredItem<Item> CHOCOLATE_BAR = ITEMS.register("chocolate_bar",
            () -> new Item(new Item.Properties().component(ModComps.CAKE_DECORATION, (byte) 1)));
    /**
     * Reuses the vanilla sweet berry food values, and blueberry below does the same.
     */
    public static final DeferredItem<Item> STRAWBERRY = ITEMS.register("strawberry",
            () -> new Item(new Item.Properties().food(Foods.SWEET_BERRIES).component(ModComps.CAKE_DECORATION, (byte) 1)));
    /**
     * Places STRAWBERRY_CROP, in the same way that the blueberry places BLUEBERRY_BUSH.
     */
    public static final DeferredItem<Item> STRAWBERRY_SEEDS = ITEMS.register("strawberry_seeds",
            () -> new ItemNameBlockItem(ModBlocks.STRAWBERRY_CROP.get(), new Item.Properties().component(ModComps.CAKE_DECORATION, (byte) 1)));
    public static final DeferredItem<Item> SPRINKLES = ITEMS.register("sprinkles",
            () -> new Item(new Item.Properties().component(ModComps.CAKE_DECORATION, (byte) 1)));
    public static final DeferredItem<Item> BLUEBERRY = ITEMS.register("blueberry",
            () -> new ItemNameBlockItem(ModBlocks.BLUEBERRY_BUSH.get(),new Item.Properties().food(Foods.SWEET_BERRIES).component(ModComps.CAKE_DECORATION, (byte) 1)));

    // Caramel buckets leave an empty bucket behind when used in crafting

    public static final DeferredItem<Item> CARAMEL_BUCKET_UNSMELTED = ITEMS.register("caramel_bucket_unsmelted",
            () -> new Item(new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1)));

    /**
     * Like the unsmelted bucket, this one stacks to 1 and leaves a bucket behind when used as a
     * crafting ingredient.
     */
    public static final DeferredItem<Item> CARAMEL_BUCKET = ITEMS.register("caramel_bucket",
            () -> new Item(new Item.Properties().craftRemainder(Items.BUCKET).stacksTo(1)));



    /**
     * Attaches the register to the mod event bus; none of the suppliers above run until this has
     * happened.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
