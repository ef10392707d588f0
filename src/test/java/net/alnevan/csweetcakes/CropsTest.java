/*
 * Plants, grows, harvests and breaks crops, bushes and mod blocks at one position, using only a
 * player's actions and server ticks. use() puts a single item in the main hand and uses it on the
 * top face, and breakWith() breaks the block with a chosen tool. drops() gathers item entities
 * into a sorted map of item path to total count, then clears the entities so each map holds only
 * the newest drops. growCrop() expects exactly one age step per server tick.
 */
package net.alnevan.csweetcakes;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;
import java.util.TreeMap;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SweetBerryBushBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** Crops, plants and block drops: planting, growing, harvesting and breaking through a player. */
class CropsTest extends GameTestBase {
    private static final BlockPos POS = new BlockPos(2, 0, 0);

    /** The player uses the item (one of it) on POS from above; returns the state there. */
    private BlockState use(ItemLike item) {
        // Items.AIR stands for an empty hand; the stack holds one item, so a successful planting
        // leaves the hand empty.
        player.setItemInHand(InteractionHand.MAIN_HAND, item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item));
        player.gameMode.useOn(POS, Direction.UP);
        return level.getBlockState(POS);
    }

    /** Breaks POS with the given main-hand item and returns the drops by item id, then clears them. */
    private Map<String, Integer> breakWith(ItemLike tool) {
        player.setItemInHand(InteractionHand.MAIN_HAND, tool == Items.AIR ? ItemStack.EMPTY : new ItemStack(tool));
        // destroyBlock must report success and leave air, otherwise the drops read below would not
        // come from this break.
        assertTrue(player.gameMode.destroyBlock(POS));
        assertTrue(level.getBlockState(POS).isAir());
        return drops();
    }

    private Map<String, Integer> drops() {
        Map<String, Integer> out = new TreeMap<>();
        for (ItemEntity e : level.drops())
            out.merge(BuiltInRegistries.ITEM.getKey(e.getItem().getItem()).getPath(), e.getItem().getCount(), Integer::sum);
        // Clearing here keeps drops from earlier breaks out of later maps.
        level.entities.clear();
        return out;
    }

    /** Ticks until the crop at POS is ripe, checking one stage a tick. */
    private void growCrop(Block crop) {
        for (int age = 1; age <= 7; age++) {
            server.tick();
            // The whole state is compared, so growth must change nothing but the age.
            assertEquals(crop.defaultBlockState().setValue(CropBlock.AGE, age), level.getBlockState(POS));
        }
    }

    @Test
    void vanillaOrchidGrowsAndDropsOneMoreWhenRipe() {
        assertEquals(ModBlocks.VANILLA_CROP.get().defaultBlockState(), use(ModItems.VANILLA_ORCHID.get()));
        assertTrue(player.getMainHandItem().isEmpty());
        // An unripe orchid crop gives back just the one item.
        assertEquals(Map.of("vanilla_orchid", 1), breakWith(Items.AIR));
        use(ModItems.VANILLA_ORCHID.get());
        growCrop(ModBlocks.VANILLA_CROP.get());
        // At age 7 the crop gives one more.
        assertEquals(Map.of("vanilla_orchid", 2), breakWith(Items.AIR));
    }

    @Test
    void strawberrySeedsGrowAndRipeCropDropsStrawberriesAndSeeds() {
        assertEquals(ModBlocks.STRAWBERRY_CROP.get().defaultBlockState(), use(ModItems.STRAWBERRY_SEEDS.get()));
        growCrop(ModBlocks.STRAWBERRY_CROP.get());
        assertEquals(Map.of("strawberry", 1, "strawberry_seeds", 1), breakWith(Items.AIR));
    }

    @Test
    void ripeBlueberryBushGivesBlueberriesToAnEmptyHand() {
        assertEquals(ModBlocks.BLUEBERRY_BUSH.get().defaultBlockState(), use(ModItems.BLUEBERRY.get()));
        // Four ticks ripen the bush to age 3.
        for (int i = 0; i < 4; i++) server.tick();
        assertEquals(3, level.getBlockState(POS).getValue(SweetBerryBushBlock.AGE));
        // Picking with an empty hand sets the bush back to age 1 and drops blueberries. The count
        // can vary, so only a floor of 2 is checked.
        assertEquals(1, use(Items.AIR).getValue(SweetBerryBushBlock.AGE));
        Map<String, Integer> got = drops();
        assertEquals(1, got.size());
        assertTrue(got.getOrDefault("blueberry", 0) >= 2, got::toString);
    }

    @Test
    void wildPlantsDropThemselvesAndGiveWayToPlacedBlocks() {
        for (Block plant : new Block[] {ModBlocks.WILD_VANILLA_PLANT.get(), ModBlocks.WILD_STRAWBERRY_PLANT.get()}) {
            // A wild plant is placed by using its own block item, and breaking it by hand returns
            // that same item.
            assertSame(plant, use(plant).getBlock());
            assertEquals(Map.of(BuiltInRegistries.BLOCK.getKey(plant).getPath(), 1), breakWith(Items.AIR));
            use(plant);
            // An oven placed where the plant stands replaces the plant instead of going on top of
            // it, so the block above stays air.
            assertSame(ModBlocks.CAKE_OVEN.get(), use(ModBlocks.CAKE_OVEN.get()).getBlock());
            assertTrue(level.getBlockState(POS.above()).isAir());
            // Removed so the next plant in the loop starts on an empty spot.
            level.removeBlock(POS, false);
        }
    }

    @Test
    void workBlocksDropThemselvesOnlyToAPickaxe() {
        for (Block block : new Block[] {ModBlocks.CAKE_OVEN.get(), ModBlocks.CAKE_DISPLAY.get(), ModBlocks.CAKE_DECORATOR.get()}) {
            assertSame(block, use(block).getBlock());
            // With an iron pickaxe each block drops itself.
            assertEquals(Map.of(BuiltInRegistries.BLOCK.getKey(block).getPath(), 1), breakWith(Items.IRON_PICKAXE));
            use(block);
            // By hand it drops nothing at all.
            assertEquals(Map.of(), breakWith(Items.AIR));
        }
    }

    @Test
    void unripePlantsGiveOnlyTheirBaseDrop() {
        use(ModItems.STRAWBERRY_SEEDS.get());
        // One tick leaves the crop unripe, so only the seed comes back.
        server.tick();
        assertEquals(Map.of("strawberry_seeds", 1), breakWith(Items.AIR));
        use(ModItems.BLUEBERRY.get());
        server.tick();
        // An empty hand on a young bush leaves its age at 1 and drops nothing.
        assertEquals(1, use(Items.AIR).getValue(SweetBerryBushBlock.AGE));
        assertEquals(Map.of(), drops());
    }
}
