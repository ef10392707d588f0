/*
 * Client-side screen for the cake decorator menu. It draws a background that depends on the potion
 * config, placeholder sprites in empty input slots, three frosting-style toggle buttons and a 3D
 * preview of the decorated cake. Both the slot listener and every frame rebuild a preview stack
 * from the base, frosting, topping and potion slots plus the menu's selected style. The preview is
 * drawn by stacking standalone baked models for cake, frosting and topping, and each layer has a
 * fallback model path. Choosing a style updates the menu at once and sends a payload carrying the
 * block position to the server.
 */
package net.alnevan.csweetcakes.client.screen;

import com.mojang.blaze3d.platform.Lighting;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerListener;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.neoforged.neoforge.network.PacketDistributor;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.config.SweetCakesConfig;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.Cake.CandleType;
import net.alnevan.csweetcakes.data.Cake.FrostingType;
import net.alnevan.csweetcakes.data.Cake.ToppingType;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.menu.CakeDecoratorMenu;
import net.alnevan.csweetcakes.network.SelectStylePayload;

public class CakeDecoratorScreen extends AbstractContainerScreen<CakeDecoratorMenu> {
    /**
     * Two full backgrounds exist; the disabled variant is blitted instead of this one whenever
     * potions are turned off in the config.
     */
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("csweetcakes", "textures/gui/cake_decorator.png");
    private static final ResourceLocation TEXTURE_DISABLEDPOT = ResourceLocation.fromNamespaceAndPath("csweetcakes", "textures/gui/cake_decorator_disabled.png");
    private static final ResourceLocation FROSTING_SPRITE = ResourceLocation.fromNamespaceAndPath("csweetcakes", "piping_sprite");
    private static final ResourceLocation TOPPING_SPRITE = ResourceLocation.fromNamespaceAndPath("csweetcakes", "topping_sprite");
    private static final ResourceLocation POTION_SPRITE = ResourceLocation.fromNamespaceAndPath("csweetcakes", "potion_sprite");
    /**
     * Shared by every instance of this screen and keyed by model path, so each path's
     * ModelResourceLocation is built once and reused on later frames.
     */
    private static final Map<String, ModelResourceLocation> MODEL_CACHE = new HashMap<>();

    /**
     * The preview box, in GUI pixels relative to leftPos/topPos; render derives the cake's
     * on-screen center from these four values.
     */
    private static final float BOX_X = 96.0F;
    private static final float BOX_Y = 16.0F;
    private static final float BOX_WIDTH = 73.0F;
    private static final float BOX_HEIGHT = 51.0F;

    /**
     * Rebuilt from slot contents. EMPTY means there is no base cake and no preview is drawn.
     */
    private ItemStack cachedPreviewStack = ItemStack.EMPTY;

    /**
     * The button fields stay null until init runs.
     */
    private StyleButton dripButton;
    private StyleButton pipedButton;
    private StyleButton fullButton;

    public CakeDecoratorScreen(CakeDecoratorMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.imageWidth = 176;
        this.imageHeight = 166;
        // The listener is registered in the constructor, before init has created the buttons, so
        // callbacks can arrive while the button fields are still null.
        this.menu.addSlotListener(new ContainerListener() {
            @Override
            public void slotChanged(AbstractContainerMenu containerMenu, int slotIndex, ItemStack stack) {
                updatePreviewStack();
            }

            @Override
            public void dataChanged(AbstractContainerMenu containerMenu, int id, int value) {
                updatePreviewStack();
                // data slot 0 carries the selected frosting style
                if (id == 0) {
                    updateStyleButtons();
                }
            }
        });
    }

    /**
     * The null check covers listener callbacks that fire before init. At most one button becomes
     * selected; a style other than little, drip or full, such as "none", leaves all three
     * unselected.
     */
    private void updateStyleButtons() {
        if (pipedButton != null && dripButton != null && fullButton != null) {
            String style = menu.getSelectedStyle();
            pipedButton.setSelected("little".equals(style));
            dripButton.setSelected("drip".equals(style));
            fullButton.setSelected("full".equals(style));
        }
    }

    private static ModelResourceLocation getCachedModelLocation(String path) {
        // computeIfAbsent creates the location only on the first request for a path and returns
        // the stored instance afterwards.
        return MODEL_CACHE.computeIfAbsent(path, p -> ModelResourceLocation.standalone(
                ResourceLocation.fromNamespaceAndPath("csweetcakes", p)
        ));
    }

