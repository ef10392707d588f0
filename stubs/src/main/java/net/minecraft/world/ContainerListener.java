// Stand-in for Minecraft's container change listener.
package net.minecraft.world;

public interface ContainerListener {
    void containerChanged(Container container);
}
