/*
 * Declares the mod's blocks as suppliers in one deferred block register, so the block objects are
 * only built when that registry fires after register(eventBus) has attached it. Cake-related
 * machines and the wild plants go through registerBlock, which also adds a same-named plain
 * BlockItem to ModItems.ITEMS. The crops, the bush and both cake blocks use BLOCKS.register
 * directly and get no automatic item; the single decoratable cake instead gets a CakeItem carrying
 * default CakeData. The oven glows at level 13 while its LIT state is true and 0 otherwise.
 */
package net.alnevan.csweetcakes.block;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.alnevan.csweetcakes.SweetCakes;
import net.alnevan.csweetcakes.block.custom.BlueberryBush;
import net.alnevan.csweetcakes.block.custom.StrawberryCrop;
import net.alnevan.csweetcakes.block.custom.VanillaCrop;
import net.alnevan.csweetcakes.block.custom.WildStrawberryPlant;
import net.alnevan.csweetcakes.block.custom.WildVanillaPlant;
import net.alnevan.csweetcakes.block.custom.entity.Cake.DecoratedCakeBlock;
import net.alnevan.csweetcakes.block.custom.entity.CakeDecorator.CakeDecoratorBlock;
import net.alnevan.csweetcakes.block.custom.entity.CakeDisplay.CakeDisplayBlock;
import net.alnevan.csweetcakes.block.custom.entity.CakeOven.CakeOvenBlock;
import net.alnevan.csweetcakes.block.custom.entity.StackedCake.StackedDecoratedCakeBlock;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;
import net.alnevan.csweetcakes.item.custom.CakeItem;

public class ModBlocks extends Block{

    public ModBlocks(Properties properties) {
        super(properties);
    }

    /**
     * Must stay above every field that registers a block, because static initialisers run top to
     * bottom and a later declaration would still be null when registerBlock uses it.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(SweetCakes.MOD_ID);

    /**
     * Registers the block, then the matching item under the same name, and returns the block
     * holder so callers can reach the block and its states later.
     */
    private static <T extends Block> DeferredBlock<T> registerBlock(String name, Supplier<T> block){
        DeferredBlock<T> toReturn = BLOCKS.register(name, block);
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> void registerBlockItem(String name, DeferredBlock<T> block){
        // block.get() sits inside the item supplier, so the block is only looked up when the item
        // registry is built; calling it eagerly here would fail because blocks are not yet
        // registered.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }
    
    // Cake Blocks

    public static final DeferredBlock<Block> CAKE_OVEN = registerBlock("cake_oven",
            () -> new CakeOvenBlock(BlockBehaviour.Properties.of().sound(SoundType.STONE).mapColor(MapColor.NETHER).lightLevel(state -> state.getValue(CakeOvenBlock.LIT) ? 13 : 0).requiresCorrectToolForDrops().strength(1.5f, 6f)));

    /**
     * noOcclusion keeps the glass display from hiding the faces of blocks behind or beside it.
     */
    public static final DeferredBlock<Block> CAKE_DISPLAY = registerBlock("cake_display",
            () -> new CakeDisplayBlock(BlockBehaviour.Properties.of().sound(SoundType.GLASS).mapColor(MapColor.NETHER).requiresCorrectToolForDrops().strength(1.0f, 3.0f).noOcclusion()));

    /**
     * offsetType XZ shifts the model sideways by an amount derived from the block position, as
     * with grass, and pushReaction DESTROY makes pistons break the plant instead of moving it.
     */
    public static final DeferredBlock<Block> WILD_VANILLA_PLANT = registerBlock("vanilla_plant_wild",
            () -> new WildVanillaPlant(BlockBehaviour.Properties.of()
                    .replaceable() // Can be replaced when placing other blocks
                    .noCollission() // Makes it non-solid so you can walk through it
                    .instabreak() // Ensures it breaks instantly
                    .noOcclusion() // Does not hide neighbouring faces
                    .hasPostProcess((state, level, pos) -> true)
                    .sound(SoundType.GRASS)
                    .offsetType(BlockBehaviour.OffsetType.XZ)
                    .ignitedByLava()
                    .pushReaction(PushReaction.DESTROY)
                    .mapColor(MapColor.COLOR_YELLOW)));

    /**
     * Uses the same property chain as the wild vanilla plant, including the yellow map colour;
     * only the block class differs.
     */
    public static final DeferredBlock<Block> WILD_STRAWBERRY_PLANT = registerBlock("strawberry_plant_wild",
            () -> new WildStrawberryPlant(BlockBehaviour.Properties.of()
                    .replaceable() // Can be replaced when placing other blocks
                    .noCollission() // Makes it non-solid so you can walk through it
                    .instabreak() // Ensures it breaks instantly
                    .noOcclusion() // Does not hide neighbouring faces
                    .hasPostProcess((state, level, pos) -> true)
                    .sound(SoundType.GRASS)
                    .offsetType(BlockBehaviour.OffsetType.XZ)
                    .ignitedByLava()
                    .pushReaction(PushReaction.DESTROY)
                    .mapColor(MapColor.COLOR_YELLOW)));

    /**
     * noOcclusion is set because the decorator does not fill a full cube, so neighbouring faces
     * stay visible.
     */
    public static final DeferredBlock<Block> CAKE_DECORATOR = registerBlock("cake_decorator",
            () -> new CakeDecoratorBlock(BlockBehaviour.Properties.of().noOcclusion().sound(SoundType.STONE).requiresCorrectToolForDrops().strength(1.5f, 6f)));

    // Plant blocks

    public static final DeferredBlock<Block> BLUEBERRY_BUSH = BLOCKS.register("blueberry_bush",
            () -> new BlueberryBush(BlockBehaviour.Properties.ofFullCopy(Blocks.SWEET_BERRY_BUSH)));

    /**
     * Registered without registerBlock, so no block item exists for the crop itself; randomTicks
     * turns on the random ticks that crop blocks use to advance their growth.
     */
    public static final DeferredBlock<Block> VANILLA_CROP = BLOCKS.register("vanilla_crop",
            () -> new VanillaCrop(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT)
                    .noCollission()
                    .randomTicks()
                    .instabreak()
                    .sound(SoundType.CROP)
                    .pushReaction(PushReaction.DESTROY)));

    /**
     * Same settings as the vanilla crop, so both crops tick, break and sound alike.
     */
    public static final DeferredBlock<Block> STRAWBERRY_CROP = BLOCKS.register("strawberry_crop",
            () -> new StrawberryCrop(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.PLANT)
                    .noCollission()
                    .randomTicks()
                    .instabreak()
                    .sound(SoundType.CROP)
                    .pushReaction(PushReaction.DESTROY)));

