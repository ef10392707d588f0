/*
 * Registers the single client-to-server payload by wiring its type, codec and handler into the
 * network channel.
 */
package net.alnevan.csweetcakes.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ModPackets {
    public static void register(RegisterPayloadHandlersEvent event) {
        // Every payload registered here shares protocol version "1".
        PayloadRegistrar registrar = event.registrar("1");
        registrar.playToServer(
                SelectStylePayload.TYPE,
                SelectStylePayload.STREAM_CODEC,
                SelectStylePayload::handle
        );
    }
}
