/*
 * Logs players in and out to check the one-time welcome message, and reads the creative tabs from
 * the registry to check the mod tab's order and the food tab's contents. Offers are built from the
 * farmer's trade listings to see which listings were dropped. Trade removal is also checked
 * directly by posting VillagerTradesEvent for two professions with mutable lists. The recipe check
 * compares the recipes read from data with those the recipe manager kept.
 */
package net.alnevan.csweetcakes;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import org.junit.jupiter.api.Test;

/** The welcome message, the mod's creative tab, and the vanilla cake's removal from tabs, trades and recipes. */
class WelcomeAndVanillaCakeTest extends GameTestBase {

    @Test
    void welcomeShowsOnFirstLoginOnly() {
        ServerPlayer first = server.logIn("Newcomer");
        assertEquals(1, first.messages().size());
        String text = first.messages().get(0).getString();
        assertTrue(text.startsWith("-----") && text.contains("HIIIII! Welcome to Sweet Cakes!") && text.endsWith("-----"), text);
        server.logOut(first);
        // Logging in again under the same name after logging out shows nothing, so the message
        // appears only on that name's first login.
        assertTrue(server.logIn("Newcomer").messages().isEmpty());
    }

    @Test
    void modTabListsItsEntriesInOrder() {
        CreativeModeTab tab = tab("csweetcakes:sweet_cakes_tab");
        assertEquals("Sweet Cakes", tab.getDisplayName().getString());
        List<ItemStack> items = tab.getDisplayItems();
        List<String> names = items.stream().map(WelcomeAndVanillaCakeTest::name).toList();
        // Entries run in fixed blocks: eight named items (0–7), three cakes by type (8–10), nine
        // piping bags by frosting (11–19) and thirteen more (20–32) from cake batter to caramel
        // bucket, 33 in all.
        assertEquals(List.of("cake_oven", "cake_display", "cake_decorator", "vanilla_plant_wild", "strawberry_plant_wild",
                "blueberry", "vanilla_orchid", "strawberry_seeds"), names.subList(0, 8));
        assertEquals(List.of("none", "chocolate", "red_velvet"),
                items.subList(8, 11).stream().map(s -> s.get(ModComps.CAKE_DATA.get())).map(CakeData::cakeType).toList());
        assertTrue(items.subList(8, 11).stream().allMatch(s -> s.is(ModBlocks.DECORATABLE_CAKE_BI.get())));
        assertEquals(List.of("none", "honey", "chocolate_milk", "chocolate", "strawberry", "vanilla", "caramel", "buttercream", "matcha"),
                items.subList(11, 20).stream().map(s -> s.get(ModComps.FROSTING_DATA.get())).toList());
        assertTrue(items.subList(11, 20).stream().allMatch(s -> s.is(ModItems.PIPING_BAG.get())));
        assertEquals(20 + 13, items.size());
        assertTrue(items.get(20).is(ModItems.CAKE_BATTER.get()) && items.get(32).is(ModItems.CARAMEL_BUCKET.get()));
    }

    @Test
    void vanillaCakeLeavesVanillaTabsAndSearch() {
        CreativeModeTab food = tab("minecraft:food_and_drinks");
        // The cake must be absent from both the tab's display list and its search list; only these
        // three items remain.
        assertEquals(List.of(Items.APPLE, Items.SWEET_BERRIES, Items.MILK_BUCKET), items(food.getDisplayItems()));
        assertEquals(List.of(Items.APPLE, Items.SWEET_BERRIES, Items.MILK_BUCKET), items(food.getSearchTabDisplayItems()));
    }

    @Test
    void vanillaCakeLeavesFarmerTrades() {
        Map<Integer, List<VillagerTrades.ItemListing>> farmer = VillagerTrades.TRADES.get(VillagerProfession.FARMER);
        // One list per trade level, with each listing shown as cost>result; no level may sell
        // cake.
        assertEquals(List.of(List.of("wheat>emerald", "emerald>apple"), List.of("sugar>emerald"), List.of("egg>emerald")),
                farmer.values().stream().map(this::sold).toList());
    }

    @Test
    void onlyFarmerCakeSalesThatBuildAnOfferAreDropped() {
        VillagerTrades.ItemListing cake = new VillagerTrades.ItemsForEmeralds(Items.CAKE, 1, 1, 12, 5);
        VillagerTrades.ItemListing broken = new VillagerTrades.ItemsForEmeralds(Items.CAKE, 1, 1, 12, 5) {
            @Override public net.minecraft.world.item.trading.MerchantOffer getOffer(net.minecraft.world.entity.Entity trader, net.minecraft.util.RandomSource random) {
                throw new IllegalStateException("needs a trader");
            }
        };
        // Mutable lists, so the event handler can remove entries from them.
        Map<Integer, List<VillagerTrades.ItemListing>> other = Map.of(5, new ArrayList<>(List.of(cake)));
        Map<Integer, List<VillagerTrades.ItemListing>> farmer = Map.of(4, new ArrayList<>(List.of(cake, broken)));
        NeoForge.EVENT_BUS.post(new VillagerTradesEvent(other, new VillagerProfession("cleric")));
        NeoForge.EVENT_BUS.post(new VillagerTradesEvent(farmer, VillagerProfession.FARMER));
        // The cleric's cake sale stays; of the farmer's two listings only the one whose offer can
        // be built is removed, and the one that throws is kept.
        assertEquals(List.of(cake), other.get(5));
        assertEquals(List.of(broken), farmer.get(4));
    }

    @Test
    void vanillaCakeRecipeIsRemovedAtStart() {
        ResourceLocation cake = ResourceLocation.withDefaultNamespace("cake");
        // The raw recipe ids read from data include the vanilla cake; the manager must keep all
        // the others in the same order.
        var loaded = MinecraftServer.readData("recipe").keySet();
        assertTrue(loaded.contains(cake));
        List<ResourceLocation> kept = server.getRecipeManager().getRecipes().stream().map(h -> h.id()).toList();
        assertFalse(kept.contains(cake));
        assertEquals(loaded.stream().filter(id -> !id.equals(cake)).toList(), kept);
    }

    private static CreativeModeTab tab(String id) { return BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.parse(id)); }

    private static List<Item> items(List<ItemStack> stacks) { return stacks.stream().map(ItemStack::getItem).toList(); }

    private List<String> sold(List<VillagerTrades.ItemListing> listings) {
        // Builds each offer with a null trader and a null random source, then names its first cost
        // and its result by item path, e.g. wheat>emerald.
        return listings.stream().map(l -> l.getOffer(null, null)).map(o -> name(o.getCostA()) + ">" + name(o.getResult())).toList();
    }

    /**
     * Drops the namespace, so a vanilla item and a mod item with the same path would print alike.
     */
    private static String name(ItemStack stack) { return BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
    }
}
