// Stand-in for Minecraft's HolderLookup: the registries handed to save/load code (the stand-in's registries are global).
package net.minecraft.core;

public interface HolderLookup {
    interface Provider {
        /** Host: the one provider the stand-in passes where the game passes its registry access. */
        Provider GAME = new Provider() {};
    }
}
