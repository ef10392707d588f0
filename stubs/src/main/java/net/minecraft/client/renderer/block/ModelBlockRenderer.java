// Stand-in for Minecraft's ModelBlockRenderer: records each model drawn (id, pose, light, overlay) in RenderLog.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.model.data.ModelData;

public class ModelBlockRenderer {
    public void renderModel(PoseStack.Pose pose, VertexConsumer consumer, BlockState state, BakedModel model, float red, float green,
                            float blue, int light, int overlay, ModelData data, RenderType renderType) {
        RenderLog.add("model", model.location().id().toString(), pose.pose(), light, overlay);
    }

    public void tesselateBlock(Level level, BakedModel model, BlockState state, BlockPos pos, PoseStack poseStack, VertexConsumer consumer,
                               boolean checkSides, RandomSource random, long seed, int overlay, ModelData data, RenderType renderType) {
        // Ignores checkSides, random and seed and uses one light value at pos, while Minecraft
        // culls hidden faces and lights each face from its neighbours.
        renderModel(poseStack.last(), consumer, state, model, 1, 1, 1, LevelRenderer.getLightColor(level, pos), overlay, data, renderType);
    }
}
