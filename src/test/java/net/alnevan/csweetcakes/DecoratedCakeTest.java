/*
 * Places decoratable cakes through a player, then eats, candles, lights, breaks, renders and
 * reloads them. It checks block properties, the block entity's CakeData, food, health, effects,
 * sounds, drops and advancements. cake() builds data whose candle flag follows the candle name and
 * whose poison flag follows whether any effects are given, and cakeItem() wraps that data so use()
 * can place it. Using any stack on an existing cake applies it to that cake. Tests that eat call
 * eater() first, and setConfig changes apply to the actions after them in the same test.
 */
package net.alnevan.csweetcakes;

import static net.alnevan.csweetcakes.block.custom.entity.Cake.DecoratedCakeBlock.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.*;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.block.custom.entity.Cake.DecoratedCakeBE;
import net.alnevan.csweetcakes.block.custom.entity.StackedCake.StackedDecoratedCakeBE;
import net.alnevan.csweetcakes.data.Cake.*;
import net.alnevan.csweetcakes.data.ModComps;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.*;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;

/** The decoratable cake placed, eaten, candled, broken, drawn and saved through player actions. */
class DecoratedCakeTest extends GameTestBase {
    /**
     * Single-cake tests work at the origin; stacking and second cakes use the block east of it.
     */
    static final BlockPos P = new BlockPos(0, 0, 0);
    /**
     * All-none data with no candle, effects or poison, in drip style.
     */
    static final CakeData PLAIN = cake("none", "none", "none", false, "none");

    static CakeData cake(String icing, String topping, String candle, boolean lit, String type, MobEffectInstance... effects) {
        // For example, cake("vanilla", "none", "red", true, "chocolate") sets the fifth argument
        // true because a candle is named, and leaves the poison flag false because no effects are
        // given. The style is always drip.
        return new CakeData(icing, topping, candle, List.of(effects), !candle.equals("none"), lit, type, effects.length > 0, "drip");
    }

    static ItemStack cakeItem(CakeData data) {
        ItemStack stack = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
        stack.set(ModComps.CAKE_DATA.get(), data);
        return stack;
    }

    /** The player uses the stack on the block at pos (a cake item on air places the cake there). */
    static ItemStack use(ServerPlayer p, BlockPos pos, ItemStack held) {
        p.setItemInHand(InteractionHand.MAIN_HAND, held);
        p.gameMode.useOn(pos, Direction.UP);
        // The held stack is returned so callers can read what the use consumed, such as count or
        // durability.
        return held;
    }

    static List<Item> drops(Level level) { return level.drops().stream().map(e -> e.getItem().getItem()).toList(); }

    /** A hungry player with no advancements yet. */
    void eater() {
        // A fresh random name gives a new player, so advancements and sounds from earlier players
        // do not show up. The field is replaced, so later helpers read this player.
        player = server.logIn("Eater" + UUID.randomUUID());
        player.getFoodData().setFoodLevel(0);
    }

    CakeData data() { return ((DecoratedCakeBE) level.getBlockEntity(P)).getCakeData(); }
    BlockState state() { return level.getBlockState(P); }
    /**
     * The order is cake type, candle present, lit.
     */
    List<Object> props() { return List.of(state().getValue(CAKE_TYPE), state().getValue(HAS_CANDLE), state().getValue(LIT)); }
    List<String> done() { return player.getAdvancements().completed().stream().map(ResourceLocation::toString).toList(); }
    List<SoundEvent> heard() { return player.playerSounds().stream().map(s -> s.sound()).toList(); }

    @Test
    void placingCopiesTheItemsCake() {
        CakeData d = cake("vanilla", "strawberry", "red", true, "chocolate", new MobEffectInstance(MobEffects.POISON, 100));
        use(player, P, cakeItem(d));
        // The block entity's data equals the item's data field for field, effects included.
        assertEquals(d, data());
        assertEquals(List.of(CakeType.CHOCOLATE, true, true), props());
    }

    @Test
    void placedCakeTypeAndDisabledPotions() {
        BlockPos q = new BlockPos(1, 0, 0);
        use(player, q, cakeItem(cake("none", "none", "none", false, "red_velvet")));
        assertEquals(CakeType.RED_VELVET, level.getBlockState(q).getValue(CAKE_TYPE));
        setConfig(ModConfig.Type.SERVER, "disabled_potions", true);
        use(player, P, cakeItem(cake("vanilla", "none", "red", true, "vanilla", new MobEffectInstance(MobEffects.POISON, 100))));
        // With potions disabled, placing keeps the name strings but clears the effects, poison and
        // both candle flags. The "vanilla" type string shows on the block as CakeType.NONE.
        assertEquals(new CakeData("vanilla", "none", "red", List.of(), false, false, "vanilla", false, "drip"), data());
        assertEquals(List.of(CakeType.NONE, false, false), props());
    }

