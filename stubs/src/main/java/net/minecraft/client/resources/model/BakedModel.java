// Stand-in for Minecraft's BakedModel: a baked model, known here by the location it was baked for.
package net.minecraft.client.resources.model;

public record BakedModel(ModelResourceLocation location) {
}
