package net.alnevan.csweetcakes;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.fml.loading.StandInGame;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.nio.file.Path;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in game with the mod once per JVM, and gives each test a fresh world with one
 * logged-in player standing at the origin.
 */
public abstract class GameTestBase {
    protected static final StandInGame GAME = StandInGame.start();
    protected MinecraftServer server;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void freshWorld() {
        server = GAME.server();
        level = server.newWorld();
        player = server.logIn("Tester");
        player.setPos(0.5, 0, 0.5);
    }

    @AfterEach
    void defaultConfigs() {
        setConfig(ModConfig.Type.SERVER, "disabled_potions", false);
        setConfig(ModConfig.Type.CLIENT, "show_self_eating_preview", true);
        setConfig(ModConfig.Type.CLIENT, "play_eating_sound", true);
    }

    /** Changes a value in the mod's config file and loads the file again, as a restart would. */
    protected static void setConfig(ModConfig.Type type, String key, Object value) {
        Path dir = Path.of(System.getProperty("standin.configDir", "config"));
        for (ModConfig config : GAME.container().getConfigs()) {
            if (config.getType() != type) continue;
            try (CommentedFileConfig file = CommentedFileConfig.builder(dir.resolve(config.getFileName())).sync().build()) {
                file.load();
                file.set(key, value);
                file.save();
            }
            config.load(dir);
        }
    }
}
