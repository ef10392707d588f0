// Stand-in host recorder: what GuiGraphics, screens and the item and model renderers drew in the current frame.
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
    /** One thing drawn: kind (blit, sprite, text, tooltip, item, model, background), what (texture,
     *  sprite, text, item or model id), the pose for world draws (else null), then x, y and the kind's other numbers. */
    public record Draw(String kind, String what, Matrix4f pose, int... args) {}

    public static final List<Draw> DRAWN = new ArrayList<>();

    public static void add(String kind, String what, Matrix4f pose, int... args) {
        DRAWN.add(new Draw(kind, what, pose == null ? null : new Matrix4f(pose), args));
    }

    public static List<Draw> of(String kind) { return DRAWN.stream().filter(d -> d.kind().equals(kind)).toList(); }

    public static List<String> names(String kind) { return of(kind).stream().map(Draw::what).toList(); }

    private static List<Draw> frame(Runnable draw) {
        DRAWN.clear();
        draw.run();
        return List.copyOf(DRAWN);
    }

    /** A frame of the client level's block entity at pos, as the dispatcher draws it (nothing when there is none). */
    public static List<Draw> blockEntityAt(BlockPos pos) {
        BlockEntity be = Minecraft.getInstance().level.getBlockEntity(pos);
        return frame(() -> { if (be != null) Minecraft.getInstance().getBlockEntityRenderDispatcher().render(be, 0, new PoseStack(), new MultiBufferSource.BufferSource()); });
    }

    /** A frame of the item as the item renderer draws it in the given display context. */
    public static List<Draw> item(ItemStack stack, ItemDisplayContext context) {
        return frame(() -> Minecraft.getInstance().getItemRenderer().renderStatic(stack, context, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, new PoseStack(),
                new MultiBufferSource.BufferSource(), Minecraft.getInstance().level, 0));
    }

    /** A frame of the open screen with the mouse at (mouseX, mouseY). */
    public static List<Draw> screen(int mouseX, int mouseY) {
        return frame(() -> Minecraft.getInstance().screen.render(new GuiGraphics(), mouseX, mouseY, 0));
    }
}
