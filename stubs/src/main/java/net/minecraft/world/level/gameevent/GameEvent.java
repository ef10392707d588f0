// Stand-in for Minecraft's GameEvent: named world signals.
package net.minecraft.world.level.gameevent;

public record GameEvent(String name) {
    public static final GameEvent BLOCK_CHANGE = new GameEvent("block_change"), BLOCK_DESTROY = new GameEvent("block_destroy"),
            EAT = new GameEvent("eat");
}
