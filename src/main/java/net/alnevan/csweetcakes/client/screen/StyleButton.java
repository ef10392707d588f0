package net.alnevan.csweetcakes.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Frosting style button of the cake decorator. Its icon is the region at (u, v) of the decorator
 * texture; while selected, the icon one row below (v + height) is drawn instead.
 */
public class StyleButton extends Button {
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("csweetcakes", "textures/gui/cake_decorator.png");
    private final int u;
    private final int v;
    private boolean selected;

    public StyleButton(int x, int y, int width, int height, int u, int v, Component message, boolean selected, OnPress onPress) {
        super(x, y, width, height, message, onPress);
        this.u = u;
        this.v = v;
        this.selected = selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.blit(TEXTURE, getX(), getY(), this.u, this.selected ? this.v + this.height : this.v, this.width, this.height);
    }
}
