// Stand-in for Minecraft's ServerAdvancementManager: the advancements read from data/<ns>/advancement/*.json.
package net.minecraft.server;

import java.util.*;
import com.google.gson.JsonObject;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements = new LinkedHashMap<>();

    public ServerAdvancementManager(Map<ResourceLocation, JsonObject> jsons) {
        // Only the criteria names are read from each JSON; the parent, display and rewards that
        // Minecraft parses are ignored.
        jsons.forEach((id, json) -> advancements.put(id, new AdvancementHolder(id,
                json.has("criteria") ? Set.copyOf(json.getAsJsonObject("criteria").keySet()) : Set.of())));
    }

    @Nullable public AdvancementHolder get(ResourceLocation id) { return advancements.get(id); }
}
