/*
 * Builds cakes at P by using cake items on it through helpers imported from DecoratedCakeTest, and
 * reads the result through the stacked block entity and the block state properties. The tests
 * cover the three-tier limit and the refusals on a candled or bitten cake. They also cover the
 * potion config applied at stacking time, eating from the top tier down, the candle on the top
 * tier, the shapes per tier and bite, and what breaking drops.
 */
package net.alnevan.csweetcakes;

import static net.alnevan.csweetcakes.DecoratedCakeTest.*;
import static net.alnevan.csweetcakes.block.custom.entity.StackedCake.StackedDecoratedCakeBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.block.custom.entity.Cake.DecoratedCakeBE;
import net.alnevan.csweetcakes.block.custom.entity.StackedCake.StackedDecoratedCakeBE;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.ModComps;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

/** The stacked cake made by using cake items on a cake, then eaten, candled, broken and shaped. */
class StackedCakeTest extends GameTestBase {
    /**
     * A carries no effect, B poison for 200 ticks at amplifier 1, and C poison for 100 ticks at
     * amplifier 0, so the player's effects show which tier was eaten.
     */
    static final CakeData A = cake("none", "none", "none", false, "chocolate"),
            B = cake("vanilla", "none", "none", false, "none", new MobEffectInstance(MobEffects.POISON, 200, 1)),
            C = cake("none", "apple", "none", false, "red_velvet", new MobEffectInstance(MobEffects.POISON, 100));

    StackedDecoratedCakeBE be() { return (StackedDecoratedCakeBE) level.getBlockEntity(P); }
    BlockState state() { return level.getBlockState(P); }
    /**
     * Reads all three tier slots and trims them to the stack height, so a two-tier stack yields
     * two entries; the cast fails once P no longer holds a stacked cake.
     */
    List<CakeData> tiers() { return List.of(be().getCakeData(0), be().getCakeData(1), be().getCakeData(2)).subList(0, be().getStackHeight()); }

    void stack(CakeData... tiers) { for (CakeData d : tiers) use(player, P, cakeItem(d)); }
    void eat(int slices) {
        for (int i = 0; i < slices; i++) {
            // Setting the food level to 0 before each use keeps the player hungry, so every
            // empty-hand use can take a bite.
            player.getFoodData().setFoodLevel(0);
            use(player, P, ItemStack.EMPTY);
        }
    }

    @Test
    void cakesStackUpToThreeTiers() {
        use(player, P, cakeItem(A));
        assertTrue(use(player, P, cakeItem(B)).isEmpty());
        assertSame(ModBlocks.STACKED_DECORATABLE_CAKE.get(), state().getBlock());
        assertEquals(List.of(A, B), tiers());
        // The fourth cake, A, finds three tiers already, so the tiers stay A, B, C.
        stack(C, A);
        assertEquals(List.of(A, B, C), tiers());
    }

    @Test
    void noStackingOnACandledOrBittenCake() {
        use(player, P, cakeItem(A));
        use(player, P, new ItemStack(Items.CANDLE));
        use(player, P, cakeItem(B)); // falls through to the empty-hand use: the candle comes off
        assertSame(ModBlocks.DECORATABLE_CAKE.get(), state().getBlock());
        eat(1);
        // With a full player the bite count staying at 1 shows the cake item neither stacked nor
        // led to another bite.
        player.getFoodData().setFoodLevel(20);
        use(player, P, cakeItem(B));
        assertEquals(1, state().getValue(BITES));
        assertSame(ModBlocks.DECORATABLE_CAKE.get(), state().getBlock());

        BlockPos q = new BlockPos(1, 0, 0); // a candled stack takes no tier either: its candle comes off
        use(player, q, cakeItem(A));
        use(player, q, cakeItem(B));
        use(player, q, new ItemStack(Items.CANDLE));
        use(player, q, cakeItem(C));
        assertEquals(2, ((StackedDecoratedCakeBE) level.getBlockEntity(q)).getStackHeight());
        // One candle came off the cake at P and one off the stack at q.
        assertEquals(List.of(Items.CANDLE, Items.CANDLE), drops(level));
    }

