// Stand-in for Minecraft's ItemRenderer: an item whose model (assets/<ns>/models/item/<id>.json) has the parent
// minecraft:builtin/entity is drawn by its custom renderer; any other is recorded as the model its overrides pick
// (the missing model when that model has no file).
package net.minecraft.client.renderer.entity;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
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
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        String name = id.getNamespace() + ":item/" + id.getPath();
        JsonObject model = readModel(name);
        // Checks only the item file's own parent, before overrides, while Minecraft follows the
        // whole parent chain on the model the overrides picked.
        if (model != null && model.has("parent") && model.get("parent").getAsString().equals("minecraft:builtin/entity")) {
            IClientItemExtensions ext = extensions.get(stack.getItem());
            // With no extensions nothing is drawn here, while NeoForge's default custom renderer
            // is Minecraft's built-in one.
            BlockEntityWithoutLevelRenderer custom = ext == null ? null : ext.getCustomRenderer();
            if (custom != null) custom.renderByItem(stack, context, poseStack, buffer, light, overlay);
            return;
        }
        if (model != null && model.has("overrides")) {
            for (JsonElement override : model.getAsJsonArray("overrides")) {
                boolean holds = true;
                for (Map.Entry<String, JsonElement> predicate : override.getAsJsonObject().getAsJsonObject("predicate").entrySet()) {
                    ItemProperties.PropertyFunction property = ItemProperties.getProperty(stack, ResourceLocation.parse(predicate.getKey()));
                    holds &= property != null && property.call(stack, level instanceof ClientLevel client ? client : null, null, seed)
                            >= predicate.getValue().getAsFloat();
                }
                if (holds) name = override.getAsJsonObject().get("model").getAsString();
            }
        }
        if (readModel(name) == null) name = Minecraft.getInstance().getModelManager().getMissingModel().location().id().toString();
        // Records the model name, light, overlay and count instead of drawing quads, and ignores
        // the display context's transforms.
        RenderLog.add("item", name, poseStack.last().pose(), light, overlay, stack.getCount());
    }

    /** The model file of ns:path on the classpath, or null when there is none. */
    private static JsonObject readModel(String name) {
        ResourceLocation id = ResourceLocation.parse(name);
        String file = "assets/" + id.getNamespace() + "/models/" + id.getPath() + ".json";
        try (InputStream in = ItemRenderer.class.getClassLoader().getResourceAsStream(file)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
