package net.alnevan.csweetcakes.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.alnevan.csweetcakes.menu.CakeOvenMenu;

/**
 * Furnace-style screen for the cake oven: the flame shows the fuel left and the arrow the baking
 * progress.
 */
public class CakeOvenScreen extends AbstractContainerScreen<CakeOvenMenu> {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("csweetcakes", "textures/gui/cake_oven.png");

    public CakeOvenScreen(CakeOvenMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;
        graphics.blit(TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight);

        // The flame (14x14 at u 176, v 0) burns down from the top, so only its lower part is drawn.
        if (this.menu.isLit()) {
            int flame = (int) Math.ceil(this.menu.getLitProgress() * 13.0F) + 1;
            graphics.blit(TEXTURE, x + 56, y + 50 - flame, 176, 14 - flame, 14, flame);
        }
        // The arrow (24x16 at u 176, v 14) grows from the left as the cake bakes.
        int arrow = (int) Math.ceil(this.menu.getBurnProgress() * 24.0F);
        if (arrow > 0) {
            graphics.blit(TEXTURE, x + 79, y + 34, 176, 14, arrow, 16);
        }
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTooltip(graphics, mouseX, mouseY);
    }
}
