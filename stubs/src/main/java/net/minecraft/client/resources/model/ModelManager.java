// Stand-in for Minecraft's ModelManager: a model for each registered location, the missing model for any other.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
    private final BakedModel missing = new BakedModel(new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "builtin/missing"), "missing"));

    /** Host: ModelEvent.RegisterAdditional bakes each location here. */
    public void register(ModelResourceLocation location) { models.computeIfAbsent(location, BakedModel::new); }

    public BakedModel getModel(ModelResourceLocation location) { return models.getOrDefault(location, missing); }

    public BakedModel getMissingModel() { return missing; }
}
