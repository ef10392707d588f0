/*
 * Draws a stacked cake block entity on the client by layering separately loaded models for each
 * tier: the cake base, optional frosting, optional topping and, on the top tier only, a candle.
 * Each tier reads its CakeData, turns the stored names into model paths with sanitizePath, and
 * applies a fixed scale and lift so that higher tiers sit smaller above the one below. Bites from
 * the block state apply only to the top tier and select sliced model variants. renderSubModel
 * resolves each path through a shared cache of model locations and skips any path that has no
 * loaded model.
 */
package net.alnevan.csweetcakes.block.custom.entity.StackedCake;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

public class StackedDecoratedCakeBER implements BlockEntityRenderer<StackedDecoratedCakeBE> {

    /**
     * Shared across renderer instances and keyed by model path, so each ModelResourceLocation in
     * the csweetcakes namespace is built once; the concurrent map allows lookups from more than
     * one thread.
     */
    private static final Map<String, ModelResourceLocation> MODEL_CACHE = new ConcurrentHashMap<>();
    private final BlockRenderDispatcher blockRenderer;

    public StackedDecoratedCakeBER(BlockEntityRendererProvider.Context context) {
        this.blockRenderer = context.getBlockRenderDispatcher();
    }

    private static ModelResourceLocation getCachedModelLocation(String path) {
        return MODEL_CACHE.computeIfAbsent(path, p ->
                ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("csweetcakes", p))
        );
    }

    /**
     * Lowercases the name and drops everything up to the first colon, so "csweetcakes:Chocolate"
     * becomes "chocolate"; null gives an empty string, which the icing, topping and candle checks
     * treat as nothing to draw.
     */
    private static String sanitizePath(String input) {
        if (input == null) return "";
        String clean = input.toLowerCase();
        int colonIndex = clean.indexOf(':');
        if (colonIndex != -1) clean = clean.substring(colonIndex + 1);
        return clean;
    }

    @Override
    public void render(@NotNull StackedDecoratedCakeBE blockEntity, float partialTick, @NotNull PoseStack poseStack,
                       @NotNull MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Level level = blockEntity.getLevel();
        BlockPos pos = blockEntity.getBlockPos();
        // Light is sampled at the block's own position when a level is present; otherwise the
        // packed light passed in is used.
        int light = level != null ? LevelRenderer.getLightColor(level, pos) : packedLight;
        BlockState state = blockEntity.getBlockState();
        // States without a BITES property draw as uncut.
        int bites = state.hasProperty(StackedDecoratedCakeBlock.BITES) ?
                state.getValue(StackedDecoratedCakeBlock.BITES) : 0;

        int stackHeight = blockEntity.getStackHeight();

        for (int tier = 0; tier < stackHeight; tier++) {
            CakeData cakeData = blockEntity.getCakeData(tier);
            if (cakeData == null) continue; // Safety Check

            boolean isTopTier = (tier == stackHeight - 1);
            // Only the top tier shows bites: with 2 bites and stackHeight 3, tier 2 uses suffix
            // "_slice2" while tiers 0 and 1 get no suffix.
            int tierBites = isTopTier ? bites : 0;
            String tierBiteSuffix = (tierBites > 0) ? "_slice" + tierBites : "";

            poseStack.pushPose();

            // Tier 0 keeps the full block space. Tier 1 scales by 6/7 across and 7/8 up and starts
            // at y 0.5, and tier 2 uses 5/7 and 3/4 from y 0.9375. The last translate undoes only
            // the horizontal centring in scaled space, so a 0 to 1 model spans about 0.071 to
            // 0.929 on tier 1 and the lift stays.
            switch (tier) {
                case 1 -> {
                    // Raise and shrink the second tier
                    poseStack.translate(0.5, 0.5, 0.5);
                    poseStack.scale(0.857142857f, 0.875f, 0.857142857f);
                    poseStack.translate(-0.5, 0, -0.5);
                }
                case 2 -> {
                    // Raise and shrink the third tier
                    poseStack.translate(0.5, 0.9375, 0.5);
                    poseStack.scale(0.714285714f, 0.75f, 0.714285714f);
                    poseStack.translate(-0.5, 0, -0.5);
                }
            }

            String cakeType = sanitizePath(cakeData.cakeType());
            // Any type other than chocolate and red_velvet, including "none" and empty, falls back
            // to the plain cake model.
            String cakeBase = switch (cakeType) {
                case "chocolate" -> "chocolate_cake";
                case "red_velvet" -> "red_velvet";
                default -> "plain_cake";
            };
            renderSubModel(poseStack, buffer, "block/cakes/" + cakeBase + tierBiteSuffix, light, packedOverlay, state);

            String icingType = sanitizePath(cakeData.icingType());
            if (!"none".equalsIgnoreCase(icingType) && !icingType.isEmpty()) {
                // An empty style falls back to "drip", and the path always ends in "slice" plus
                // the tier's bite count, so an uncut tier loads slice0 rather than taking the
                // empty suffix the other models use.
                String frostingStyle = sanitizePath(cakeData.frostingStyle());
                if (frostingStyle.isEmpty()) frostingStyle = "drip";
                // Lower tiers always use the uncut (slice0) frosting model
                String frostingPath = "block/cakes/frostingstyles/" + frostingStyle + "/" + icingType + "/slice" + tierBites;
                renderSubModel(poseStack, buffer, frostingPath, light, packedOverlay, state);
            }

            String toppingName = sanitizePath(cakeData.topping1());
            if (!"none".equalsIgnoreCase(toppingName) && !toppingName.isEmpty()) {
                // The topping name serves as both folder and file, so topping "x" with 1 bite
                // loads block/cakes/toppings/x/x_slice1.
                renderSubModel(poseStack, buffer, "block/cakes/toppings/" + toppingName + "/" + toppingName + tierBiteSuffix, light, packedOverlay, state);
            }

            String candleRaw = sanitizePath(cakeData.candleType());
            // Rule: Candles only on top, and only if NO bites have been taken
            if (isTopTier && tierBites == 0 && cakeData.hasCandle() && !"none".equalsIgnoreCase(candleRaw) && !candleRaw.isEmpty()) {
                // Names "candle" and "plain" map to "plain"; otherwise a "_candle" suffix is
                // removed, so "red_candle" loads candle_colors/red_plain_cake.
                String candleColor = (!candleRaw.equals("candle") && !candleRaw.equals("plain"))
                        ? candleRaw.replace("_candle", "")
                        : "plain";
                // The nested pose raises the candle model by 0.5 in the tier's scaled space and is
                // popped before the tier's own pose.
                poseStack.pushPose();
                poseStack.translate(0, 0.5f, 0f);
                renderSubModel(poseStack, buffer, "block/cakes/candled/candle_colors/" + candleColor + "_plain_cake", light, packedOverlay, state);
                poseStack.popPose();
            }

            poseStack.popPose();
        }
    }

    /**
     * ModelManager.getModel hands back the missing model for unknown locations, so comparing
     * against it lets absent part combinations draw nothing. Each drawn part uses the cutout
     * render type, a white tint and empty model data.
     */
    private void renderSubModel(PoseStack poseStack, MultiBufferSource buffer, String path, int light, int packedOverlay, BlockState state) {
        ModelResourceLocation modelLoc = getCachedModelLocation(path);
        BakedModel model = Minecraft.getInstance().getModelManager().getModel(modelLoc);
        if (model != null && model != Minecraft.getInstance().getModelManager().getMissingModel()) {
            VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.cutout());
            blockRenderer.getModelRenderer().renderModel(
                    poseStack.last(),
                    vertexConsumer,
                    state,
                    model,
                    1.0F, 1.0F, 1.0F,
                    light,
                    packedOverlay,
                    ModelData.EMPTY,
                    RenderType.cutout()
            );
        }
    }
}
