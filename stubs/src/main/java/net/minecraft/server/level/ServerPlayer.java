// Stand-in for Minecraft's ServerPlayer: a logged-in player on the server, with its game mode and advancements.
package net.minecraft.server.level;

import java.util.OptionalInt;
import com.mojang.authlib.GameProfile;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuHost;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final Player clientPlayer;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
        this.persistentData = server.persistentDataOf(uuid);
        this.clientPlayer = new Player(level.clientMirror(), profile);
    }

    /** Host: this player as the client sees it, in the client mirror level. */
    public Player clientPlayer() { return clientPlayer; }

    public MinecraftServer getServer() { return server; }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public PlayerAdvancements getAdvancements() { return server.advancementsOf(uuid); }
    public void setGameMode(GameType type) { gameType = type; }
    /** Opens the provider's menu here and on the client (see MenuHost). */
    @Override public OptionalInt openMenu(MenuProvider provider) {
        MenuHost.open(this, provider);
        return containerMenu == null ? OptionalInt.empty() : OptionalInt.of(containerMenu.containerId);
    }
    /** Closes the open menu on both sides (removed) and its screen. */
    public void closeContainer() { MenuHost.close(this); }
    /** Host: called once per server tick; sends the open menu's changes. */
    public void tick() { MenuHost.tick(this); }
}
