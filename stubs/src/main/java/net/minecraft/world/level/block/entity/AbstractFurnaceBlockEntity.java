// Stand-in for Minecraft's AbstractFurnaceBlockEntity: a furnace that burns fuel and cooks recipes of one recipe type.
package net.minecraft.world.level.block.entity;

import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Coal is the only fuel here, unlike Minecraft's long fuel table.
     */
    private static final Map<Item, Integer> FUELS = Map.of(Items.COAL, 1600);
    protected NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    int litTime, litDuration, cookingProgress, cookingTotalTime;
    private final RecipeType<? extends AbstractCookingRecipe> recipeType;

    /** Indexes into dataAccess: remaining burn time, burn duration of the current fuel, cooking progress, total cooking time. */
    public static final int DATA_LIT_TIME = 0, DATA_LIT_DURATION = 1, DATA_COOKING_PROGRESS = 2, DATA_COOKING_TOTAL_TIME = 3;
    protected final ContainerData dataAccess = new ContainerData() {
        @Override public int get(int i) {
            return switch (i) { case DATA_LIT_TIME -> litTime; case DATA_LIT_DURATION -> litDuration; case DATA_COOKING_PROGRESS -> cookingProgress; case DATA_COOKING_TOTAL_TIME -> cookingTotalTime; default -> 0; };
        }
        @Override public void set(int i, int v) {
            switch (i) { case DATA_LIT_TIME -> litTime = v; case DATA_LIT_DURATION -> litDuration = v; case DATA_COOKING_PROGRESS -> cookingProgress = v; case DATA_COOKING_TOTAL_TIME -> cookingTotalTime = v; default -> { } }
        }
        @Override public int getCount() { return 4; }
    };

    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<? extends AbstractCookingRecipe> recipeType) {
        super(type, pos, state);
        this.recipeType = recipeType;
    }

    protected abstract Component getDefaultName();
    protected abstract AbstractContainerMenu createMenu(int id, Inventory inventory);

    @Override public Component getDisplayName() { return getDefaultName(); }
    @Override public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) { return createMenu(id, inventory); }

    public static boolean isFuel(ItemStack stack) { return FUELS.containsKey(stack.getItem()); }

    /** Host: the first recipe of the type whose ingredient accepts the stack, or null. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static @Nullable AbstractCookingRecipe findRecipe(RecipeType<? extends AbstractCookingRecipe> type, ItemStack stack) {
        if (stack.isEmpty() || ServerLifecycleHooks.getCurrentServer() == null) return null;
        List<RecipeHolder<?>> list = ServerLifecycleHooks.getCurrentServer().getRecipeManager().getAllRecipesFor((RecipeType) type);
        for (RecipeHolder<?> h : list)
            if (h.value() instanceof AbstractCookingRecipe r && r.getIngredients().get(0).test(stack)) return r;
        return null;
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity be) {
        boolean wasLit = be.litTime > 0, changed = false;
        if (be.litTime > 0) be.litTime--;
        ItemStack input = be.items.get(0), fuel = be.items.get(1), out = be.items.get(2);
        AbstractCookingRecipe recipe = findRecipe(be.recipeType, input);
        ItemStack result = recipe == null ? ItemStack.EMPTY : recipe.getResultItem(null);
        boolean canCook = recipe != null && !result.isEmpty() && (out.isEmpty()
                || (ItemStack.isSameItemSameComponents(out, result) && out.getCount() + result.getCount() <= out.getMaxStackSize()));
        if (be.litTime <= 0 && canCook && isFuel(fuel)) {
            be.litTime = be.litDuration = FUELS.get(fuel.getItem());
            fuel.shrink(1);
            changed = true;
        }
        if (recipe == null) {
            be.cookingProgress = 0;
            be.cookingTotalTime = 0;
        } else if (be.litTime > 0 && canCook) {
            be.cookingTotalTime = recipe.getCookingTime();
            if (++be.cookingProgress >= be.cookingTotalTime) {
                be.cookingProgress = 0;
                if (out.isEmpty()) be.items.set(2, result.copy());
                else out.grow(result.getCount());
                // No experience or used-recipe record is kept here, unlike Minecraft.
                input.shrink(1);
            }
            changed = true;
        }
        boolean lit = be.litTime > 0;
        if (wasLit != lit && state.hasProperty(AbstractFurnaceBlock.LIT)) {
            state = state.setValue(AbstractFurnaceBlock.LIT, lit);
            level.setBlock(pos, state, 3);
        }
        if (changed) be.setChanged();
    }

    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }

    @Override public void setItem(int slot, ItemStack stack) {
        boolean same = ItemStack.isSameItemSameComponents(items.get(slot), stack);
        items.set(slot, stack);
        if (slot == 0 && !same) {
            AbstractCookingRecipe r = findRecipe(recipeType, stack);
            cookingProgress = 0;
            // No recipe gives a total of 0 here, where Minecraft gives 200.
            cookingTotalTime = r == null ? 0 : r.getCookingTime();
        }
        setChanged();
    }

    @Override public boolean stillValid(Player player) { return level != null && level.getBlockEntity(worldPosition) == this && player.canInteractWithBlock(worldPosition, 4.0); }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        ContainerHelper.saveAllItems(tag, items, registries);
        tag.putInt("CookTime", cookingProgress);
        tag.putInt("CookTimeTotal", cookingTotalTime);
        tag.putInt("BurnTime", litTime);
        tag.putInt("BurnDuration", litDuration);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        items = NonNullList.withSize(3, ItemStack.EMPTY);
        ContainerHelper.loadAllItems(tag, items, registries);
        cookingProgress = tag.getInt("CookTime");
        cookingTotalTime = tag.getInt("CookTimeTotal");
        litTime = tag.getInt("BurnTime");
        litDuration = tag.getInt("BurnDuration");
    }
}