    @Override
    protected void init() {
        super.init();
        String currentStyle = menu.getSelectedStyle();
        int buttonWidth = 16;
        int buttonHeight = 16;
        // The buttons share one column and sit 18 pixels apart (y offsets 17, 35, 53), so the
        // 16-pixel-tall buttons leave a 2-pixel gap. Each starts selected only if it matches the
        // menu's current style.
        int buttonX = leftPos + 67;

        pipedButton = new StyleButton(
                buttonX, topPos + 17,
                buttonWidth, buttonHeight,
                0, 0,
                Component.literal("Piped Style"),
                "little".equals(currentStyle),
                btn -> selectStyle("little")
        );
        pipedButton.setTooltip(Tooltip.create(Component.literal("Piped Style")));

        dripButton = new StyleButton(
                buttonX, topPos + 35,
                buttonWidth, buttonHeight,
                10, 0,
                Component.literal("Drip Style"),
                "drip".equals(currentStyle),
                btn -> selectStyle("drip")
        );
        dripButton.setTooltip(Tooltip.create(Component.literal("Drip Style")));

        fullButton = new StyleButton(
                buttonX, topPos + 53,
                buttonWidth, buttonHeight,
                20, 0,
                Component.literal("Full Style"),
                "full".equals(currentStyle),
                btn -> selectStyle("full")
        );
        fullButton.setTooltip(Tooltip.create(Component.literal("Full Style")));

        addRenderableWidget(pipedButton);
        addRenderableWidget(dripButton);
        addRenderableWidget(fullButton);

        // Builds the preview immediately so the first frame already has one.
        updatePreviewStack();
    }

    private void selectStyle(String style) {
        // The local menu is updated before the packet is sent, so the buttons and the preview
        // reflect the choice at once instead of waiting for the server's data-slot update.
        menu.setSelectedStyle(style);
        PacketDistributor.sendToServer(
                new SelectStylePayload(menu.getBlockPos(), style)
        );
    }

    /**
     * The preview is built by starting from the base cake's stored data and letting non-empty
     * frosting and topping slots override those fields.
     */
    private void updatePreviewStack() {
        ItemStack baseCakeSlot = this.menu.getSlot(CakeDecoratorMenu.BASE_SLOT).getItem();
        if (baseCakeSlot.isEmpty()) {
            cachedPreviewStack = ItemStack.EMPTY;
            return;
        }

        // This default applies when the base stack carries no cake data. Its cake type
        // "decoratable" hits the default branch of the render switch and shows as plain_cake.
        CakeData existingData = baseCakeSlot.getOrDefault(ModComps.CAKE_DATA.get(),
                new CakeData("none", "none", CandleType.NONE.getSerializedName(), List.of(), false, false, "decoratable", false, "drip"));

        ItemStack icingSlot = this.menu.getSlot(CakeDecoratorMenu.FROSTING_SLOT).getItem();
        ItemStack toppingSlot = this.menu.getSlot(CakeDecoratorMenu.TOPPING_SLOT).getItem();
        ItemStack potionSlot = this.menu.getSlot(CakeDecoratorMenu.POTION_SLOT).getItem();

        String cakeType = existingData.cakeType();
        String icingType = icingSlot.isEmpty() ? existingData.icingType() : FrostingType.getTypeFromItem(icingSlot);
        String toppingType = toppingSlot.isEmpty() ? existingData.topping1() : ToppingType.getTypeFromItem(toppingSlot);
        boolean hasPotion = existingData.poison();

        // A water bottle clears poison, any other stack with potion contents sets it, and a stack
        // without potion contents keeps the stored value. For example, an already poisoned cake
        // plus a water bottle previews as not poisoned.
        if (!potionSlot.isEmpty()) {
            PotionContents contents = potionSlot.get(DataComponents.POTION_CONTENTS);
            if (contents != null && contents.is(Potions.WATER)) {
                hasPotion = false;
            } else if (contents != null) {
                hasPotion = true;
            }
        }

        // The copy keeps the slot's own stack untouched. Setting the count to 1 makes the preview
        // a single cake whatever the base stack size.
        ItemStack previewStack = baseCakeSlot.copy();
        previewStack.setCount(1);
        // The preview always shows no candle and false for both flags, but keeps the stored
        // effects and the currently selected style.
        previewStack.set(ModComps.CAKE_DATA.get(), new CakeData(
                icingType,
                toppingType,
                CandleType.NONE.getSerializedName(),
                existingData.effects(),
                false,
                false,
                cakeType,
                hasPotion,
                menu.getSelectedStyle()
        ));
        cachedPreviewStack = previewStack;
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;

        // Resets the shader tint to opaque white so the background is not drawn with a color left
        // by earlier rendering.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        if (SweetCakesConfig.isPotionsDisabled()) {
            graphics.blit(TEXTURE_DISABLEDPOT, x, y, 0, 0, this.imageWidth, this.imageHeight);
        } else {
            graphics.blit(TEXTURE, x, y, 0, 0, this.imageWidth, this.imageHeight);
        }

