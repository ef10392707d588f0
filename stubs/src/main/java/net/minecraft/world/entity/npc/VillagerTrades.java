// Stand-in for Minecraft's VillagerTrades: trade listings by profession and level (the farmer's, with an emeralds-for-cake listing, and a butcher's).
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
        farmer.put(1, new ArrayList<>(List.of(new EmeraldForItems(Items.WHEAT, 20, 16, 2), new ItemsForEmeralds(Items.APPLE, 1, 4, 16, 1))));
        farmer.put(2, new ArrayList<>(List.of(new EmeraldForItems(Items.SUGAR, 10, 16, 10))));
        farmer.put(3, new ArrayList<>(List.of(new ItemsForEmeralds(Items.CAKE, 1, 1, 12, 5), new EmeraldForItems(Items.EGG, 16, 16, 20))));
        TRADES.put(VillagerProfession.FARMER, farmer);
        Map<Integer, List<ItemListing>> butcher = new LinkedHashMap<>();
        butcher.put(1, new ArrayList<>(List.of(new EmeraldForItems(Items.SWEET_BERRIES, 10, 12, 2))));
        TRADES.put(new VillagerProfession("butcher"), butcher);
    }

    public interface ItemListing {
        @Nullable MerchantOffer getOffer(@Nullable Entity trader, RandomSource random);
    }

    /** Sells count of an item for emeralds. */
    public static class ItemsForEmeralds implements ItemListing {
        private final ItemStack itemStack;
        private final int emeraldCost, maxUses, villagerXp;

        public ItemsForEmeralds(Item item, int emeraldCost, int numberOfItems, int maxUses, int villagerXp) {
            this.itemStack = new ItemStack(item, numberOfItems);
            this.emeraldCost = emeraldCost;
            this.maxUses = maxUses;
            this.villagerXp = villagerXp;
        }

        @Override public MerchantOffer getOffer(@Nullable Entity trader, RandomSource random) {
            return new MerchantOffer(new ItemStack(Items.EMERALD, emeraldCost), itemStack.copy(), maxUses, villagerXp);
        }
    }

    /** Buys count of an item for one emerald. */
    public static class EmeraldForItems implements ItemListing {
        private final Item item;
        private final int cost, maxUses, villagerXp;

        public EmeraldForItems(Item item, int cost, int maxUses, int villagerXp) {
            this.item = item;
            this.cost = cost;
            this.maxUses = maxUses;
            this.villagerXp = villagerXp;
        }

        @Override public MerchantOffer getOffer(@Nullable Entity trader, RandomSource random) {
            return new MerchantOffer(new ItemStack(item, cost), new ItemStack(Items.EMERALD), maxUses, villagerXp);
        }
    }
}
