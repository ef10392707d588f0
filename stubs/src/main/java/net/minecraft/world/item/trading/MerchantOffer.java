// Stand-in for Minecraft's MerchantOffer: what a villager asks (cost) and gives (result), and how often.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack costA, result;
    private final int maxUses, xp;

    public MerchantOffer(ItemStack costA, ItemStack result, int maxUses, int xp) {
        this.costA = costA;
        this.result = result;
        this.maxUses = maxUses;
        this.xp = xp;
    }

    public ItemStack getCostA() { return costA; }
    public ItemStack getResult() { return result; }
    public int getMaxUses() { return maxUses; }
    public int getXp() { return xp; }
}
