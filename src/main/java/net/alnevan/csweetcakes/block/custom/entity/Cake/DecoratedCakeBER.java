/*
 * Draws a decorated cake by stacking separate models chosen from the block entity's CakeData: a
 * body, optional frosting, optional topping and, on an uneaten cake, an optional candle. Each
 * layer's path is built from data strings plus the bite count, resolved through a shared location
 * cache, and drawn by renderSubModel with the same light and overlay. Layers without a loaded
 * model are skipped.
 */
package net.alnevan.csweetcakes.block.custom.entity.Cake;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.alnevan.csweetcakes.data.Cake.CakeData;

import org.jetbrains.annotations.NotNull;

public class DecoratedCakeBER implements BlockEntityRenderer<DecoratedCakeBE> {

    /**
     * Shared by all instances and keyed by full path, so each location is built once; entries are
     * never removed.
     */
    private static final Map<String, ModelResourceLocation> MODEL_CACHE = new HashMap<>();
    private final BlockRenderDispatcher blockRenderer;

    public DecoratedCakeBER (BlockEntityRendererProvider.Context context) {
        this.blockRenderer = Minecraft.getInstance().getBlockRenderer();
    }

    // Use cached ModelResourceLocations
    private static ModelResourceLocation getCachedModelLocation(String path) {
        return MODEL_CACHE.computeIfAbsent(path,
                p -> ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("csweetcakes", p)));
    }

    @Override
    public void render(@NotNull DecoratedCakeBE blockEntity, float partialTick, @NotNull PoseStack poseStack,
                       @NotNull MultiBufferSource buffer, int packedLight, int packedOverlay) {
        CakeData cakeData = blockEntity.getCakeData();
        if (cakeData == null) return;

        // Resolve lighting from the level, falling back to the packed light
        Level level = blockEntity.getLevel();
        BlockPos pos = blockEntity.getBlockPos();
        // Light is sampled at the block's position; the passed-in packed light is used only when
        // the entity has no level.
        int light = level != null ? LevelRenderer.getLightColor(level, pos) : packedLight;

        BlockState blockState = blockEntity.getBlockState();
        // A state without the property is drawn as a whole cake.
        int bites = blockState.hasProperty(DecoratedCakeBlock.BITES) ? blockState.getValue(DecoratedCakeBlock.BITES) : 0;

        // Render cake body
        String cakeBase = switch (cakeData.cakeType().toLowerCase()) {
            case "chocolate" -> "chocolate_cake";
            case "red_velvet" -> "red_velvet";
            default -> "plain_cake";
        };
        // With 2 bites a chocolate cake resolves to "block/cakes/chocolate_cake_slice2"; with 0
        // the suffix is empty.
        String biteSuffix = bites > 0 ? "_slice" + bites : "";
        String cakeModelPath = "block/cakes/" + cakeBase + biteSuffix;
        renderSubModel(poseStack, buffer, cakeModelPath, light, packedOverlay, blockState);

        // Render frosting
        if (!"none".equalsIgnoreCase(cakeData.icingType())) {
            String frostingName = cakeData.icingType().toLowerCase();
            String frostingStyle = cakeData.frostingStyle().toLowerCase();
            // Unlike body and topping, frosting always ends in "slice" plus the count, so an
            // uneaten cake uses ".../slice0".
            String frostingPath = "block/cakes/frostingstyles/" + frostingStyle + "/" + frostingName + "/slice" + bites;
            renderSubModel(poseStack, buffer, frostingPath, light, packedOverlay, blockState);
        }

        // Render topping
        if (!"none".equalsIgnoreCase(cakeData.topping1())) {
            String toppingName = cakeData.topping1().toLowerCase();
            // The name serves as folder and file, e.g. topping "x" at 1 bite gives
            // "block/cakes/toppings/x/x_slice1".
            String toppingPath = "block/cakes/toppings/" + toppingName + "/" + toppingName + biteSuffix;
            renderSubModel(poseStack, buffer, toppingPath, light, packedOverlay, blockState);
        }

        // Render candle if unbitten
        if (bites == 0 && cakeData.hasCandle() && !"none".equalsIgnoreCase(cakeData.candleType())) {
            String rawType = cakeData.candleType().toLowerCase();
            // "candle" and "plain" map to "plain"; otherwise "_candle" is removed, so "red_candle"
            // gives the model "red_plain_cake".
            String candleType = rawType.equals("candle") || rawType.equals("plain") ? "plain" : rawType.replace("_candle", "");
            String candlePath = "block/cakes/candled/candle_colors/" + candleType + "_plain_cake";

            poseStack.pushPose();
            // Lifts the candle half a block; the push and pop keep the offset from reaching other
            // layers.
            poseStack.translate(0.0F, 0.5F, 0.0F);
            renderSubModel(poseStack, buffer, candlePath, light, packedOverlay, blockState);
            poseStack.popPose();
        }
    }

    private void renderSubModel(PoseStack poseStack, MultiBufferSource buffer, String path,
                                int light, int packedOverlay, BlockState blockState) {
        ModelResourceLocation modelLoc = getCachedModelLocation(path);
        BakedModel model = Minecraft.getInstance().getModelManager().getModel(modelLoc);

        // A null or missing model means nothing is loaded for this path, so the layer is left out
        // instead of drawing the placeholder.
        if (model == null || model == Minecraft.getInstance().getModelManager().getMissingModel()) {
            return;
        }

        poseStack.pushPose();
        // Every layer uses the cutout buffer with a white (1, 1, 1) tint, keeping the textures'
        // own colours.
        VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.cutout());
        blockRenderer.getModelRenderer().renderModel(
                poseStack.last(),
                vertexConsumer,
                blockState,
                model,
                1f, 1f, 1f,
                light,
                packedOverlay,
                ModelData.EMPTY,
                RenderType.cutout()
        );
        poseStack.popPose();
    }
}
