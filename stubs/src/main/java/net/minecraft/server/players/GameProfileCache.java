// Stand-in for Minecraft's GameProfileCache: profiles of players seen, by UUID.
package net.minecraft.server.players;

import java.util.*;
import com.mojang.authlib.GameProfile;

public class GameProfileCache {
    private final Map<UUID, GameProfile> profiles = new HashMap<>();

    public void add(GameProfile profile) { profiles.put(profile.getId(), profile); }
    public Optional<GameProfile> get(UUID uuid) { return Optional.ofNullable(profiles.get(uuid)); }
}
