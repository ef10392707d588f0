// Stand-in for Minecraft's ItemRenderer: an item's custom renderer draws it where it has one; else the item drawn is recorded.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    /** Host: filled by RegisterClientExtensionsEvent. */
    public final Map<Item, IClientItemExtensions> extensions = new HashMap<>();

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                             MultiBufferSource buffer, Level level, int seed) {
        if (stack.isEmpty()) return;
        IClientItemExtensions ext = extensions.get(stack.getItem());
        BlockEntityWithoutLevelRenderer custom = ext == null ? null : ext.getCustomRenderer();
        if (custom != null) {
            custom.renderByItem(stack, context, poseStack, buffer, light, overlay);
        } else {
            RenderLog.add("item", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), poseStack.last().pose(), light, overlay, stack.getCount());
        }
    }
}
