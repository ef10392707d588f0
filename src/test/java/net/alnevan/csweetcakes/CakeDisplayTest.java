/*
 * Drives the cake display through real player actions. use() puts a stack in the main hand,
 * optionally crouches, uses it on the top face of POS and returns what is left in the hand. Most
 * checks read the block state's HAS_CAKE, CAKE_TYPE and LOCKED, the CakeDisplayBE, or the last
 * action-bar message. A key is bound to its owner by a crouching use in the air. After that the
 * metal lock yields only to that owner's key or shears. Other tests cover breaking, the unlock
 * countdown across save and reload, client sync, tooltips and the models the renderer draws.
 */
package net.alnevan.csweetcakes;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.block.custom.entity.CakeDisplay.CakeDisplayBE;
import net.alnevan.csweetcakes.block.custom.entity.CakeDisplay.CakeDisplayBlock;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.Cake.CakeType;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;
import net.alnevan.csweetcakes.item.custom.CakeItem;
import net.alnevan.csweetcakes.item.custom.KeyItem;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The cake display: cakes in and out, the metal lock, keys, shears, breaking, tooltip, renderer and saving. */
class CakeDisplayTest extends GameTestBase {
    /**
     * Every helper uses and reads back this one position.
     */
    static final BlockPos POS = new BlockPos(0, 0, 0);
    /**
     * The seventh field, chocolate, gives CakeType.CHOCOLATE; the first, vanilla, picks the
     * frosting model; strawberry is the topping.
     */
    static final CakeData CAKE = new CakeData("vanilla", "strawberry", "none", List.of(), false, false, "chocolate", false, "drip");

    /**
     * The shift state is global, so it is reset after each test to keep the tooltip test from
     * leaking into others.
     */
    @AfterEach
    void noShift() { Screen.setShiftDown(false); }

    static ItemStack cake(CakeData data) {
        ItemStack stack = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
        stack.set(ModComps.CAKE_DATA.get(), data);
        return stack;
    }

    /** Uses the stack on the display as the player does; returns what is left in the hand. */
    ItemStack use(ServerPlayer who, ItemStack stack, boolean crouch) {
        who.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Crouching is held only for this one use.
        who.setShiftKeyDown(crouch);
        who.gameMode.useOn(POS, Direction.UP);
        who.setShiftKeyDown(false);
        return who.getMainHandItem();
    }

    void placeDisplay(ItemStack stack) { use(player, stack, false); }
    static ItemStack display() { return new ItemStack(ModBlocks.CAKE_DISPLAY.get()); }
    static ItemStack lock() { return new ItemStack(ModItems.METAL_LOCK.get()); }

    BlockState state() { return level.getBlockState(POS); }
    CakeDisplayBE be() { return (CakeDisplayBE) level.getBlockEntity(POS); }
    boolean locked() { return state().getValue(CakeDisplayBlock.LOCKED); }
    /**
     * Text of the latest action-bar message sent to that player.
     */
    String lastBar(ServerPlayer who) { return who.actionBar().getLast().getString(); }

    ItemStack key(ServerPlayer owner) {
        ItemStack key = new ItemStack(ModItems.KEY.get());
        owner.setItemInHand(InteractionHand.MAIN_HAND, key);
        // Only a crouching use in the air binds the key, as the uncrouched use at 789 shows.
        owner.setShiftKeyDown(true);
        owner.gameMode.useItem(owner, level, key, InteractionHand.MAIN_HAND);
        owner.setShiftKeyDown(false);
        return key;
    }

    /** A display holding CAKE, locked by the player. */
    void lockedCakeDisplay() {
        placeDisplay(display());
        use(player, cake(CAKE), false);
        use(player, lock(), false);
    }

    /**
     * One server tick per step; 20 ticks make a second.
     */
    void ticks(int n) { for (int i = 0; i < n; i++) server.tick(); }

    @Test
    void cakeGoesInAndPlacedStackHoldsCake() {
        placeDisplay(display());
        assertTrue(use(player, cake(CAKE), false).isEmpty());
        assertTrue(state().getValue(CakeDisplayBlock.HAS_CAKE));
        assertEquals(CakeType.CHOCOLATE, state().getValue(CakeDisplayBlock.CAKE_TYPE));
        assertEquals(CAKE, be().getCakeData());

        // In a fresh world, a display item that carries CAKE_DATA places with the cake already
        // inside.
        level = server.newWorld();
        ItemStack display = display();
        display.set(ModComps.CAKE_DATA.get(), CAKE);
        placeDisplay(display);
        assertEquals(CakeType.CHOCOLATE, state().getValue(CakeDisplayBlock.CAKE_TYPE));
        assertEquals(CAKE, be().getCakeData());
    }

