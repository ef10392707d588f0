// Stand-in for EMI's stack: one item stack shown by EMI.
package dev.emi.emi.api.stack;

import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Wraps one ItemStack directly, unlike EMI, where EmiStack is abstract.
 */
public class EmiStack implements EmiIngredient {
    private final ItemStack stack;

    private EmiStack(ItemStack stack) { this.stack = stack; }

    public static EmiStack of(ItemStack stack) { return new EmiStack(stack.copy()); }

    public static EmiStack of(ItemLike item) { return new EmiStack(new ItemStack(item)); }

    public ItemStack getItemStack() { return stack; }

    @Override
    public List<EmiStack> getEmiStacks() { return List.of(this); }
}