    @Test
    void eatingTakesSevenSlices() {
        eater();
        use(player, P, cakeItem(PLAIN));
        for (int i = 1; i <= 7; i++) {
            // Each empty-hand use by a hungry player eats one slice; BITES counts up to 6 and the
            // seventh slice removes the block.
            use(player, P, ItemStack.EMPTY);
            if (i < 7) assertEquals(i, state().getValue(BITES));
        }
        assertTrue(state().isAir());
        // Seven slices raise food from 0 to 14, two per slice.
        assertEquals(14, player.getFoodData().getFoodLevel());
        assertEquals(7, player.stat(Stats.EAT_CAKE_SLICE));
        // One eating sound per slice, then a burp after the last.
        List<SoundEvent> sounds = new ArrayList<>(Collections.nCopies(7, SoundEvents.GENERIC_EAT));
        sounds.add(SoundEvents.PLAYER_BURP);
        assertEquals(sounds, heard());
        assertEquals(List.of("csweetcakes:boring_person"), done());
    }

    @Test
    void eatingAppliesEffectsUnlessDisabledOrFull() {
        eater();
        // Instant Damage at amplifier 1, Instant Health at 0 and a 100-tick poison.
        use(player, P, cakeItem(cake("vanilla", "none", "none", false, "none", new MobEffectInstance(MobEffects.HARM, 1, 1),
                new MobEffectInstance(MobEffects.HEAL, 1, 0), new MobEffectInstance(MobEffects.POISON, 100))));
        use(player, P, ItemStack.EMPTY);
        assertEquals(12f, player.getHealth()); // 20 - 12 + 4
        // Instant effects apply at once and leave nothing active; only the poison remains,
        // unchanged.
        assertEquals(List.of(new MobEffectInstance(MobEffects.POISON, 100)), List.copyOf(player.getActiveEffects()));
        assertEquals(List.of("csweetcakes:flavor_town", "csweetcakes:cake_poisoned"), done());

        eater();
        setConfig(ModConfig.Type.SERVER, "disabled_potions", true);
        setConfig(ModConfig.Type.CLIENT, "play_eating_sound", false);
        // A new player eats the second slice with potions disabled and the eating sound off: no
        // health change, only the flavour advancement, and nothing heard.
        use(player, P, ItemStack.EMPTY);
        assertEquals(20f, player.getHealth());
        assertEquals(List.of("csweetcakes:flavor_town"), done());
        assertEquals(List.of(), heard());
        assertEquals(2, state().getValue(BITES));

        player.getFoodData().setFoodLevel(20);
        // A full player cannot eat, so BITES stays at 2.
        use(player, P, ItemStack.EMPTY);
        assertEquals(2, state().getValue(BITES));

        player.getFoodData().setFoodLevel(0); // a cake entity without data is eaten with no effects
        ((DecoratedCakeBE) level.getBlockEntity(P)).setCakeData(null);
        use(player, P, ItemStack.EMPTY);
        // The slice is still taken, so BITES goes from 2 to 3.
        assertEquals(3, state().getValue(BITES));
    }

    @Test
    void candleGoesOnLightsGoesOutComesOff() {
        player.getFoodData().setFoodLevel(0); // hungry, yet no slice is eaten below
        use(player, P, cakeItem(PLAIN));
        // One of the two candles is used, and the returned stack shows what is left.
        assertEquals(1, use(player, P, new ItemStack(Items.RED_CANDLE, 2)).getCount());
        assertEquals(cake("none", "none", "red", false, "none"), data());
        // Lighting costs one point of flint-and-steel durability and sets both the block's LIT and
        // the data's lit flag.
        assertEquals(1, use(player, P, new ItemStack(Items.FLINT_AND_STEEL)).getDamageValue());
        assertTrue(state().getValue(LIT) && data().lit());
        // Flame particles are checked on the client mirror after a client tick, while the smoke
        // and sound below are checked on the server level.
        server.tickClient();
        assertTrue(level.clientMirror().particles.stream().anyMatch(x -> x.type() == ParticleTypes.SMALL_FLAME));

        // Although the player is hungry, an empty hand on a lit candle only puts it out; the next
        // empty-hand use takes the candle off, still without eating.
        use(player, P, ItemStack.EMPTY);
        assertFalse(state().getValue(LIT) || data().lit());
        assertTrue(level.particles.stream().anyMatch(x -> x.type() == ParticleTypes.SMOKE));
        assertTrue(level.sounds.stream().anyMatch(s -> s.sound() == SoundEvents.CANDLE_EXTINGUISH));
        use(player, P, ItemStack.EMPTY);
        assertEquals(List.of(false, 0), List.of(state().getValue(HAS_CANDLE), state().getValue(BITES)));
        // The removed candle drops as its coloured item, and the data returns to PLAIN.
        assertEquals(List.of(Items.RED_CANDLE), drops(level));
        assertEquals(PLAIN, data());
    }