    // Decorated cake blocks

    public static final DeferredBlock<DecoratedCakeBlock> DECORATABLE_CAKE = BLOCKS.register("decoratable_cake",
            () -> new DecoratedCakeBlock(BlockBehaviour.Properties.of()
                    .sound(SoundType.WOOL)
                    .lightLevel(state -> state.getValue(DecoratedCakeBlock.LIT) ? 3 : 0)
                    .forceSolidOn()
                    .strength(0.5F)
                    .pushReaction(PushReaction.DESTROY)));

    /**
     * Uses the id "decoratable_cake" in the item registry, pairing with the block of that id.
     * Stacks are limited to one, and every new cake item starts from this default CakeData; both
     * .get() calls run inside the supplier, so the block and the data component must be registered
     * before items are built.
     */
    public static final DeferredItem<CakeItem> DECORATABLE_CAKE_BI = ModItems.ITEMS.register("decoratable_cake",
            () -> new CakeItem(DECORATABLE_CAKE.get(), new Item.Properties()
                    .stacksTo(1)
                    .component(ModComps.CAKE_DATA.get(), new CakeData("none", "none", "none", List.of(), false, false, "none", false, "little"))));

    /**
     * Unlike the single cake, this block has no light-level function and no item registered here.
     */
    public static final DeferredBlock<Block> STACKED_DECORATABLE_CAKE = BLOCKS.register("stacked_decoratable_cake",
            () -> new StackedDecoratedCakeBlock(BlockBehaviour.Properties.of()
                    .sound(SoundType.WOOL)
                    .forceSolidOn()
                    .strength(0.5F)
                    .pushReaction(PushReaction.DESTROY)));

    /**
     * Attaches the block register to the mod bus; it is called from the mod constructor.
     */
    public static void register(IEventBus eventBus){
        BLOCKS.register(eventBus);
    }
}
