/*
 * Loads every config the mod container registers from an empty temporary folder, so the first load
 * writes default files, then checks each default line with its comment. It then edits the files on
 * disk and loads again, checking that the SweetCakesConfig getters return the edited values.
 */
package net.alnevan.csweetcakes;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import net.alnevan.csweetcakes.config.SweetCakesConfig;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod's config files as the start writes and reads them. */
class ConfigTest extends GameTestBase {

    @Test
    void firstStartWritesCommentedFilesAndNextStartReadsThem(@TempDir Path dir) throws Exception {
        // Each load resolves its file against dir; on a fresh folder this writes the server and
        // client files with their defaults.
        for (ModConfig config : GAME.container().getConfigs()) config.load(dir);
        String server = Files.readString(dir.resolve("csweetcakes-server.toml"));
        String client = Files.readString(dir.resolve("csweetcakes-client.toml"));
        // The expected text includes the newline, so each comment must sit directly above its key.
        assertTrue(server.contains("# Set to true to disable the potion slot in the Cake Decorator.\ndisabled_potions = false"), server);
        assertTrue(client.contains("# Set to false to disable the self-eating cake preview in the GUI.\nshow_self_eating_preview = true"), client);
        assertTrue(client.contains("# Set to false to disable the cake eating sound effect.\nplay_eating_sound = true"), client);

        // Every "= false" in the server file becomes "= true", which covers disabled_potions. The
        // client edit changes only play_eating_sound, so the preview keeps its default.
        Files.writeString(dir.resolve("csweetcakes-server.toml"), server.replace("= false", "= true"));
        Files.writeString(dir.resolve("csweetcakes-client.toml"), client.replace("play_eating_sound = true", "play_eating_sound = false"));
        for (ModConfig config : GAME.container().getConfigs()) config.load(dir);
        assertTrue(SweetCakesConfig.isPotionsDisabled());
        assertFalse(SweetCakesConfig.isPlayEatSoundOn());
        assertTrue(SweetCakesConfig.isSelfEatingPreviewEnabled());
    }
}
