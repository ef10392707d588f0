// Stand-in for Minecraft's ModelManager: a model for each registered location with a model file, the missing model for any other.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ModelManager {
    private final Map<ModelResourceLocation, BakedModel> models = new HashMap<>();
    private final BakedModel missing = new BakedModel(new ModelResourceLocation(ResourceLocation.fromNamespaceAndPath("minecraft", "builtin/missing"), "missing"));

    /** Host: ModelEvent.RegisterAdditional bakes each location here that has assets/<ns>/models/<path>.json on the classpath. */
    public void register(ModelResourceLocation location) {
        String file = "assets/" + location.id().getNamespace() + "/models/" + location.id().getPath() + ".json";
        if (ModelManager.class.getClassLoader().getResource(file) != null) models.computeIfAbsent(location, BakedModel::new);
    }

    public BakedModel getModel(ModelResourceLocation location) { return models.getOrDefault(location, missing); }

    public BakedModel getMissingModel() { return missing; }
}
