// Stand-in for NeoForge's PacketDistributor: sends a payload from the client player to its server side through the registered codec.
package net.neoforged.neoforge.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class PacketDistributor {
    @SuppressWarnings("unchecked")
    public static void sendToServer(CustomPacketPayload payload) {
        var reg = (PayloadRegistrar.Registration<CustomPacketPayload>) PayloadRegistrar.TO_SERVER.get(payload.type().id());
        if (reg == null) throw new IllegalStateException("No server-bound payload registered for " + payload.type().id());
        ByteBuf buf = Unpooled.buffer();
        reg.codec().encode(buf, payload);
        CustomPacketPayload received = reg.codec().decode(buf);
        ServerPlayer sender = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(Minecraft.getInstance().player.getUUID());
        reg.handler().handle(received, new IPayloadContext() {
            public Player player() { return sender; }
            // Runs the task at once on the caller's thread, where NeoForge queues it for the main
            // game thread.
            public void enqueueWork(Runnable task) { task.run(); }
        });
    }
}
