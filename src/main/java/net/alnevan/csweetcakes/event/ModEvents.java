package net.alnevan.csweetcakes.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

public class ModEvents {

    /**
     * Events | BuildCreativeTabs
     * Event to modify the creative tab contents, removing the vanilla cake item from the creative tabs.
     *
     * Custom cake items are added from the creative tab class
     */

    @SubscribeEvent
    public static void buildCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        // Removing with PARENT_AND_SEARCH_TABS takes the vanilla cake out of both its normal tab
        // and the search tab.
        event.remove(new ItemStack(Items.CAKE), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
    }

    /**
     * Events | VillagerTradesEvent
     * Event to remove the vanilla cake item from farmer trades.
     * Method builds a sample offer from each item-for-emeralds trade and checks if it sells a cake. If it does, removes it.
     * The loop goes over every farmer level from 1 to 5.
     */

    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {
        if (event.getType() == VillagerProfession.FARMER) {
            // The random source only feeds the sample offers built below. The removal decision
            // depends only on the result item, so the random values do not matter.
            RandomSource random = RandomSource.create();
            for (int level = 1; level <= 5; level++) {
                // Levels with no trade list return null and are skipped.
                List<VillagerTrades.ItemListing> trades = event.getTrades().get(level);
                if (trades != null) {
                    trades.removeIf(oldTrade -> {
                        if (oldTrade instanceof VillagerTrades.ItemsForEmeralds) {
                            try {
                                // The sample offer is built with no merchant entity. A listing
                                // that throws here is kept, not removed.
                                MerchantOffer offer = oldTrade.getOffer(null, random);
                                // Only item-for-emerald listings whose sample result is a cake are
                                // dropped. Other listing types are always kept.
                                return offer != null && offer.getResult().is(Items.CAKE);
                            } catch (Exception e) {
                                return false;
                            }
                        }
                        return false;
                    });
                }
            }
        }
    }


    /**
     * Events | ServerAboutToStartEvent
     * Event to remove the vanilla cake recipe from the game.
     */

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        RecipeManager recipeManager = event.getServer().getRecipeManager();

        // This resolves to the "minecraft" namespace, so only the vanilla recipe with id "cake" is
        // matched.
        ResourceLocation vanillaCakeId = ResourceLocation.withDefaultNamespace("cake");

        // Get all current recipes as a mutable list
        List<RecipeHolder<?>> updatedRecipes = new ArrayList<>(recipeManager.getRecipes());

        // Remove the vanilla cake recipe from the list if it exists
        boolean recipesChanged = updatedRecipes.removeIf(holder -> holder.id().equals(vanillaCakeId));

        // If the recipe was removed, replace the existing recipes in the manager
        if (recipesChanged) {
            // The manager is only replaced when a recipe was actually removed. If nothing matched,
            // the loaded recipes stay untouched.
            recipeManager.replaceRecipes(updatedRecipes);
        }
    }


}