    @Test
    void candleRules() {
        use(player, P, cakeItem(PLAIN));
        use(player, P, new ItemStack(Items.CANDLE));
        // An uncoloured candle is stored as "plain".
        assertEquals("plain", data().candleType());
        // A fire charge also lights the candle and is used up.
        assertTrue(use(player, P, new ItemStack(Items.FIRE_CHARGE)).isEmpty());
        assertTrue(state().getValue(LIT));
        use(player, P, ItemStack.EMPTY);
        use(player, P, ItemStack.EMPTY);
        assertEquals(List.of(Items.CANDLE), drops(level));

        eater();
        use(player, P, ItemStack.EMPTY);
        // Once a slice is gone, a candle cannot be added: the stack keeps its one candle and
        // HAS_CANDLE stays false.
        assertEquals(1, use(player, P, new ItemStack(Items.CANDLE)).getCount());
        assertFalse(state().getValue(HAS_CANDLE));
    }

    @Test
    void breakingDropsAnUnbittenCakeAndItsCandle() {
        use(player, P, cakeItem(cake("vanilla", "none", "red", true, "chocolate")));
        player.gameMode.destroyBlock(P);
        assertTrue(state().isAir());
        // Breaking an unbitten cake drops the candle first, then the cake item, whose data has the
        // candle cleared but keeps frosting and type.
        assertEquals(List.of(Items.RED_CANDLE, ModBlocks.DECORATABLE_CAKE_BI.get()), drops(level));
        assertEquals(cake("vanilla", "none", "none", false, "chocolate"), level.drops().get(1).getItem().get(ModComps.CAKE_DATA));
        // Cleared so the later emptiness check sees only the next breaks.
        level.entities.clear();
        eater();
        use(player, P, cakeItem(PLAIN));
        use(player, P, ItemStack.EMPTY);
        // A bitten cake broken in survival drops nothing, and neither does a whole cake broken in
        // creative; the single check below covers both.
        player.gameMode.destroyBlock(P);
        player.setGameMode(GameType.CREATIVE);
        use(player, P, cakeItem(PLAIN));
        player.gameMode.destroyBlock(P);
        assertTrue(state().isAir() && level.drops().isEmpty());
    }

    @Test
    void renderersDrawEachLayer() {
        use(player, P, cakeItem(cake("vanilla", "strawberry", "red", false, "chocolate")));
        // Layers are drawn in the order base, frosting, topping, candle; models() strips the
        // common path prefix.
        assertEquals(List.of("chocolate_cake", "frostingstyles/drip/vanilla/slice0", "toppings/strawberry/strawberry",
                "candled/candle_colors/red_plain_cake"), models(P));
        eater();
        // The first empty-hand use takes the unlit candle off and the second eats a slice, so each
        // layer switches to its slice1 model and the candle layer goes away.
        use(player, P, ItemStack.EMPTY);
        use(player, P, ItemStack.EMPTY);
        assertEquals(List.of("chocolate_cake_slice1", "frostingstyles/drip/vanilla/slice1", "toppings/strawberry/strawberry_slice1"), models(P));

        BlockPos q = new BlockPos(1, 0, 0);
        // Using a cake item on an existing cake stacks the second cake onto it; the candle then
        // goes on the top cake.
        use(player, q, cakeItem(cake("none", "apple", "none", false, "none")));
        use(player, q, cakeItem(cake("chocolate", "none", "none", false, "red_velvet")));
        use(player, q, new ItemStack(Items.CANDLE));
        // The lower cake's layers come first, then the upper cake's, then the candle.
        assertEquals(List.of("plain_cake", "toppings/apple/apple", "red_velvet", "frostingstyles/drip/chocolate/slice0",
                "candled/candle_colors/plain_plain_cake"), models(q));
        use(player, q, ItemStack.EMPTY);
        use(player, q, ItemStack.EMPTY);
        // Only the top cake's layers turn to slice1; the lower cake is unchanged.
        assertEquals(List.of("plain_cake", "toppings/apple/apple", "red_velvet_slice1", "frostingstyles/drip/chocolate/slice1"), models(q));
    }

    static List<String> models(BlockPos pos) {
        // Only model draws logged for the block entity at pos are kept, in draw order.
        return RenderLog.blockEntityAt(pos).stream().filter(d -> d.kind().equals("model")).map(d -> d.what().replace("csweetcakes:block/cakes/", "")).toList();
    }

    @Test
    void cakesKeepTheirDataOverSaveAndOnTheClient() {
        CakeData d = cake("vanilla", "apple", "red", true, "chocolate", new MobEffectInstance(MobEffects.POISON, 100, 1));
        BlockPos q = new BlockPos(1, 0, 0);
        use(player, P, cakeItem(d));
        use(player, q, cakeItem(PLAIN));
        use(player, q, cakeItem(d));
        // level is replaced by the reloaded one, so the checks below read saved data.
        level = server.saveAndReload(level);
        Level client = Minecraft.getInstance().level;
        for (Level l : List.of(level, client)) {
            assertEquals(d, ((DecoratedCakeBE) l.getBlockEntity(P)).getCakeData());
            StackedDecoratedCakeBE s = (StackedDecoratedCakeBE) l.getBlockEntity(q);
            // On both the server and the client, the stacked entity reports height 2, with the
            // lower cake at index 0 and the upper cake at index 1.
            assertEquals(List.of(2, PLAIN, d), List.of(s.getStackHeight(), s.getCakeData(0), s.getCakeData(1)));
        }
    }
}
