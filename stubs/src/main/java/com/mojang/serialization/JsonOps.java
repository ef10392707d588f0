// Stand-in for the serialization library's JsonOps: the DynamicOps that lets codecs read and write gson JSON.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();

    private JsonOps() {}

    private static JsonPrimitive primitive(JsonElement e) { return e != null && e.isJsonPrimitive() ? e.getAsJsonPrimitive() : null; }

    public JsonElement createString(String value) { return new JsonPrimitive(value); }
    public DataResult<String> getStringValue(JsonElement input) {
        JsonPrimitive p = primitive(input);
        // Rejects numbers, which the library's JsonOps gives back as strings.
        return p != null && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + input);
    }

    public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
    public DataResult<Number> getNumberValue(JsonElement input) {
        JsonPrimitive p = primitive(input);
        // Rejects booleans, which the library's JsonOps reads as 1 and 0.
        return p != null && p.isNumber() ? DataResult.success(p.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
    }

    public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }
    public DataResult<Boolean> getBooleanValue(JsonElement input) {
        JsonPrimitive p = primitive(input);
        // Rejects numbers, which the library's JsonOps reads as true when their byte value is
        // nonzero.
        return p != null && p.isBoolean() ? DataResult.success(p.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + input);
    }

    public JsonElement createList(List<JsonElement> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }
    public DataResult<List<JsonElement>> getList(JsonElement input) {
        return input != null && input.isJsonArray() ? DataResult.success(input.getAsJsonArray().asList()) : DataResult.error(() -> "Not a list: " + input);
    }

    public JsonElement createMap(Map<String, JsonElement> entries) {
        JsonObject object = new JsonObject();
        entries.forEach(object::add);
        return object;
    }
    public DataResult<Map<String, JsonElement>> getMap(JsonElement input) {
        if (input == null || !input.isJsonObject()) return DataResult.error(() -> "Not an object: " + input);
        Map<String, JsonElement> map = new LinkedHashMap<>();
        input.getAsJsonObject().entrySet().forEach(e -> map.put(e.getKey(), e.getValue()));
        return DataResult.success(map);
    }
}