    @Test
    void plainUseShowsNameCrouchTakesCakeLockedRefuses() {
        placeDisplay(display());
        use(player, cake(CAKE), false);
        // A plain empty-handed use shows the cake's name in gold.
        use(player, ItemStack.EMPTY, false);
        Component bar = player.actionBar().getLast();
        assertEquals(CakeItem.getCakeName(CAKE), bar.getString());
        assertEquals(ChatFormatting.GOLD, bar.getStyle().getColor());

        // Crouching with an empty hand moves the cake into the first inventory slot.
        use(player, ItemStack.EMPTY, true);
        assertFalse(state().getValue(CakeDisplayBlock.HAS_CAKE));
        assertEquals(CAKE, player.getInventory().items.getFirst().get(ModComps.CAKE_DATA.get()));

        use(player, player.getInventory().items.getFirst(), false);
        use(player, lock(), false);
        use(player, ItemStack.EMPTY, true);
        assertEquals("This display is locked!", lastBar(player));
        assertTrue(state().getValue(CakeDisplayBlock.HAS_CAKE));
    }

    @Test
    void metalLockLocksOnce() {
        placeDisplay(display());
        assertTrue(use(player, lock(), false).isEmpty());
        assertTrue(locked());
        assertEquals(player.getUUID().toString(), be().getLockerUUID());
        assertEquals("Display locked.", lastBar(player));
        assertTrue(player.getAdvancements().completed().contains(ResourceLocation.fromNamespaceAndPath("csweetcakes", "display_locked")));

        // In creative the stack is not used up, so only the message shows the refusal.
        player.setGameMode(GameType.CREATIVE);
        assertFalse(use(player, lock(), false).isEmpty());
        assertEquals("Display is already locked!", lastBar(player));
    }

    @Test
    void ownersKeyUnlocksForTenSecondsOthersAreRefused() {
        ItemStack key = key(player);
        assertEquals("UUID set!", lastBar(player));
        assertEquals(player.getUUID(), ((KeyItem) key.getItem()).getUUID(key));
        ServerPlayer other = server.logIn("Other");
        ItemStack otherKey = new ItemStack(ModItems.KEY.get());
        other.setItemInHand(InteractionHand.MAIN_HAND, otherKey);
        other.gameMode.useItem(other, level, otherKey, InteractionHand.MAIN_HAND);
        // Used without crouching, the key stays unbound and no message is sent.
        assertEquals(new UUID(0, 0), ((KeyItem) otherKey.getItem()).getUUID(otherKey));
        assertTrue(other.actionBar().isEmpty());

        placeDisplay(display());
        use(player, key, false);
        assertEquals("This display is not locked.", lastBar(player));
        use(player, lock(), false);
        use(other, key(other), false);
        assertEquals("Wrong key!", lastBar(other));
        assertTrue(locked());

        // Ten seconds is 200 ticks: the display stays open after 199 and locks again on the 200th.
        use(player, key, false);
        assertEquals("Display unlocked for 10 seconds.", lastBar(player));
        assertFalse(locked());
        ticks(199);
        assertFalse(locked());
        ticks(1);
        assertTrue(locked());
        ticks(20);
        // The relock plays the ender chest close sound exactly once, even 20 ticks later.
        assertEquals(1, level.sounds.stream().filter(s -> s.sound() == SoundEvents.ENDER_CHEST_CLOSE).count());
    }

    @Test
    void ownersShearsRemoveLock() {
        lockedCakeDisplay();
        ServerPlayer other = server.logIn("Other");
        use(other, new ItemStack(Items.SHEARS), false);
        assertEquals("You do not own this.", lastBar(other));
        assertTrue(locked());
        // Only the locker's shears work, and each removal costs them 20 durability.
        assertEquals(20, use(player, new ItemStack(Items.SHEARS), false).getDamageValue());
        assertFalse(locked());
    }

