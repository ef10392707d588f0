// Stand-in for NeoForge's ModContainer: holds the mod's id, registered configs and extension points.
package net.neoforged.fml;

import java.util.*;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Object> extensionPoints = new HashMap<>();

    public ModContainer(String modId) { this.modId = modId; }

    public String getModId() { return modId; }

    /**
     * A second config of the same type is accepted here; NeoForge rejects duplicate config file
     * names.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(new ModConfig(type, spec, this)); }

    public <T> void registerExtensionPoint(Class<T> point, T extension) { extensionPoints.put(point, extension); }

    // host getters
    public List<ModConfig> getConfigs() { return configs; }

    public <T> Optional<T> getExtensionPoint(Class<T> point) { return Optional.ofNullable(point.cast(extensionPoints.get(point))); }
}