        Slot frostingSlot = this.menu.getFrostingSlot();
        Slot potionSlot = this.menu.getPotionSlot();
        Slot toppingSlot = this.menu.getToppingSlot();

        // Placeholder sprites mark only empty slots. The potion one is also hidden when potions
        // are disabled, matching the disabled background.
        if (frostingSlot != null && !frostingSlot.hasItem()) {
            graphics.blitSprite(FROSTING_SPRITE, x + frostingSlot.x, y + frostingSlot.y, 16, 16);
        }
        if (potionSlot != null && !potionSlot.hasItem() && !SweetCakesConfig.isPotionsDisabled()) {
            graphics.blitSprite(POTION_SPRITE, x + potionSlot.x, y + potionSlot.y, 16, 16);
        }
        if (toppingSlot != null && !toppingSlot.hasItem()) {
            graphics.blitSprite(TOPPING_SPRITE, x + toppingSlot.x, y + toppingSlot.y, 16, 16);
        }
    }

    /**
     * Overload that tests the slot's 16x16 area; the inherited isHovering offsets the coordinates
     * by leftPos/topPos.
     */
    private boolean isHovering(Slot slot, double mouseX, double mouseY) {
        return this.isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY);
    }

    @Override
    protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {
        // The parent tooltip is drawn first, then the config notice is added when the cursor is
        // over the potion slot and potions are off.
        super.renderTooltip(graphics, mouseX, mouseY);
        Slot potionSlot = this.menu.getPotionSlot();
        if (potionSlot != null && this.isHovering(potionSlot, mouseX, mouseY)) {
            if (SweetCakesConfig.isPotionsDisabled()) {
                graphics.renderTooltip(this.font, Component.literal("Disabled by config"), mouseX, mouseY);
            }
        }
    }

    private void renderAnimatedCakePreview(PoseStack poseStack, MultiBufferSource buffer, CakeData cakeData, BlockState cakeBlockState, int light, int packedOverlay) {
        // cycles through slice stages 0..6, one per second
        int sliceStage = !SweetCakesConfig.isSelfEatingPreviewEnabled() ? 0 : (int)((System.currentTimeMillis() / 1000) % 7);
        String sliceSuffix = sliceStage == 0 ? "" : "_slice" + sliceStage;

        // Unrecognised cake types, including "decoratable", fall back to plain_cake.
        String cakeBase = switch (cakeData.cakeType().toLowerCase()) {
            case "chocolate" -> "chocolate_cake";
            case "red_velvet" -> "red_velvet";
            default -> "plain_cake";
        };

        String cakePath = "block/cakes/" + cakeBase + sliceSuffix;
        String fallbackCakePath = "block/cakes/" + cakeBase;
        // Layers are drawn in order: cake base, then frosting, then topping, each into the same
        // buffer.
        renderSubModelWithFallback(poseStack, buffer, cakePath, fallbackCakePath, light, packedOverlay, cakeBlockState);

        if (!"none".equalsIgnoreCase(cakeData.icingType())) {
            // A null, empty or "none" style falls back to drip.
            String style = cakeData.frostingStyle() != null && !cakeData.frostingStyle().isEmpty() && !"none".equalsIgnoreCase(cakeData.frostingStyle())
                    ? cakeData.frostingStyle().toLowerCase()
                    : "drip";
            // Frosting paths always use "/slice" plus the stage, including slice0, while their
            // fallback is keyed by the cake base. For a chocolate cake at stage 3 the paths are
            // ".../slice3", then ".../chocolate_cake".
            String frostingPath = "block/cakes/frostingstyles/" + style + "/" + cakeData.icingType().toLowerCase() + "/slice" + sliceStage;
            String frostingFallback = "block/cakes/frostingstyles/" + style + "/" + cakeData.icingType().toLowerCase() + "/" + cakeBase;
            renderSubModelWithFallback(poseStack, buffer, frostingPath, frostingFallback, light, packedOverlay, cakeBlockState);
        }

        if (!"none".equalsIgnoreCase(cakeData.topping1())) {
            String toppingName = cakeData.topping1().toLowerCase();
            // For stage 0 the suffix is empty, so both paths are the same whole-topping model and
            // the second lookup repeats the first.
            String toppingPath = "block/cakes/toppings/" + toppingName + "/" + toppingName + sliceSuffix;
            String fallbackToppingPath = "block/cakes/toppings/" + toppingName + "/" + toppingName;
            renderSubModelWithFallback(poseStack, buffer, toppingPath, fallbackToppingPath, light, packedOverlay, cakeBlockState);
        }
    }

    /**
     * Returns true if either model was drawn. When neither exists the layer is skipped without
     * error; callers ignore the result.
     */
    private boolean renderSubModelWithFallback(PoseStack poseStack, MultiBufferSource buffer, String modelPath, String fallbackPath, int light, int packedOverlay, BlockState cakeBlockState) {
        if (renderSubModel(poseStack, buffer, modelPath, light, packedOverlay, cakeBlockState)) return true;
        return renderSubModel(poseStack, buffer, fallbackPath, light, packedOverlay, cakeBlockState);
    }

    private boolean renderSubModel(PoseStack poseStack, MultiBufferSource buffer, String modelPath, int light, int packedOverlay, BlockState cakeBlockState) {
        ModelResourceLocation modelLoc = getCachedModelLocation(modelPath);
        BakedModel model = Minecraft.getInstance().getModelManager().getModel(modelLoc);
        // An unknown location resolves to the shared missing model, so the check compares against
        // it by identity, which keeps the missing-texture model from being drawn.
        if (model == null || model == Minecraft.getInstance().getModelManager().getMissingModel()) return false;

        poseStack.pushPose();
        // The same cutout render type is used for the buffer and the model call, so transparent
        // texels are discarded, not blended.
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.cutout());
        Minecraft.getInstance().getBlockRenderer().getModelRenderer().renderModel(
                poseStack.last(),
                vertexConsumer,
                cakeBlockState,
                model,
                1.0F, 1.0F, 1.0F,
                light,
                packedOverlay,
                ModelData.EMPTY,
                RenderType.cutout()
        );
        poseStack.popPose();
        return true;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Both are refreshed every frame, so the preview stays current even without a listener
        // callback, for example after a local style change.
        updateStyleButtons();
        updatePreviewStack();

        // The parent draws the background, widgets and slots first; the cake is then drawn on top
        // at z 100.
        super.render(graphics, mouseX, mouseY, partialTick);

        if (!cachedPreviewStack.isEmpty()) {
            CakeData cakeData = cachedPreviewStack.get(ModComps.CAKE_DATA.get());
            if (cakeData != null) {
                PoseStack poseStack = graphics.pose();
                poseStack.pushPose();

                // Centers the cake slightly left of and above the box center, e.g. x = leftPos +
                // 96 + 36.5 - 9.7 = leftPos + 122.8 and y = topPos + 16 + 25.5 - 3 = topPos +
                // 38.5.
                float boxCenterX = this.leftPos + BOX_X + (BOX_WIDTH / 2.0F) - 9.7f;
                float boxCenterY = this.topPos + BOX_Y + (BOX_HEIGHT / 2.0F) - 3.0f;
                poseStack.translate(boxCenterX, boxCenterY, 100.0F);
                // A negative Y scale flips the model upright, because GUI y grows downward while
                // model y grows upward. Each model unit becomes 26 pixels.
                poseStack.scale(26.0F, -26.0F, 26.0F);

                // Tilting 30 degrees on X and turning 45 degrees on Y gives a fixed three-quarter
                // view.
                poseStack.mulPose(Axis.XP.rotationDegrees(30.0F));
                poseStack.mulPose(Axis.YP.rotationDegrees(45.0F));
                // Moves the unit block model's center to the pivot, so the rotations turn it about
                // its middle.
                poseStack.translate(-0.5F, -0.5F, -0.5F);

                MultiBufferSource.BufferSource bufferSource = graphics.bufferSource();
                BlockState cakeBlockState = ModBlocks.DECORATABLE_CAKE.get().defaultBlockState();

                // 3D item lighting is set for the cake and the batch is flushed before flat
                // lighting is restored, so the cake's vertices are drawn with the 3D setup and
                // later GUI items are lit as usual.
                Lighting.setupFor3DItems();
                renderAnimatedCakePreview(poseStack, bufferSource, cakeData, cakeBlockState, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
                bufferSource.endBatch();
                Lighting.setupForFlatItems();

                poseStack.popPose();
            }
        }
        // Tooltips are drawn last so they appear above the cake preview.
        renderTooltip(graphics, mouseX, mouseY);
    }
}
