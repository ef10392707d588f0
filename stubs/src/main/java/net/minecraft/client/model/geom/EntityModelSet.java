// Stand-in for Minecraft's EntityModelSet: the entity model holder handed to item renderers (the mod draws none).
package net.minecraft.client.model.geom;

public class EntityModelSet {
}
