// Stand-in for Minecraft's VillagerTrades: trade listings by profession and level (the farmer's, with an emeralds-for-cake listing).
package net.minecraft.world.entity.npc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import org.jetbrains.annotations.Nullable;

public class VillagerTrades {
    /** Host: listings by profession, then by level (1..5); the host posts them in VillagerTradesEvent. */
    public static final Map<VillagerProfession, Map<Integer, List<ItemListing>>> TRADES = new LinkedHashMap<>();

    static {
        Map<Integer, List<ItemListing>> farmer = new LinkedHashMap<>();
        farmer.put(1, new ArrayList<>(List.of(emeraldFor(Items.WHEAT, 20), new ItemsForEmeralds(Items.APPLE, 1, 4, 16, 1))));
        farmer.put(2, new ArrayList<>(List.of(emeraldFor(Items.SUGAR, 10))));
        farmer.put(3, new ArrayList<>(List.of(new ItemsForEmeralds(Items.CAKE, 1, 1, 12, 5), emeraldFor(Items.EGG, 16))));
        TRADES.put(VillagerProfession.FARMER, farmer);
    }

    /** Buys count of an item for one emerald. */
    private static ItemListing emeraldFor(Item item, int count) {
        return (trader, random) -> new MerchantOffer(new ItemStack(item, count), new ItemStack(Items.EMERALD));
    }

    public interface ItemListing {
        @Nullable MerchantOffer getOffer(@Nullable Entity trader, RandomSource random);
    }

    /** Sells count of an item for emeralds (uses and xp are not kept). */
    public static class ItemsForEmeralds implements ItemListing {
        private final ItemStack itemStack;
        private final int emeraldCost;

        public ItemsForEmeralds(Item item, int emeraldCost, int numberOfItems, int maxUses, int villagerXp) {
            this.itemStack = new ItemStack(item, numberOfItems);
            this.emeraldCost = emeraldCost;
        }

        @Override public MerchantOffer getOffer(@Nullable Entity trader, RandomSource random) {
            return new MerchantOffer(new ItemStack(Items.EMERALD, emeraldCost), itemStack.copy());
        }
    }
}
