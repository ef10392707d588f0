/*
 * Draws a cake item by stacking up to three baked models chosen from the stack's cake data
 * component: a base model always, then a frosting model and a topping model when those fields are
 * not blank or "none". renderByItem turns the data into model paths through the two resolve
 * helpers. renderSubModel looks each path up through a shared static cache of locations and skips
 * any that resolve to the missing model. Every layer uses the same pose, light and overlay, so the
 * layers overlap in place.
 */
package net.alnevan.csweetcakes.item.custom;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.ModComps;

public class CakeItemRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Built when the class loads, and the constructor reads Minecraft.getInstance(), so the class
     * should only be loaded on the client once the game instance exists.
     */
    public static final CakeItemRenderer INSTANCE = new CakeItemRenderer();
    // Cache for model resource locations to avoid repeated creation
    private static final Map<String, ModelResourceLocation> MODEL_CACHE = new HashMap<>();

    public CakeItemRenderer() {
        super(
                Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                Minecraft.getInstance().getEntityModels()
        );
    }

    /**
     * Each distinct path string gets one location in the csweetcakes namespace, created on first
     * request and reused after that; entries are never removed.
     */
    private static ModelResourceLocation getCachedModelLocation(String path) {
        return MODEL_CACHE.computeIfAbsent(path, modelPath ->
                ModelResourceLocation.standalone(ResourceLocation.fromNamespaceAndPath("csweetcakes", modelPath))
        );
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
        CakeData cakeData = stack.get(ModComps.CAKE_DATA.get());

        if (cakeData == null) {
            // Fallback for stacks with no cake data, so the reads below need no null check on the
            // record itself; none of its strings match a named base, so the base is plain_cake.
            cakeData = new CakeData(
                    "none", "none", "none", List.of(),
                    false, false, "decoratable", false, "drip"
            );
        }

        BlockRenderDispatcher blockRenderer = Minecraft.getInstance().getBlockRenderer();

        // Example: "Chocolate" lowercases to "chocolate", maps to "chocolate_cake" and gives
        // block/cakes/chocolate_cake.
        String cakeBase = resolveCakeBase(cakeData.cakeType());

        renderSubModel(blockRenderer, poseStack, buffer, "block/cakes/" + cakeBase, packedLight, packedOverlay);

        String icingType = cakeData.icingType();
        if (icingType != null && !"none".equalsIgnoreCase(icingType) && !icingType.isEmpty()) {
            String style = cakeData.frostingStyle();
            // A missing style falls back to drip, so icing "Vanilla" with no style gives
            // block/cakes/frostingstyles/drip/vanilla/slice0.
            if (style == null || style.isEmpty() || "none".equalsIgnoreCase(style)) {
                style = "drip";
            }

            // Path structure: block/cakes/frostingstyles/{style}/{type}/slice0
            String frostingPath = "block/cakes/frostingstyles/" +
                    style.toLowerCase() + "/" +
                    icingType.toLowerCase() + "/slice0";

            renderSubModel(blockRenderer, poseStack, buffer, frostingPath, packedLight, packedOverlay);
        }
        String topping = cakeData.topping1();
        if (topping != null && !"none".equalsIgnoreCase(topping) && !topping.isEmpty()) {
            // Resolve the topping name (e.g. "sweet_berries" -> "sweetberry")
            String cleanTopping = resolveToppingName(topping);

            // Path structure: block/cakes/toppings/{topping}/{topping}
            String toppingPath = "block/cakes/toppings/" + cleanTopping + "/" + cleanTopping;

            // For "Sprinkles" this becomes block/cakes/toppings/sprinkle/sprinkle.
            renderSubModel(blockRenderer, poseStack, buffer, toppingPath, packedLight, packedOverlay);
        }
    }

    /**
     * Matches case-insensitively, and both chocolate spellings lead to one model folder; null or
     * any unlisted type gives plain_cake.
     */
    private String resolveCakeBase(String cakeType) {
        if (cakeType == null) return "plain_cake";
        return switch (cakeType.toLowerCase()) {
            case "vanilla" -> "vanilla";
            case "chocolate", "chocolate_cake" -> "chocolate_cake";
            case "red_velvet" -> "red_velvet";
            default -> "plain_cake";
        };
    }

    /**
     * Any name that is not a listed alias comes back lowercased but otherwise unchanged.
     */
    private String resolveToppingName(String topping) {
        if (topping == null) return "";
        return switch (topping.toLowerCase()) {
            case "sprinkles" -> "sprinkle";
            case "sweetberries", "sweet_berries" -> "sweetberry";
            default -> topping.toLowerCase();
        };
    }

    private void renderSubModel(BlockRenderDispatcher dispatcher, PoseStack poseStack, MultiBufferSource buffer, String path, int packedLight, int packedOverlay) {
        ModelResourceLocation modelLoc = getCachedModelLocation(path);
        BakedModel model = Minecraft.getInstance().getModelManager().getModel(modelLoc);

        // Return early if the model doesn't exist or is the missing model
        if (model == null || model == Minecraft.getInstance().getModelManager().getMissingModel()) {
            return;
        }

        // The push/pop pair leaves the pose stack at the depth it had on entry.
        poseStack.pushPose();
        // Each layer goes to the cutout buffer with a white tint, a null block state and empty
        // model data.
        dispatcher.getModelRenderer().renderModel(
                poseStack.last(), buffer.getBuffer(RenderType.cutout()), null, model,
                1.0f, 1.0f, 1.0f, packedLight, packedOverlay, ModelData.EMPTY, RenderType.cutout()
        );
        poseStack.popPose();
    }
}