    @Test
    void thirdTierLosesEffectsWhenPotionsDisabled() {
        stack(A, B);
        // The config is reloaded between tiers, so only C, stacked afterwards, loses its effects.
        setConfig(ModConfig.Type.SERVER, "disabled_potions", true);
        stack(C);
        assertEquals(new CakeData("none", "apple", "none", List.of(), false, false, "red_velvet", false, "drip"), tiers().get(2));
    }

    @Test
    void eatingGoesTierByTier() {
        stack(A, B, C);
        // The top tier is eaten first, so one bite gives only C's poison. Seven bites in all (1 +
        // 6) finish C, leaving bites 0 and two tiers; seven more reduce the stack to a plain cake
        // holding A, and seven more leave air.
        eat(1);
        assertEquals(List.of(new MobEffectInstance(MobEffects.POISON, 100)), List.copyOf(player.getActiveEffects()));
        eat(6);
        assertEquals(List.of(0, 2), List.of(state().getValue(BITES), be().getStackHeight()));
        eat(7);
        assertEquals(A, ((DecoratedCakeBE) level.getBlockEntity(P)).getCakeData());
        eat(7);
        assertTrue(state().isAir());
    }

    @Test
    void candleOnTopTier() {
        stack(A, B);
        assertTrue(use(player, P, new ItemStack(Items.CANDLE)).isEmpty() && state().getValue(HAS_CANDLE));
        assertEquals(List.of("none", "candle"), List.of(tiers().get(0).candleType(), tiers().get(1).candleType()));
        assertEquals(1, use(player, P, new ItemStack(Items.FLINT_AND_STEEL)).getDamageValue());
        assertTrue(state().getValue(LIT) && tiers().get(1).lit());
        server.tickClient();
        assertTrue(level.clientMirror().particles.stream().anyMatch(x -> x.type() == ParticleTypes.SMALL_FLAME));

        // A bite puts the candle out; a fire charge relights it and is used up.
        eat(1);
        assertFalse(state().getValue(LIT) || tiers().get(1).lit());
        assertTrue(use(player, P, new ItemStack(Items.FIRE_CHARGE)).isEmpty());
        assertTrue(state().getValue(LIT));
        eat(2);
        assertEquals(List.of(false, false, 0), List.of(state().getValue(LIT), state().getValue(HAS_CANDLE), state().getValue(BITES)));
        assertEquals(List.of(Items.CANDLE), drops(level));
    }

    @Test
    void shapesFollowTiersAndBites() {
        stack(A, B);
        // The outline's top box ends at 15/16 for two tiers and at 21/16 for three, 6/16 higher,
        // while the collision shape stays capped at one block.
        assertEquals(15 / 16.0, top(state().getShape(level, P)).maxY(), 1e-9);
        stack(C);
        assertEquals(21 / 16.0, top(state().getShape(level, P)).maxY(), 1e-9);
        assertEquals(1.0, top(state().getCollisionShape(level, P)).maxY(), 1e-9);
        eat(1);
        // After one bite on the top tier, its box starts at (3 + 10/7)/16, about 0.277, while the
        // tier below, ending at 15/16, keeps its edge at 2/16.
        assertEquals((3 + 10 / 7.0) / 16, top(state().getShape(level, P)).minX(), 1e-9);
        assertEquals(2 / 16.0, state().getShape(level, P).toAabbs().stream().filter(b -> b.maxY() == 15 / 16.0).findFirst().orElseThrow().minX(), 1e-9);
    }

    static AABB top(VoxelShape shape) {
        // Picks the box that reaches highest; an empty shape throws.
        return shape.toAabbs().stream().max((a, b) -> Double.compare(a.maxY(), b.maxY())).orElseThrow();
    }

    @Test
    void breakingDropsEachWholeTier() {
        stack(A, B, C);
        eat(1);
        // After one bite on C, breaking drops only the two whole tiers, A and B.
        player.gameMode.destroyBlock(P);
        assertTrue(state().isAir());
        assertEquals(List.of(A, B), level.drops().stream().map(e -> e.getItem().get(ModComps.CAKE_DATA)).toList());
        player.setGameMode(GameType.CREATIVE);
        stack(A, B);
        player.gameMode.destroyBlock(P);
        assertEquals(2, level.drops().size());
    }
}