    @Test
    void lockedDisplayCannotBeMinedUnlockedDropsCake() {
        lockedCakeDisplay();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        // While locked, even a pickaxe makes no mining progress.
        assertEquals(0f, state().getDestroyProgress(player, level, POS));
        assertFalse(player.gameMode.destroyBlock(POS));
        use(player, new ItemStack(Items.SHEARS), false);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_PICKAXE));
        assertTrue(player.gameMode.destroyBlock(POS));
        assertTrue(state().isAir());
        List<ItemStack> drops = level.drops().stream().map(ItemEntity::getItem).toList();
        // Once unlocked, the broken display drops the cake with its data intact.
        assertTrue(drops.stream().anyMatch(s -> s.is(ModBlocks.DECORATABLE_CAKE_BI.get()) && CAKE.equals(s.get(ModComps.CAKE_DATA.get()))));
    }

    @Test
    void keyTooltipNamesOwnerWithShift() {
        ItemStack key = key(player);
        ItemStack stranger = key.copy();
        ((KeyItem) stranger.getItem()).setUUID(stranger, UUID.randomUUID());
        assertEquals("Hold SHIFT for technical details", tooltip(key).getLast());
        Screen.setShiftDown(true);
        // The owner's name is that of the base test player.
        assertEquals("Owner: Tester", tooltip(key).getLast());
        assertEquals("Owner: Unknown", tooltip(stranger).getLast());
    }

    List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void rendererDrawsPlateLockAndCakeLayers() {
        placeDisplay(display());
        assertEquals(List.of("csweetcakes:block/cake_display"), models());
        use(player, cake(CAKE), false);
        use(player, lock(), false);
        // Locked, the lock model takes the plate's place, followed by the base, the drip frosting
        // in vanilla and the strawberry topping.
        assertEquals(List.of("csweetcakes:block/cake_display_lock", "csweetcakes:block/cakes/chocolate_cake",
                "csweetcakes:block/cakes/frostingstyles/drip/vanilla/slice0", "csweetcakes:block/cakes/toppings/strawberry/strawberry"), models());
    }

    List<String> models() { RenderLog.blockEntityAt(POS); return RenderLog.names("model"); }

    @Test
    void cakeOwnerAndCountdownSurviveReloadAndReachClient() {
        lockedCakeDisplay();
        use(player, key(player), false);
        // Fifty ticks pass before the reload and 149 after, 199 in all, so the countdown must
        // survive saving to relock on tick 200.
        ticks(50);
        level = server.saveAndReload(level);
        assertEquals(CAKE, be().getCakeData());
        assertEquals(player.getUUID().toString(), be().getLockerUUID());
        // The client's block entity must also receive the cake and the locker.
        CakeDisplayBE client = (CakeDisplayBE) Minecraft.getInstance().level.getBlockEntity(POS);
        assertEquals(CAKE, client.getCakeData());
        assertEquals(player.getUUID().toString(), client.getLockerUUID());
        ticks(149);
        assertFalse(locked());
        ticks(1);
        assertTrue(locked());
    }

    @Test
    void cakeTypeTablesOnUseAndPlacement() {
        placeDisplay(display());
        // The mixed-case Red_Velvet still gives RED_VELVET.
        CakeData red = new CakeData("none", "none", "none", List.of(), false, false, "Red_Velvet", false, "drip");
        use(player, cake(red), false);
        assertEquals(CakeType.RED_VELVET, state().getValue(CakeDisplayBlock.CAKE_TYPE));
        // A second cake is refused while one is shown. The player sees the current cake's name and
        // the data stays unchanged.
        assertFalse(use(player, cake(CAKE), false).isEmpty());
        assertEquals(CakeItem.getCakeName(red), lastBar(player));
        assertEquals(red, be().getCakeData());

        level = server.newWorld();
        ItemStack display = display();
        // An unknown cake type gives NONE, yet the display still counts as holding a cake.
        display.set(ModComps.CAKE_DATA.get(), new CakeData("none", "none", "none", List.of(), false, false, "lemon", false, "drip"));
        placeDisplay(display);
        assertEquals(CakeType.NONE, state().getValue(CakeDisplayBlock.CAKE_TYPE));
        assertTrue(state().getValue(CakeDisplayBlock.HAS_CAKE));
    }

    @Test
    void creativeKeepsLockAndShearsAndGetsNoCakeOnBreaking() {
        player.setGameMode(GameType.CREATIVE);
        placeDisplay(display());
        use(player, cake(CAKE), false);
        // In creative the lock is not used up and the shears take no damage, though the lock comes
        // off.
        assertFalse(use(player, lock(), false).isEmpty());
        assertEquals(0, use(player, new ItemStack(Items.SHEARS), false).getDamageValue());
        assertFalse(locked());
        assertTrue(player.gameMode.destroyBlock(POS));
        // Breaking in creative drops nothing, not even the cake.
        assertTrue(level.drops().isEmpty());
    }

    @Test
    void rendererSkipsAbsentAndUnregisteredLayers() {
        ItemStack display = display();
        // The frosting is none and the cherry topping has no model, so only the plate and the
        // red_velvet base are drawn.
        display.set(ModComps.CAKE_DATA.get(), new CakeData("none", "cherry", "none", List.of(), false, false, "red_velvet", false, "drip"));
        placeDisplay(display);
        assertEquals(List.of("csweetcakes:block/cake_display", "csweetcakes:block/cakes/red_velvet"), models());
    }
}
