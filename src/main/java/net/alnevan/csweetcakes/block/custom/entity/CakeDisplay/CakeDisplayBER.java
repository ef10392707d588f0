/*
 * Draws a cake display on the client from its block entity, using standalone models from the
 * csweetcakes namespace. Each frame, render picks a locked or unlocked plate model from the LOCKED
 * property. If HAS_CAKE is set, renderCake then stacks a base, an optional frosting and an
 * optional topping one eighth of a block higher. Model paths are built from CakeData strings and
 * resolved through a shared cache. Models that are absent are skipped.
 */
package net.alnevan.csweetcakes.block.custom.entity.CakeDisplay;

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
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.alnevan.csweetcakes.data.Cake.CakeData;

import org.jetbrains.annotations.NotNull;

public class CakeDisplayBER implements BlockEntityRenderer<CakeDisplayBE> {

    /**
     * Static, so it is shared by all renderer instances. Each distinct path string creates one
     * location object, which is then reused on later frames.
     */
    private static final Map<String, ModelResourceLocation> MODEL_CACHE = new HashMap<>();
    private final BlockRenderDispatcher blockRenderer;

    public CakeDisplayBER(BlockEntityRendererProvider.Context context) {
        // The context is not used; the block render dispatcher comes from the client instance.
        this.blockRenderer = Minecraft.getInstance().getBlockRenderer();
    }

    /**
     * For example, "block/cake_display" becomes the standalone location
     * csweetcakes:block/cake_display.
     */
    private static ModelResourceLocation getCachedModelLocation(String path) {
        return MODEL_CACHE.computeIfAbsent(
                path,
                k -> ModelResourceLocation.standalone(
                        ResourceLocation.fromNamespaceAndPath("csweetcakes", k)
                )
        );
    }

    @Override
    public void render(@NotNull CakeDisplayBE blockEntity, float partialTick, @NotNull PoseStack poseStack,
                      @NotNull MultiBufferSource buffer, int packedLight, int packedOverlay) {

        CakeData cakeData = blockEntity.getCakeData();

        // Data is never null after construction, but a null setCakeData would reach here, so
        // rendering stops before the plate.
        if (cakeData == null) {
            return;
        }

        Level level = blockEntity.getLevel();
        BlockPos pos = blockEntity.getBlockPos();
        // Light is sampled at the block's position, so the plate gets the same brightness as the
        // world there. The packed light is used only when there is no level.
        int light = (level != null) ? LevelRenderer.getLightColor(level, pos) : packedLight;

        // Use a state-variant for the plate so we can choose which JSON plate to render.
        final String platePath = blockEntity.getBlockState().getValue(CakeDisplayBlock.LOCKED)
            ? "block/cake_display_lock"
            : "block/cake_display";
        // Render the plate without block state, level or position.
        renderSubModel(poseStack, buffer, platePath, light, packedOverlay, null, null, null);

        // Render the cake on top of the display only when the block state
        // indicates a cake is present.
        if (blockEntity.getBlockState().getValue(CakeDisplayBlock.HAS_CAKE)) {
            // The plate is drawn even without a cake, so an empty display still shows.
            renderCake(blockEntity, cakeData, poseStack, buffer, light, packedOverlay, level, pos);
        }
    }

    private void renderCake(CakeDisplayBE blockEntity, CakeData cakeData, PoseStack poseStack, MultiBufferSource buffer,
                        int light, int packedOverlay, Level level, BlockPos pos) {
        // Repeats the caller's null check so the method holds when called on its own.
        if (cakeData == null) {
            return;
        }

        // The upward shift applies to all three layers, and popPose undoes it afterwards.
        poseStack.pushPose();

        // Move cake up to sit on the display surface
        poseStack.translate(0, 0.125, 0); // One eighth of a block up

        // Render cake base (always present), passing block state/level/position
        String cakeModel = switch (cakeData.cakeType().toLowerCase()) {
            // Matching is case-insensitive, so "Chocolate" picks chocolate_cake, while "none" or
            // any unknown type falls back to plain_cake.
            case "chocolate" -> "chocolate_cake";
            case "red_velvet" -> "red_velvet";
            default -> "plain_cake";
        };

        BlockState state = blockEntity.getBlockState();
        renderSubModel(poseStack, buffer, "block/cakes/" + cakeModel, light, packedOverlay, state, level, pos);

        // Render frosting overlay if present
        if (!"none".equalsIgnoreCase(cakeData.icingType())) {
            String frostingName = cakeData.icingType().toLowerCase();
            String frostingStyle = cakeData.frostingStyle().toLowerCase();
            // For example, icing "Vanilla" with style "drip" resolves to
            // block/cakes/frostingstyles/drip/vanilla/slice0.
            final var frostingPath = "block/cakes/frostingstyles/" + frostingStyle + "/" + frostingName + "/slice0";
            renderSubModel(poseStack, buffer, frostingPath, light, packedOverlay, state, level, pos);
        }

        // Render topping if present
        if (!"none".equalsIgnoreCase(cakeData.topping1())) {
            String toppingName = cakeData.topping1().toLowerCase();
            // The topping name is used for both folder and file, so "sprinkles" gives
            // block/cakes/toppings/sprinkles/sprinkles.
            final var toppingPath = "block/cakes/toppings/" + toppingName + "/" + toppingName;
            renderSubModel(poseStack, buffer, toppingPath, light, packedOverlay, state, level, pos);
        }

        poseStack.popPose();
    }

    private void renderSubModel(PoseStack poseStack, MultiBufferSource buffer, String path,
                               int light, int packedOverlay, BlockState state, Level level, BlockPos pos) {
        final ModelResourceLocation modelLoc = getCachedModelLocation(path);
        final BakedModel model = Minecraft.getInstance().getModelManager().getModel(modelLoc);

        // A path with no matching model is skipped silently, so an unknown icing or topping name
        // draws nothing instead of the missing-model texture.
        if (model == null || model == Minecraft.getInstance().getModelManager().getMissingModel()) {
            return;
        }

        poseStack.pushPose();
        // All layers use the cutout render type, which supports textures with fully transparent
        // pixels.
        final VertexConsumer vertexConsumer = buffer.getBuffer(RenderType.cutout());

        // If we have level+pos, tesselate the model in the world with the block state.
        if (level != null && pos != null) {
            // With a level and position, the model is tesselated with world lighting, and the
            // light argument is ignored. The random source is seeded from the position, so model
            // variants stay stable between frames. Faces are not culled against neighbours, and
            // state must not be null here. Without a level or position, the model is drawn
            // untinted with the given light.
            blockRenderer.getModelRenderer().tesselateBlock(
                level,
                model,
                state,
                pos,
                poseStack,
                vertexConsumer,
                false,
                RandomSource.create(state.getSeed(pos)),
                state.getSeed(pos),
                packedOverlay,
                ModelData.EMPTY,
                RenderType.cutout()
            );
        } else {
            // Fallback: render baked model directly with the given light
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
        }

        poseStack.popPose();
    }
}
