// Stand-in for Minecraft's AbstractFurnaceMenu: input, fuel and result slots over a furnace container, with its data values.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;

public abstract class AbstractFurnaceMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;
    private final RecipeType<? extends AbstractCookingRecipe> recipeType;

    protected AbstractFurnaceMenu(MenuType<?> menuType, RecipeType<? extends AbstractCookingRecipe> recipeType, RecipeBookType bookType, int containerId, Inventory inv) {
        this(menuType, recipeType, bookType, containerId, inv, new SimpleContainer(3), new SimpleContainerData(4));
    }

    protected AbstractFurnaceMenu(MenuType<?> menuType, RecipeType<? extends AbstractCookingRecipe> recipeType, RecipeBookType bookType, int containerId,
                                  Inventory inv, Container container, ContainerData data) {
        // No check here that the container has three slots and the data four values, which
        // Minecraft makes.
        super(menuType, containerId);
        this.container = container;
        this.data = data;
        this.recipeType = recipeType;
        addSlot(new Slot(container, 0, 56, 17));
        // Takes only fuel here; Minecraft's fuel slot also accepts an empty bucket.
        addSlot(new Slot(container, 1, 56, 53) {
            @Override public boolean mayPlace(ItemStack stack) { return AbstractFurnaceBlockEntity.isFuel(stack); }
        });
        // A plain slot, so taking a result here awards no experience, unlike Minecraft's furnace
        // result slot.
        addSlot(new Slot(container, 2, 116, 35) {
            @Override public boolean mayPlace(ItemStack stack) { return false; }
        });
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col) addSlot(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; ++col) addSlot(new Slot(inv, col, 8 + col * 18, 142));
        addDataSlots(data);
    }

    @Override public boolean stillValid(Player player) { return container.stillValid(player); }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem(), copy = stack.copy();
        boolean ok;
        if (index == 2) ok = moveItemStackTo(stack, 3, 39, true);
        else if (index < 2) ok = moveItemStackTo(stack, 3, 39, false);
        else if (AbstractFurnaceBlockEntity.findRecipe(recipeType, stack) != null) ok = moveItemStackTo(stack, 0, 1, false);
        else if (AbstractFurnaceBlockEntity.isFuel(stack)) ok = moveItemStackTo(stack, 1, 2, false);
        else if (index < 30) ok = moveItemStackTo(stack, 30, 39, false);
        else ok = moveItemStackTo(stack, 3, 30, false);
        if (!ok) return ItemStack.EMPTY;
        if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY);
        else slot.setChanged();
        if (stack.getCount() == copy.getCount()) return ItemStack.EMPTY;
        slot.onTake(player, stack);
        return copy;
    }

    public boolean isLit() { return data.get(AbstractFurnaceBlockEntity.DATA_LIT_TIME) > 0; }

    public float getLitProgress() {
        int duration = data.get(AbstractFurnaceBlockEntity.DATA_LIT_DURATION);
        // A zero duration gives 0 here, where Minecraft divides by 200 instead.
        return duration == 0 ? 0 : Math.clamp((float) data.get(AbstractFurnaceBlockEntity.DATA_LIT_TIME) / duration, 0f, 1f);
    }

    public float getBurnProgress() {
        int progress = data.get(AbstractFurnaceBlockEntity.DATA_COOKING_PROGRESS), total = data.get(AbstractFurnaceBlockEntity.DATA_COOKING_TOTAL_TIME);
        return total == 0 || progress == 0 ? 0 : Math.clamp((float) progress / total, 0f, 1f);
    }
}
