// Stand-in host recorder: what GuiGraphics, the buffer source and the model renderer drew in the current frame.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.joml.Matrix4f;

public final class RenderLog {
    /** One thing drawn: kind (blit, sprite, text, tooltip, item, model, background, lighting, endBatch), what (texture,
     *  sprite, text, item or model id), the pose for world draws (else null), then x, y and the kind's other numbers. */
    public record Draw(String kind, String what, Matrix4f pose, int... args) {}

    public static final List<Draw> DRAWN = new ArrayList<>();

    public static void add(String kind, String what, Matrix4f pose, int... args) {
        DRAWN.add(new Draw(kind, what, pose == null ? null : new Matrix4f(pose), args));
    }

    public static List<Draw> of(String kind) { return DRAWN.stream().filter(d -> d.kind().equals(kind)).toList(); }

    public static List<String> names(String kind) { return of(kind).stream().map(Draw::what).toList(); }

    /** A frame of the block entity's renderer, as the dispatcher draws it. */
    public static List<Draw> blockEntity(BlockEntity be) {
        DRAWN.clear();
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        Minecraft.getInstance().getBlockEntityRenderDispatcher().render(be, 0, new PoseStack(), buffer);
        buffer.endBatch();
        return List.copyOf(DRAWN);
    }

    /** A frame of the client level's block entity at pos (nothing when there is none). */
    public static List<Draw> blockEntityAt(BlockPos pos) {
        BlockEntity be = Minecraft.getInstance().level.getBlockEntity(pos);
        if (be == null) { DRAWN.clear(); return List.of(); }
        return blockEntity(be);
    }

    /** A frame of the item as the item renderer draws it in the given display context. */
    public static List<Draw> item(ItemStack stack, ItemDisplayContext context) {
        DRAWN.clear();
        MultiBufferSource.BufferSource buffer = new MultiBufferSource.BufferSource();
        Minecraft.getInstance().getItemRenderer().renderStatic(stack, context, 15728880, OverlayTexture.NO_OVERLAY, new PoseStack(), buffer, Minecraft.getInstance().level, 0);
        buffer.endBatch();
        return List.copyOf(DRAWN);
    }

    /** A frame of the open screen with the mouse at (mouseX, mouseY). */
    public static List<Draw> screen(int mouseX, int mouseY) {
        DRAWN.clear();
        Minecraft.getInstance().screen.render(new GuiGraphics(), mouseX, mouseY, 0);
        return List.copyOf(DRAWN);
    }
}
