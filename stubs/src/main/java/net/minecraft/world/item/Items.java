// Stand-in for Minecraft's Items: the vanilla items the mod names or its features need, registered by id.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Blocks;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item CAKE = register("cake", new BlockItem(Blocks.CAKE, new Item.Properties()));
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)));
    /**
     * No food properties here, so using it passes, unlike Minecraft's apple, which can be eaten.
     */
    public static final Item APPLE = register("apple", new Item(new Item.Properties()));
    public static final Item SWEET_BERRIES = register("sweet_berries", new ItemNameBlockItem(Blocks.SWEET_BERRY_BUSH, new Item.Properties()));
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", new Item(new Item.Properties().durability(64)));
    public static final Item FIRE_CHARGE = register("fire_charge", new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().stacksTo(1)));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item POTION = register("potion", new Item(new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)));
    public static final Item EMERALD = register("emerald", new Item(new Item.Properties()));
    public static final Item COAL = register("coal", new Item(new Item.Properties()));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item SUGAR = register("sugar", new Item(new Item.Properties()));
    public static final Item EGG = register("egg", new Item(new Item.Properties()));
    /**
     * No durability here, unlike Minecraft's iron pickaxe, which wears out after 250 uses.
     */
    public static final Item IRON_PICKAXE = register("iron_pickaxe", new Item(new Item.Properties()));
    public static final Item CANDLE = candle("candle");

    static {
        BuiltInRegistries.ITEM.addToTag(ItemTags.PICKAXES, IRON_PICKAXE);
        for (String color : "white orange magenta light_blue yellow lime pink gray light_gray cyan purple blue brown green black".split(" ")) candle(color + "_candle");
    }

    public static final Item RED_CANDLE = candle("red_candle");

    private static Item candle(String name) {
        Item item = register(name, new Item(new Item.Properties()));
        BuiltInRegistries.ITEM.addToTag(ItemTags.CANDLES, item);
        return item;
    }

    private static Item register(String name, Item item) { return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item); }
}
