// Stand-in for NeoForge's ServerLifecycleHooks: the running server, set by the stand-in start.
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public class ServerLifecycleHooks {
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() { return currentServer; }

    // host
    public static void setCurrentServer(MinecraftServer server) { currentServer = server; }
}
