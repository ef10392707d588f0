/*
 * Drives a cake decorator through a server player and the shared level, server and client mirror.
 * open() places the block and opens its menu with an empty-handed use. put() and accepts() move
 * stacks with simulated clicks, and result() reads CakeData from result slot 4. Each test builds
 * its inputs in slots 0 to 3, then checks the preview, what taking it consumes and awards, the
 * selected style's round trip over SelectStylePayload, or what RenderLog recorded from the screen
 * and block entity renderer.
 */
package net.alnevan.csweetcakes;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.block.custom.entity.CakeDecorator.CakeDecoratorBE;
import net.alnevan.csweetcakes.block.custom.entity.CakeDecorator.CakeDecoratorBlock;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;
import net.alnevan.csweetcakes.menu.CakeDecoratorMenu;
import net.alnevan.csweetcakes.network.SelectStylePayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** The cake decorator: its slots, preview, taking the result, style buttons, screen and renderer. */
class CakeDecoratorTest extends GameTestBase {
    /**
     * Every helper places, opens and reads back the decorator at this one position.
     */
    private static final BlockPos POS = new BlockPos(1, 0, 0);
    /**
     * Prefix of every cake model name the screen and renderer draw.
     */
    private static final String M = "csweetcakes:block/cakes/";
    /**
     * Set by open(); the helpers read it, so each test must open the decorator first.
     */
    private CakeDecoratorMenu menu;
    /**
     * Screen origin of the centred 176x166 GUI, used to aim clicks and check draw positions. With
     * a screen width of 320, left is (320 - 176) / 2 = 72.
     */
    private int left, top;

    /** Places a decorator at POS and opens it by an empty-handed use. */
    private CakeDecoratorMenu open() {
        // A block is placed only when none is there, so a second open() keeps the existing block
        // entity and its contents.
        if (!level.getBlockState(POS).is(ModBlocks.CAKE_DECORATOR.get()))
            level.setBlock(POS, ModBlocks.CAKE_DECORATOR.get().defaultBlockState(), 3);
        // An empty hand makes the use reach the block's empty-handed use and open the menu.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        player.gameMode.useOn(POS, Direction.UP);
        left = (Minecraft.getInstance().screen.width - 176) / 2;
        top = (Minecraft.getInstance().screen.height - 166) / 2;
        // This is the server's menu; clientMenu() reads the client's copy.
        return menu = (CakeDecoratorMenu) player.containerMenu;
    }

    /** Opens the decorator with a plain cake, sprinkles and a chocolate piping bag in it. */
    private void openDecorated() {
        open();
        put(0, cake());
        put(1, st(ModItems.SPRINKLES.get()));
        put(2, bag("chocolate"));
    }

    /** Clicks the stack into a menu slot; true when the slot took it. */
    private boolean put(int slot, ItemStack stack) {
        menu.setCarried(stack);
        // A click with a carried stack puts it into the slot. If the slot refuses it, the stack
        // stays carried.
        menu.click(slot, player);
        boolean took = menu.getCarried().isEmpty();
        // Clearing the carried stack keeps a refused stack from leaking into the next click.
        menu.setCarried(ItemStack.EMPTY);
        return took;
    }

    /** Puts the stack in and takes it back out. */
    private boolean accepts(int slot, ItemStack stack) {
        boolean took = put(slot, stack);
        // A second click with nothing carried picks the stack back up, leaving the slot empty for
        // the next check.
        if (took) menu.click(slot, player);
        menu.setCarried(ItemStack.EMPTY);
        return took;
    }

    /**
     * The client's copy of the menu, used to check that values were synced.
     */
    private static CakeDecoratorMenu clientMenu() { return (CakeDecoratorMenu) Minecraft.getInstance().player.containerMenu; }
    private static ItemStack st(ItemLike item) { return new ItemStack(item); }
    private ItemStack slot(int i) { return menu.getSlot(i).getItem(); }
    private CakeData result() { return slot(4).get(ModComps.CAKE_DATA.get()); }

    private boolean awarded(String id) {
        return player.getAdvancements().completed().contains(ResourceLocation.fromNamespaceAndPath("csweetcakes", id));
    }

    /**
     * With no effects the cake carries no CakeData at all. With effects it gets a fixed data set
     * whose style is little.
     */
    private static ItemStack cake(MobEffectInstance... effects) {
        ItemStack cake = st(ModBlocks.DECORATABLE_CAKE_BI.get());
        if (effects.length > 0) cake.set(ModComps.CAKE_DATA.get(), new CakeData("vanilla", "apple", "none", List.of(effects), false, false, "chocolate", false, "little"));
        return cake;
    }

    private static ItemStack bag(String frosting) {
        ItemStack bag = st(ModItems.PIPING_BAG.get());
        bag.set(ModComps.FROSTING_DATA.get(), frosting);
        return bag;
    }

