/*
 * Client-side renderer that draws the cake sitting in a cake decorator, taking the result slot
 * first and the base slot otherwise. The cake's CakeData component, or data inferred from the
 * item's registry name, selects standalone models for the base, the frosting and the first
 * topping, drawn one layer after another. When no data can be found, or the base model is missing,
 * the item itself is drawn instead. Model locations are built from path strings and cached in a
 * static map shared by all renderer instances.
 */
package net.alnevan.csweetcakes.block.custom.entity.CakeDecorator;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.menu.CakeDecoratorMenu;

import org.jetbrains.annotations.NotNull;

public class CakeDecoratorBER implements BlockEntityRenderer<CakeDecoratorBE> {
    
    /**
     * Keyed by model path within the csweetcakes namespace; each entry is created on first use and
     * never removed.
     */
    private static final Map<String, ModelResourceLocation> MODEL_CACHE = new HashMap<>();
    private final BlockRenderDispatcher blockRenderer;
    private final ItemRenderer itemRenderer;

    /**
     * The context is not used; both renderers come from the Minecraft client instance.
     */
    public CakeDecoratorBER(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = Minecraft.getInstance().getBlockRenderer();
        this.itemRenderer = Minecraft.getInstance().getItemRenderer();
    }

    private static ModelResourceLocation getCachedModelLocation(String path) {
        return MODEL_CACHE.computeIfAbsent(path, 
            modelPath -> ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("csweetcakes", modelPath))
        );
    }

    @Override
    public void render(@NotNull CakeDecoratorBE blockEntity, float partialTick, @NotNull PoseStack poseStack, 
                      @NotNull MultiBufferSource buffer, int packedLight, int packedOverlay) {
        
        ItemStack cakeStack = blockEntity.getResultStack();
        if (cakeStack.isEmpty()) {
            cakeStack = blockEntity.getContainer().getItem(CakeDecoratorMenu.BASE_SLOT); 
        }
        // When both slots are empty, nothing is drawn.
        if (cakeStack.isEmpty()) return; 

        CakeData cakeData = cakeStack.get(ModComps.CAKE_DATA.get());
        
        // Items without the component get data inferred from their registry path: a path
        // containing "chocolate" gets chocolate values, and one containing "cake" but not
        // "chocolate" gets plain ones. Any other item keeps null data and is drawn as a plain
        // item.
        if (cakeData == null) {
             var itemKey = net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(cakeStack.getItem());
             String path = itemKey.getPath().toLowerCase();
             if (path.contains("chocolate")) {
                 cakeData = new CakeData("none", "none", "none", List.of(), false, false, "chocolate", false, "drip");
             } else if (path.contains("cake")) {
                 cakeData = new CakeData("none", "none", "none", List.of(), false, false, "plain", false, "drip");
             }
        }

        var level = blockEntity.getLevel();
        BlockPos pos = blockEntity.getBlockPos();
        // Light is sampled at the block's own position when a level is available; otherwise the
        // caller's packedLight is used.
        int light = level != null ? net.minecraft.client.renderer.LevelRenderer.getLightColor(level, pos) : packedLight;

        if (cakeData != null) {
            boolean renderedAny = renderCake(blockEntity, cakeData, poseStack, buffer, light, packedOverlay);
            // Only a missing base model triggers the fallback; a missing frosting or topping model
            // is simply left out.
            if (!renderedAny) {
                renderFallbackItem(cakeStack, poseStack, buffer, light, packedOverlay, level);
            }
        } else {
            renderFallbackItem(cakeStack, poseStack, buffer, light, packedOverlay, level);
        }
    }

    /**
     * Draws the stack as a fixed-display item centred on the block, 9/16 of a block up and scaled
     * to three quarters.
     */
    private void renderFallbackItem(ItemStack cakeStack, PoseStack poseStack, MultiBufferSource buffer, int light, int packedOverlay, net.minecraft.world.level.Level level) {
        poseStack.pushPose();
        poseStack.translate(0.5, 0.5625, 0.5); 
        poseStack.scale(0.75f, 0.75f, 0.75f);
        
        itemRenderer.renderStatic(
            cakeStack, 
            ItemDisplayContext.FIXED, 
            light, 
            packedOverlay, 
            poseStack, 
            buffer, 
            level, 
            0
        );
        poseStack.popPose();
    }

    private boolean renderCake(CakeDecoratorBE blockEntity, CakeData cakeData, PoseStack poseStack, MultiBufferSource buffer, int light, int packedOverlay) {
        poseStack.pushPose();
        
        // Lifts every layer 7/16 of a block so it sits on top of the decorator.
        poseStack.translate(0, 0.4375, 0); 
        
        BlockState state = blockEntity.getBlockState();

        // Matching ignores case: "Red_Velvet" maps to block/cakes/red_velvet, and any unknown type
        // maps to plain_cake.
        String cakeBase = switch (cakeData.cakeType().toLowerCase()) {
            case "chocolate" -> "chocolate_cake";
            case "red_velvet" -> "red_velvet";
            default -> "plain_cake";
        };

        boolean renderedBase = renderSubModel(poseStack, buffer, "block/cakes/" + cakeBase, light, packedOverlay, state);

        if (!"none".equalsIgnoreCase(cakeData.icingType())) {
            String frostingName = cakeData.icingType().toLowerCase();
            // A null, empty or "none" style falls back to drip, so icing "vanilla" with no style
            // resolves to block/cakes/frostingstyles/drip/vanilla/slice0.
            String style = (cakeData.frostingStyle() == null || cakeData.frostingStyle().isEmpty() || "none".equalsIgnoreCase(cakeData.frostingStyle())) 
                            ? "drip" 
                            : cakeData.frostingStyle().toLowerCase();
            
            String frostingPath = "block/cakes/frostingstyles/" + style + "/" + frostingName + "/slice0";
            renderSubModel(poseStack, buffer, frostingPath, light, packedOverlay, state);
        }

        if (!"none".equalsIgnoreCase(cakeData.topping1())) {
            String toppingName = cakeData.topping1().toLowerCase();
            // The topping name appears twice, e.g. "sprinkles" becomes
            // block/cakes/toppings/sprinkles/sprinkles; only topping1 is drawn.
            String toppingPath = "block/cakes/toppings/" + toppingName + "/" + toppingName;
            renderSubModel(poseStack, buffer, toppingPath, light, packedOverlay, state);
        }

        poseStack.popPose();
        // The result reflects the base layer alone.
        return renderedBase;
    }

    private boolean renderSubModel(PoseStack poseStack, MultiBufferSource buffer, String path, int light, int packedOverlay, BlockState state) {
        ModelResourceLocation modelLoc = getCachedModelLocation(path);
        var model = Minecraft.getInstance().getModelManager().getModel(modelLoc);
        
        // A lookup that returns the missing model counts as absent, so nothing is drawn and false
        // is returned.
        if (model != null && model != Minecraft.getInstance().getModelManager().getMissingModel()) {
            poseStack.pushPose();
            
            // Every layer uses the cutout render type with a white tint (1, 1, 1), so the model's
            // textures are drawn without recolouring.
            var vertexConsumer = buffer.getBuffer(RenderType.cutout());
            blockRenderer.getModelRenderer().renderModel(
                poseStack.last(),
                vertexConsumer,
                state,
                model,
                1.0f, 1.0f, 1.0f,
                light,
                packedOverlay,
                ModelData.EMPTY,
                RenderType.cutout()
            );
            poseStack.popPose();
            return true;
        }
        return false;
    }
}
