/*
 * Reuses the vanilla furnace menu for a cake oven, with the same slots and progress data, but
 * matching recipes of the cake baking type and filing them under the smoker recipe book category.
 */
package net.alnevan.csweetcakes.menu;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractFurnaceMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.RecipeBookType;
import net.alnevan.csweetcakes.recipe.ModRecipes;

public class CakeOvenMenu extends AbstractFurnaceMenu {

    /**
     * Client-side form, in which the furnace menu builds its own container and data, filled by
     * server sync.
     */
    public CakeOvenMenu(int windowId, Inventory playerInventory) {
        super(ModMenuTypes.CAKE_OVEN_MENU.get(), ModRecipes.CAKE_BAKING_TYPE.get(), RecipeBookType.SMOKER, windowId, playerInventory);
    }

    public CakeOvenMenu(int windowId, Inventory playerInventory, Container inv, ContainerData data) {
        super(ModMenuTypes.CAKE_OVEN_MENU.get(), ModRecipes.CAKE_BAKING_TYPE.get(), RecipeBookType.SMOKER, windowId, playerInventory, inv, data);
    }
}