    /**
     * A Poison base potion plus any extra custom effects.
     */
    private static ItemStack potion(MobEffectInstance... extra) {
        ItemStack potion = st(Items.POTION);
        potion.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.of(Potions.POISON), List.of(extra)));
        return potion;
    }

    @Test
    void slotsTakeOnlyTheirItems() {
        open();
        assertTrue(accepts(0, cake()));
        // Only the decoratable cake goes in slot 0; the plain vanilla cake is refused.
        assertFalse(accepts(0, st(Items.CAKE)));
        for (ItemStack t : List.of(st(ModItems.CHOCOLATE_BAR.get()), st(Items.SWEET_BERRIES), st(Items.APPLE),
                st(ModItems.BLUEBERRY.get()), st(ModItems.SPRINKLES.get()), st(ModItems.STRAWBERRY.get()), st(Items.SHEARS)))
            assertTrue(accepts(1, t), t.toString());
        assertFalse(accepts(1, st(Items.EMERALD)));
        assertTrue(accepts(2, bag("none")));
        assertFalse(accepts(2, st(ModItems.SPRINKLES.get())));
        assertTrue(accepts(3, potion()));
        // Slot 3 takes milk as well as potions.
        assertTrue(accepts(3, st(Items.MILK_BUCKET)));
        assertFalse(accepts(3, st(Items.APPLE)));
        // The result slot refuses anything placed in it.
        assertFalse(accepts(4, cake()));
        // The config is changed while the menu is open, and the potion slot refuses from then on.
        setConfig(ModConfig.Type.SERVER, "disabled_potions", true);
        assertFalse(accepts(3, potion()));
    }

    @Test
    void previewMergesInputsIntoTheCake() {
        open();
        // The cake already carries Poison at amplifier 1 and Instant Health at amplifier 0.
        put(0, cake(new MobEffectInstance(MobEffects.POISON, 100, 1), new MobEffectInstance(MobEffects.HEAL, 1, 0)));
        put(1, st(ModItems.SPRINKLES.get()));
        put(2, bag("chocolate"));
        put(3, potion(new MobEffectInstance(MobEffects.HEAL, 1, 3)));
        // The chocolate bag replaces vanilla in the first field, and sprinkles replace apple. The
        // potion's Instant Health at amplifier 3 takes the place of the cake's amplifier 0 while
        // Poison stays. The Poison base sets the poison flag to true. The style is drip, not the
        // cake's own little.
        assertEquals(new CakeData("chocolate", "sprinkle", "none",
                List.of(new MobEffectInstance(MobEffects.POISON, 100, 1), new MobEffectInstance(MobEffects.HEAL, 1, 3)),
                false, false, "chocolate", true, "drip"), result());
    }

    @Test
    void previewRules() {
        open();
        MobEffectInstance poison = new MobEffectInstance(MobEffects.POISON, 100, 1);
        put(0, cake(poison));
        // The style comes from the decorator's selection, drip by default, not from the cake's
        // stored little.
        assertEquals(new CakeData("vanilla", "apple", "none", List.of(poison), false, false, "chocolate", false, "drip"), result(), "empty slots keep the cake's");
        // Milk clears both the effects and the poison flag.
        put(3, st(Items.MILK_BUCKET));
        assertEquals(List.of(), result().effects());
        assertFalse(result().poison());
        put(3, potion());
        put(1, st(Items.SHEARS));
        assertEquals("none", result().topping1(), "shears take the topping off");
        // Picking the cake back out of slot 0 empties the preview.
        menu.click(0, player);
        assertTrue(slot(4).isEmpty(), "no cake, no result");
        setConfig(ModConfig.Type.SERVER, "disabled_potions", true);
        // The cake goes back in with the potions disabled. Its own stored Poison effect is
        // stripped too, not only the potion's.
        menu.click(0, player);
        assertEquals(List.of(), result().effects());
        assertFalse(result().poison());
    }

    @Test
    void takingTheResultUsesEachInputOnce() {
        // A freshly logged-in player starts with no advancements, placed next to POS so the menu
        // stays in reach.
        player = server.logIn("Decorator");
        player.setPos(0.5, 0, 0.5);
        open();
        put(0, cake());
        put(1, st(Items.SHEARS));
        put(2, bag("matcha"));
        put(3, st(Items.MILK_BUCKET));
        assertFalse(awarded("use_decorator"));
        menu.click(4, player);
        assertTrue(menu.getCarried().is(ModBlocks.DECORATABLE_CAKE_BI.get()));
        assertTrue(slot(0).isEmpty());
        // One take costs the shears 30 durability.
        assertEquals(30, slot(1).getDamageValue());
        // The bag is kept but emptied to frosting none.
        assertEquals("none", slot(2).get(ModComps.FROSTING_DATA.get()));
        assertTrue(slot(3).is(Items.BUCKET));
        assertTrue(awarded("use_decorator") && awarded("teeny_grassy") && awarded("poison_remove"));
        // Two apples carrying Poison potion contents. Slot 3 accepts them, so it judges the stack
        // by its contents, not its item.
        ItemStack potions = new ItemStack(Items.APPLE, 2);
        potions.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.POISON));
        put(0, cake());
        put(1, new ItemStack(ModItems.SPRINKLES.get(), 3));
        put(3, potions);
        menu.click(4, player);
        // Stacked inputs lose one item per take: sprinkles go from 3 to 2 and the potion stack
        // from 2 to 1, and a glass bottle lands in the inventory.
        assertEquals(2, slot(1).getCount());
        assertEquals(1, slot(3).getCount());
        assertTrue(player.getInventory().items.stream().anyMatch(s -> s.is(Items.GLASS_BOTTLE)));
    }

    @Test
    void shiftClickSortsInputsAndTakesTheResult() {
        open();
        List<ItemStack> stacks = List.of(cake(), st(ModItems.SPRINKLES.get()), bag("vanilla"), potion());
        for (int i = 0; i < 4; i++) {
            // Inventory slot 9 is the first main-inventory slot, which appears as menu slot 5
            // after the five decorator slots.
            player.getInventory().setItem(9 + i, stacks.get(i).copy());
            menu.shiftClick(5 + i, player);
            assertTrue(ItemStack.matches(stacks.get(i), slot(i)), "slot " + i);
        }
        // Picking the potion up frees slot 3 so the milk can go there.
        menu.click(3, player);
        player.getInventory().setItem(9, st(Items.MILK_BUCKET));
        menu.shiftClick(5, player);
        assertTrue(slot(3).is(Items.MILK_BUCKET));
        menu.shiftClick(4, player);
        // The shift-clicked result lands in hotbar slot 8 before the main inventory.
        assertTrue(player.getInventory().getItem(8).is(ModBlocks.DECORATABLE_CAKE_BI.get()), "hotbar first");
        assertTrue(slot(0).isEmpty());
        assertTrue(slot(1).isEmpty());
        assertTrue(slot(3).is(Items.BUCKET));
    }

    @Test
    void inputsStayInTheBlockAcrossCloseAndReload() {
        open();
        assertFalse(level.getBlockState(POS).getValue(CakeDecoratorBlock.HAS_CAKE));
        put(0, cake());
        put(1, st(ModItems.SPRINKLES.get()));
        // Sent as the client; the server sets the style for the decorator at POS.
        PacketDistributor.sendToServer(new SelectStylePayload(POS, "full"));
        assertTrue(level.getBlockState(POS).getValue(CakeDecoratorBlock.HAS_CAKE));
        player.closeContainer();
        CakeDecoratorBE be = (CakeDecoratorBE) level.getBlockEntity(POS);
        // Closing the menu clears the preview but leaves the inputs in the block entity.
        assertTrue(be.getResultStack().isEmpty());
        assertTrue(be.getContainer().getItem(1).is(ModItems.SPRINKLES.get()));
        level = server.saveAndReload(level);
        // Both the reloaded server level and the client's mirror must hold the inputs and the
        // selected style.
        for (Level l : List.of(level, level.clientMirror())) {
            be = (CakeDecoratorBE) l.getBlockEntity(POS);
            assertTrue(be.getContainer().getItem(0).is(ModBlocks.DECORATABLE_CAKE_BI.get()));
            assertTrue(be.getContainer().getItem(1).is(ModItems.SPRINKLES.get()));
            // Menu data index 0 holds the style: 2 is full, and 1 is the default seen at 589.
            assertEquals(2, be.getMenuData().get(0));
        }
        open();
        // Reopening restores full on the client menu, and the next preview uses it.
        assertEquals("full", clientMenu().getSelectedStyle());
        put(1, st(ModItems.STRAWBERRY.get()));
        assertEquals("full", result().frostingStyle());
        player.gameMode.destroyBlock(POS);
        // Breaking the block drops only the inputs, the cake and the strawberry, never the
        // preview.
        assertEquals(List.of("decoratable_cake", "strawberry"),
                level.drops().stream().map(e -> e.getItem().getItem().toString()).sorted().toList());
    }

    @Test
    void fullStyleButtonSelectsFullOnBothSides() {
        open();
        put(0, cake());
        // This position falls inside the full button, drawn 16x16 at left + 67, top + 53 (see
        // 612).
        Minecraft.getInstance().screen.mouseClicked(left + 70, top + 56, 0);
        assertEquals("full", clientMenu().getSelectedStyle());
        assertEquals(2, ((CakeDecoratorBE) level.getBlockEntity(POS)).getMenuData().get(0));
        assertEquals("full", result().frostingStyle());
    }

    @Test
    void stylePayloadOutOfReachOrWithoutDecoratorChangesNothing() {
        // Forty blocks from the player is beyond reach, so the payload must be ignored.
        BlockPos far = new BlockPos(40, 0, 0);
        level.setBlock(far, ModBlocks.CAKE_DECORATOR.get().defaultBlockState(), 3);
        PacketDistributor.sendToServer(new SelectStylePayload(far, "full"));
        assertEquals(1, ((CakeDecoratorBE) level.getBlockEntity(far)).getMenuData().get(0));
        PacketDistributor.sendToServer(new SelectStylePayload(POS, "full"));
        // POS holds no decorator in this test, and the payload must not create one.
        assertTrue(level.getBlockState(POS).isAir());
    }

    /**
     * Renders one screen frame with the mouse at the given point and returns the recorded draw
     * names of one kind.
     */
    private List<String> frame(int mouseX, int mouseY, String kind) {
        RenderLog.screen(mouseX, mouseY);
        return RenderLog.names(kind);
    }

    @Test
    void screenDrawsSlotsButtonsAndTheEatenPreview() {
        open();
        put(0, cake());
        // With only the cake in place, the three empty input slots show their placeholder sprites
        // in this order.
        assertEquals(List.of("csweetcakes:piping_sprite", "csweetcakes:potion_sprite", "csweetcakes:topping_sprite"), frame(0, 0, "sprite"));
        openDecorated();
        RenderLog.screen(left + 70, top + 56);
        List<RenderLog.Draw> blits = RenderLog.of("blit");
        assertEquals(Set.of("csweetcakes:textures/gui/cake_decorator.png"), Set.copyOf(RenderLog.names("blit")), "background and style buttons");
        assertTrue(RenderLog.names("text").contains("Cake Decorator"));
        assertEquals(List.of("csweetcakes:potion_sprite"), RenderLog.names("sprite"));
        assertEquals(List.of("Full Style"), RenderLog.names("tooltip"));
        // Arguments are x, y, u, v, width and height. The drip button uses v 16, its selected row
        // one icon height below v 0.
        assertArrayEquals(new int[] {left + 67, top + 35, 10, 16, 16, 16}, blits.get(2).args(), "drip selected");
        // The full button is hovered but not selected, so it draws its v 0 row.
        assertArrayEquals(new int[] {left + 67, top + 53, 20, 0, 16, 16}, blits.get(3).args());
        List<String> models = List.of();
        // The self-eating preview animates, so frames are rendered for up to three seconds until a
        // slice model appears.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end && !models.toString().contains("plain_cake_slice"); )
            models = frame(0, 0, "model");
        // The last character is the slice index n, and all three layers must share it.
        String n = models.get(0).substring(models.get(0).length() - 1);
        assertEquals(List.of(M + "plain_cake_slice" + n, M + "frostingstyles/drip/chocolate/slice" + n, M + "toppings/sprinkle/sprinkle_slice" + n), models);
    }

    @Test
    void screenWithPotionsDisabledAndNoEatingPreview() {
        setConfig(ModConfig.Type.SERVER, "disabled_potions", true);
        setConfig(ModConfig.Type.CLIENT, "show_self_eating_preview", false);
        open();
        put(0, cake());
        put(2, bag("chocolate"));
        // Hovering the potion slot shows the disabled tooltip.
        assertEquals(List.of("Disabled by config"), frame(left + 50, top + 55, "tooltip"));
        // With potions disabled, the background switches to the disabled texture.
        assertEquals("csweetcakes:textures/gui/cake_decorator_disabled.png", RenderLog.names("blit").get(0));
        // No potion placeholder is drawn when potions are disabled.
        assertEquals(List.of("csweetcakes:topping_sprite"), RenderLog.names("sprite"));
        // Without the eating preview, the base is drawn whole while the frosting still uses
        // slice0.
        assertEquals(List.of(M + "plain_cake", M + "frostingstyles/drip/chocolate/slice0"), RenderLog.names("model"));
    }

    @Test
    void rendererDrawsTheResultOrElseTheInputCakeRaised() {
        openDecorated();
        RenderLog.blockEntityAt(POS);
        assertEquals(List.of(M + "plain_cake", M + "frostingstyles/drip/chocolate/slice0", M + "toppings/sprinkle/sprinkle"), RenderLog.names("model"));
        // Every layer is raised by 0.4375 block, or 7 pixels, on the y axis of its pose.
        for (RenderLog.Draw d : RenderLog.of("model")) assertEquals(0.4375f, d.pose().m31(), 1e-6);
        player.closeContainer();
        RenderLog.blockEntityAt(POS);
        // Once closing clears the preview, the renderer falls back to the input cake alone.
        assertEquals(List.of(M + "plain_cake"), RenderLog.names("model"));
    }
}
