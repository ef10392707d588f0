// Stand-in for Minecraft's MinecraftServer: data from the classpath, the overworld, logged-in players, ticks and save/reload.
package net.minecraft.server;

import java.io.*;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarEntry;
import java.util.stream.Stream;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.server.players.PlayerList;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.storage.loot.LootTables;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class MinecraftServer {
    private final RecipeManager recipeManager = new RecipeManager();
    private final ServerAdvancementManager advancements;
    private final LootTables lootTables;
    private final GameProfileCache profileCache = new GameProfileCache();
    private final Map<UUID, CompoundTag> persistentData = new HashMap<>();
    private final Map<UUID, PlayerAdvancements> playerAdvancements = new HashMap<>();
    private final PlayerList playerList = new PlayerList();
    private final List<ServerPlayer> players = playerList.players;
    private ServerLevel overworld;

    /** Reads recipes, advancements, block loot tables and block tags from data/<ns>/... on the classpath; registries must be filled. */
    public MinecraftServer() {
        recipeManager.load(readData("recipe"));
        advancements = new ServerAdvancementManager(readData("advancement"));
        lootTables = new LootTables(readData("loot_table"));
        readData("tags/block").forEach((tag, json) -> {
            for (JsonElement v : json.getAsJsonArray("values")) if (!v.getAsString().startsWith("#"))
                BuiltInRegistries.BLOCK.addToTag(TagKey.create(Registries.BLOCK, tag), BuiltInRegistries.BLOCK.get(ResourceLocation.parse(v.getAsString())));
        });
        setOverworld(new ServerLevel());
    }

    /** The overworld changes: the logged-in players move in, and the client shows its mirror. */
    private void setOverworld(ServerLevel level) {
        overworld = level;
        Minecraft.getInstance().level = level.clientMirror();
        for (ServerPlayer p : players) {
            p.setLevel(level);
            p.clientPlayer().setLevel(level.clientMirror());
        }
    }

    public RecipeManager getRecipeManager() { return recipeManager; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public GameProfileCache getProfileCache() { return profileCache; }
    public LootTables getLootTables() { return lootTables; }
    public PlayerList getPlayerList() { return playerList; }

    /** Host: a fresh, empty overworld (and its client mirror); logged-in players move into it. */
    public ServerLevel newWorld() {
        setOverworld(new ServerLevel());
        return overworld;
    }

    /** Host: logs a player in by name (it becomes the client's player too); the UUID and persistent data follow the name across logins. */
    public ServerPlayer logIn(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        profileCache.add(profile);
        ServerPlayer player = new ServerPlayer(this, overworld, profile);
        players.add(player);
        Minecraft.getInstance().player = player.clientPlayer();
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }
    public void logOut(ServerPlayer player) {
        players.remove(player);
        if (Minecraft.getInstance().player == player.clientPlayer()) Minecraft.getInstance().player = null;
    }

    public CompoundTag persistentDataOf(UUID id) { return persistentData.computeIfAbsent(id, k -> new CompoundTag()); }
    public PlayerAdvancements advancementsOf(UUID id) { return playerAdvancements.computeIfAbsent(id, k -> new PlayerAdvancements()); }

    /** Host: one server tick of the overworld, then of each player. */
    public void tick() {
        overworld.tick();
        List.copyOf(players).forEach(ServerPlayer::tick);
    }
    /** Host: one client tick of the overworld's mirror. */
    public void tickClient() { overworld.clientMirror().tick(); }

    /** Host: writes the level and loads it into a fresh one (which replaces the overworld when it was the overworld). */
    public ServerLevel saveAndReload(ServerLevel level) {
        CompoundTag saved = level.save();
        ServerLevel fresh = new ServerLevel();
        fresh.load(saved);
        if (level == overworld) setOverworld(fresh);
        return fresh;
    }

    /** Every data/<ns>/<folder>/**.json on the classpath, by <ns>:<path inside folder, without .json>. */
    public static Map<ResourceLocation, JsonObject> readData(String folder) {
        Map<ResourceLocation, JsonObject> out = new TreeMap<>(Comparator.comparing(ResourceLocation::toString));
        try {
            for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                if (root.getProtocol().equals("jar")) {
                    var jar = ((JarURLConnection) root.openConnection()).getJarFile();
                    for (JarEntry e : Collections.list(jar.entries()))
                        if (e.getName().startsWith("data/")) take(out, folder, e.getName().substring(5), jar.getInputStream(e));
                } else {
                    Path dir = Paths.get(root.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path f : files.filter(Files::isRegularFile).toList())
                            take(out, folder, dir.relativize(f).toString().replace(File.separatorChar, '/'), Files.newInputStream(f));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read data/*/" + folder, e);
        }
        return out;
    }

    private static void take(Map<ResourceLocation, JsonObject> out, String folder, String rel, InputStream in) throws IOException {
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            int slash = rel.indexOf('/');
            String inner = rel.substring(slash + 1);
            if (slash < 0 || !inner.startsWith(folder + "/") || !rel.endsWith(".json")) return;
            String path = inner.substring(folder.length() + 1, inner.length() - 5);
            out.put(ResourceLocation.fromNamespaceAndPath(rel.substring(0, slash), path), JsonParser.parseReader(r).getAsJsonObject());
        }
    }
}
