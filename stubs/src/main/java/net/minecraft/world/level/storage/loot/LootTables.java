// Stand-in for Minecraft's block loot tables: item entries (with alternatives), block_state_property conditions, set_count.
package net.minecraft.world.level.storage.loot;

import java.util.*;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import org.jetbrains.annotations.Nullable;

public class LootTables {
    private final Map<ResourceLocation, JsonObject> tables;
    private final RandomSource random = RandomSource.create();

    /** Tables by id, e.g. csweetcakes:blocks/cake_oven. */
    public LootTables(Map<ResourceLocation, JsonObject> tables) { this.tables = tables; }

    /** What breaking this state drops, from the table blocks/<block path> of the block's namespace. */
    public List<ItemStack> getBlockDrops(BlockState state) {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        JsonObject table = id == null ? null : tables.get(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "blocks/" + id.getPath()));
        List<ItemStack> out = new ArrayList<>();
        if (table == null || !table.has("pools")) return out;
        for (JsonElement p : table.getAsJsonArray("pools")) {
            JsonObject pool = p.getAsJsonObject();
            if (!passes(pool, state)) continue;
            // Only "rolls" is read; bonus_rolls, which the game adds scaled by luck, is ignored.
            for (int roll = number(pool.get("rolls")); roll > 0; roll--) {
                List<JsonObject> valid = new ArrayList<>();
                for (JsonElement e : pool.getAsJsonArray("entries")) {
                    JsonObject entry = pick(e.getAsJsonObject(), state);
                    if (entry != null) valid.add(entry);
                }
                if (valid.isEmpty()) continue;
                // The entry is chosen uniformly, ignoring weight and quality, whereas the game
                // chooses by weight.
                JsonObject entry = valid.get(random.nextInt(valid.size()));
                int count = 1;
                if (entry.has("functions")) for (JsonElement f : entry.getAsJsonArray("functions"))
                    if (f.getAsJsonObject().get("function").getAsString().endsWith("set_count")) count = number(f.getAsJsonObject().get("count"));
                ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(entry.get("name").getAsString())), count);
                if (!stack.isEmpty()) out.add(stack);
            }
        }
        return out;
    }

    /** The item entry this entry yields for the state: itself, or the first child of alternatives that applies. */
    @Nullable private JsonObject pick(JsonObject entry, BlockState state) {
        if (!passes(entry, state)) return null;
        String type = entry.get("type").getAsString();
        if (type.endsWith("alternatives")) {
            for (JsonElement c : entry.getAsJsonArray("children")) { JsonObject r = pick(c.getAsJsonObject(), state); if (r != null) return r; }
            return null;
        }
        return type.endsWith("item") ? entry : null;
    }

    private boolean passes(JsonObject o, BlockState state) {
        if (!o.has("conditions")) return true;
        for (JsonElement c : o.getAsJsonArray("conditions")) {
            JsonObject cond = c.getAsJsonObject();
            // Conditions of any other type are skipped, so they count as met, whereas the game
            // evaluates each one and requires all to hold.
            if (!cond.get("condition").getAsString().endsWith("block_state_property")) continue;
            if (cond.has("block") && !ResourceLocation.parse(cond.get("block").getAsString()).equals(BuiltInRegistries.BLOCK.getKey(state.getBlock()))) return false;
            if (cond.has("properties")) for (Map.Entry<String, JsonElement> e : cond.getAsJsonObject("properties").entrySet()) {
                Property<?> prop = state.getBlock().getStateDefinition().getProperty(e.getKey());
                if (prop == null || !prop.valueName(state).equals(e.getValue().getAsString())) return false;
            }
        }
        return true;
    }

    /** A constant, or a uniform {min, max} range. */
    private int number(JsonElement e) {
        if (e == null) return 1;
        if (e.isJsonPrimitive()) return (int) e.getAsFloat();
        JsonObject o = e.getAsJsonObject();
        int min = (int) o.get("min").getAsFloat(), max = (int) o.get("max").getAsFloat();
        return min + random.nextInt(max - min + 1);
    }
}
