/*
 * Drives the cake oven only through player and menu actions and server ticks, then checks block
 * state, menu, screen draws, sounds, particles and stacks. Each test first calls placeAndOpen, so
 * put() and the slot clicks act on the oven's own menu. In that menu slot 0 takes batter, slot 1
 * fuel and slot 2 holds the result. Sounds and particles collected by the level are cleared by
 * hand once checked, so each bake is judged on its own.
 */
package net.alnevan.csweetcakes;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.block.custom.entity.CakeOven.CakeOvenBE;
import net.alnevan.csweetcakes.block.custom.entity.CakeOven.CakeOvenBlock;
import net.alnevan.csweetcakes.client.screen.CakeOvenScreen;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;
import net.alnevan.csweetcakes.menu.CakeOvenMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** The cake oven: placing, opening, baking with its signals and screen, breaking, saving, and the client copy. */
class CakeOvenTest extends GameTestBase {
    /**
     * The expected dust sits at x 0.5, y 0.5, z 2.0, the centre of this block's north face, which
     * is the side the placed oven faces.
     */
    private static final BlockPos POS = new BlockPos(0, 0, 2);

    /** Places the oven in front of the player (who looks south) and opens it. */
    private void placeAndOpen() {
        // Yaw 0 faces south, so the placed oven turns north toward the player, as the first test
        // asserts.
        player.setYRot(0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.CAKE_OVEN.get()));
        // The first use, holding the oven, places it; the second, with an empty hand, opens its
        // menu.
        player.gameMode.useOn(POS, Direction.UP);
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.gameMode.useOn(POS, Direction.UP);
    }

    private void put(int slot, ItemLike item) {
        // The carried stack is replaced rather than added to, so anything still carried is
        // overwritten before the click drops it into the slot.
        player.containerMenu.setCarried(new ItemStack(item));
        player.containerMenu.click(slot, player);
    }

    private void ticks(int n) {
        // Only the server world advances here; the client copy is ticked separately with
        // tickClient.
        for (int i = 0; i < n; i++) server.tick();
    }

    private BlockState state() { return level.getBlockState(POS); }

    @Test
    void placesOpensBakesEachBatterAndDropsItsContents() {
        placeAndOpen();
        assertEquals(Direction.NORTH, state().getValue(CakeOvenBlock.FACING));
        assertInstanceOf(CakeOvenMenu.class, player.containerMenu);
        assertInstanceOf(CakeOvenMenu.class, player.clientPlayer().containerMenu);
        assertInstanceOf(CakeOvenScreen.class, Minecraft.getInstance().screen);
        assertFalse(state().getValue(CakeOvenBlock.LIT));
        assertEquals(0, state().getLightEmission());
        // An unlit, empty oven must blit only the background texture, with no flame or arrow.
        RenderLog.screen(0, 0);
        assertEquals(List.of("csweetcakes:textures/gui/cake_oven.png"), RenderLog.names("blit"));
        assertTrue(RenderLog.names("text").contains("Cake Oven"));

        put(1, Items.COAL);
        ItemLike[] batters = {ModItems.CAKE_BATTER.get(), ModItems.CHOCOLATE_CAKE_BATTER.get(), ModItems.RED_VELVET_CAKE_BATTER.get()};
        String[] types = {"none", "chocolate", "red_velvet"};
        // Green dust of scale 1 at the oven's front face with zero speed; three identical
        // particles are expected per finished bake.
        Level.Particle dust = new Level.Particle(new DustParticleOptions(new Vector3f(0, 1, 0), 1), 0.5, 0.5, 2.0, 1, 0, 0, 0, 0);
        for (int i = 0; i < 3; i++) {
            put(0, batters[i]);
            ticks(50);
            assertTrue(state().getValue(CakeOvenBlock.LIT));
            assertEquals(13, state().getLightEmission());
            if (i == 0) { // lit for 50 of the coal's 1600 ticks, baked 50 of 100
                RenderLog.screen(0, 0);
                List<int[]> blits = RenderLog.of("blit").stream().map(RenderLog.Draw::args).toList();
                // The background's position depends on the screen size, so the flame and arrow
                // blits are checked relative to the first blit's x and y.
                int x = blits.get(0)[0], y = blits.get(0)[1];
                assertArrayEquals(new int[] {x, y, 0, 0, 176, 166}, blits.get(0));
                assertArrayEquals(new int[] {x + 56, y + 36, 176, 0, 14, 14}, blits.get(1));
                assertArrayEquals(new int[] {x + 79, y + 34, 176, 14, 12, 16}, blits.get(2));
            }
            // At 99 ticks nothing is finished: no sound, no particles and an empty output slot.
            // The 100th tick completes the bake.
            ticks(49);
            assertTrue(level.sounds.isEmpty() && level.particles.isEmpty() && player.containerMenu.getSlot(2).getItem().isEmpty());
            server.tick();
            assertEquals(List.of(new Level.Sound(null, POS, SoundEvents.NOTE_BLOCK_BELL.value(), SoundSource.BLOCKS, 1, 1)), level.sounds);
            assertEquals(Collections.nCopies(3, dust), level.particles);
            // Cleared so the next batter's ring and particles are counted from zero.
            level.sounds.clear();
            level.particles.clear();
            // Clicking the output with nothing carried picks the cake up; the carried stack is
            // then emptied so the next put starts clean.
            player.containerMenu.click(2, player);
            ItemStack cake = player.containerMenu.getCarried();
            player.containerMenu.setCarried(ItemStack.EMPTY);
            assertEquals(ModBlocks.DECORATABLE_CAKE_BI.get(), cake.getItem());
            // The cake's type string follows the batter: plain batter gives "none".
            assertEquals(types[i], cake.get(ModComps.CAKE_DATA).cakeType());
        }
        server.tick(); // the coal still burns with nothing to bake
        assertTrue(state().getValue(CakeOvenBlock.LIT));
        ticks(1399);
        assertFalse(state().getValue(CakeOvenBlock.LIT));
        assertEquals(0, state().getLightEmission());

        // Batter and fuel go back in, then the oven is broken in creative. Its contents still drop
        // in slot order, but the oven block itself does not.
        put(0, ModItems.CAKE_BATTER.get());
        put(1, Items.COAL);
        player.setGameMode(GameType.CREATIVE);
        player.gameMode.destroyBlock(POS);
        assertEquals(List.of(ModItems.CAKE_BATTER.get(), Items.COAL), level.drops().stream().map(e -> e.getItem().getItem()).toList());
    }

    @Test
    void contentsAndProgressSurviveReloadAndReachTheClientCopy() {
        placeAndOpen();
        put(0, ModItems.CHOCOLATE_CAKE_BATTER.get());
        put(1, Items.COAL);
        ticks(40);
        player.closeContainer();
        ServerLevel reloaded = server.saveAndReload(level);
        CakeOvenBE oven = (CakeOvenBE) reloaded.getBlockEntity(POS);
        CakeOvenBE copy = (CakeOvenBE) reloaded.clientMirror().getBlockEntity(POS);
        assertEquals(ModItems.CHOCOLATE_CAKE_BATTER.get(), oven.getItem(0).getItem());
        // Comparing the saved tags of the server entity and its client copy checks that the whole
        // state reached the client, not just slot 0.
        assertEquals(oven.saveWithoutMetadata(reloaded.registryAccess()), copy.saveWithoutMetadata(reloaded.registryAccess()));
        assertEquals(ModItems.CHOCOLATE_CAKE_BATTER.get(), copy.getItem(0).getItem());
        ticks(59); // the 40 baked ticks and the burning coal were kept: the cake comes on the 100th
        assertTrue(oven.getItem(2).isEmpty());
        server.tick();
        assertEquals("chocolate", oven.getItem(2).get(ModComps.CAKE_DATA).cakeType());
    }

    @Test
    void onlyAFinishedBakeOnTheServerRings() {
        placeAndOpen();
        put(0, ModItems.CAKE_BATTER.get());
        put(1, Items.COAL);
        ticks(40);
        CakeOvenBE copy = (CakeOvenBE) level.clientMirror().getBlockEntity(POS);
        for (int i = 0; i < 100; i++) server.tickClient(); // the client copy (batter and coal's burn, sent when LIT changed) never bakes
        assertTrue(copy.getItem(2).isEmpty());
        assertTrue(level.clientMirror().sounds.isEmpty());
        player.containerMenu.click(0, player); // taken out mid-bake: progress falls to zero with no recipe
        ticks(1);
        // No ring and no particles follow, so taking the batter out never counts as a finished
        // bake.
        assertTrue(level.sounds.isEmpty() && level.particles.isEmpty());
    }
}
