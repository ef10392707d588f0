// Stand-in for NeoForge's ServerStartingEvent (game bus).
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public class ServerStartingEvent extends Event {}
