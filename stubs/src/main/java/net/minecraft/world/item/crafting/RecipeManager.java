// Stand-in for Minecraft's RecipeManager: the server's recipes by id, read from JSON through their serializers' codecs.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import org.slf4j.Logger;

public class RecipeManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private Map<ResourceLocation, RecipeHolder<?>> byKey = Map.of();

    /** Host: replaces the recipes with those read from the JSON objects (data/<ns>/recipe/<path>.json by id), each through the codec
     *  of the serializer named by its "type"; bad ones are logged and skipped. */
    public void load(Map<ResourceLocation, JsonObject> jsons) {
        List<RecipeHolder<?>> recipes = new ArrayList<>();
        jsons.forEach((id, json) -> {
            try {
                RecipeSerializer<?> serializer = json.has("type") ? BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json.get("type").getAsString())) : null;
                if (serializer == null) throw new IllegalArgumentException("Missing or unknown recipe type");
                recipes.add(new RecipeHolder<>(id, serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow()));
            } catch (RuntimeException e) {
                LOGGER.error("Parsing error loading recipe {}: {}", id, e.getMessage());
            }
        });
        replaceRecipes(recipes);
        LOGGER.info("Loaded {} recipes", byKey.size());
    }

    public void replaceRecipes(Iterable<RecipeHolder<?>> recipes) {
        Map<ResourceLocation, RecipeHolder<?>> map = new LinkedHashMap<>();
        for (RecipeHolder<?> r : recipes) if (map.putIfAbsent(r.id(), r) != null) throw new IllegalStateException("Duplicate recipe " + r.id());
        byKey = map;
    }

    public Collection<RecipeHolder<?>> getRecipes() { return Collections.unmodifiableCollection(byKey.values()); }

    @SuppressWarnings("unchecked")
    public <T extends Recipe> List<RecipeHolder<T>> getAllRecipesFor(RecipeType<T> type) {
        List<RecipeHolder<T>> out = new ArrayList<>();
        for (RecipeHolder<?> r : byKey.values()) if (r.value().getType() == type) out.add((RecipeHolder<T>) r);
        return out;
    }
}
