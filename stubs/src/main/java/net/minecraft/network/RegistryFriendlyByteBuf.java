// Stand-in for Minecraft's RegistryFriendlyByteBuf: a buffer wrapping another (the stand-in's registries are global, so the provider is unused).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.WrappedByteBuf;
import net.minecraft.core.HolderLookup;

public class RegistryFriendlyByteBuf extends WrappedByteBuf {
    public RegistryFriendlyByteBuf(ByteBuf source, HolderLookup.Provider registries) {
        super(source);
    }
}
