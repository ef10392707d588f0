// Stand-in for Minecraft's ItemTags: the item tags the mod and the host test (contents are bound in Items).
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemTags {
    public static final TagKey<Item> PICKAXES = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("pickaxes"));
    public static final TagKey<Item> CANDLES = TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace("candles"));
}
