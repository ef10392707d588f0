/*
 * Declares two NeoForge config specs: a server one with a potion-slot switch, and a client one
 * with preview and sound switches. Static helpers read their current values. Each spec and its
 * holder object are built together in the static block, so both exist as soon as the class loads.
 * Values come from the config file only once the specs are registered with the mod.
 */
package net.alnevan.csweetcakes.config;

import net.neoforged.neoforge.common.ModConfigSpec;

import org.apache.commons.lang3.tuple.Pair;

public class SweetCakesConfig {
    // --- SERVER CONFIG ---
    // Used for gameplay logic, recipes, and anything shared between players/server.
    public static final Server SERVER;
    public static final ModConfigSpec SERVER_SPEC;

    // --- CLIENT CONFIG ---
    // Used only for visuals, sounds, and client-side performance.
    public static final Client CLIENT;
    public static final ModConfigSpec CLIENT_SPEC;

    static {
        // configure runs the constructor with a fresh builder, then builds the spec from what that
        // constructor defined, and returns both as a pair.
        Pair<Server, ModConfigSpec> serverPair = new ModConfigSpec.Builder().configure(Server::new);
        SERVER = serverPair.getLeft();
        SERVER_SPEC = serverPair.getRight();

        Pair<Client, ModConfigSpec> clientPair = new ModConfigSpec.Builder().configure(Client::new);
        CLIENT = clientPair.getLeft();
        CLIENT_SPEC = clientPair.getRight();
    }

    // --- SERVER CLASS ---
    public static class Server {
        public final ModConfigSpec.BooleanValue disabledPotions;


        /**
         * Key "disabled_potions" defaults to false, so the potion slot stays on unless the file
         * sets it.
         */
        Server(ModConfigSpec.Builder builder) {
            disabledPotions = builder
                    .comment("Set to true to disable the potion slot in the Cake Decorator.")
                    .define("disabled_potions", false);
        }
    }

    // --- CLIENT CLASS ---
    public static class Client {
        public final ModConfigSpec.BooleanValue showSelfEatingPreview;
        public final ModConfigSpec.BooleanValue playEatingSound;

        /**
         * Both client switches default to true, so preview and sound are on unless turned off in
         * the client file.
         */
        Client(ModConfigSpec.Builder builder) {
            showSelfEatingPreview = builder
                    .comment("Set to false to disable the self-eating cake preview in the GUI.")
                    .define("show_self_eating_preview", true);

            playEatingSound = builder
                    .comment("Set to false to disable the cake eating sound effect.")
                    .define("play_eating_sound", true);
        }
    }

    // --- HELPER METHODS ---
    public static boolean isPotionsDisabled() {
        // Reads the live value on each call, so nothing here caches a stale setting.
        return SERVER.disabledPotions.get();
    }

    public static boolean isPlayEatSoundOn() {
        return CLIENT.playEatingSound.get();
    }

    public static boolean isSelfEatingPreviewEnabled() {
        return CLIENT.showSelfEatingPreview.get();
    }
}
