// Stand-in for Minecraft's ClientLevel: the client's mirror of a server level.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    public ClientLevel() { super(true); }

    /** Host: takes the server's state at pos; its block entity gets the update packet, or the update tag when new. */
    public void syncFrom(ServerLevel server, BlockPos pos) {
        boolean fresh = putState(pos, server.getBlockState(pos));
        BlockEntity from = server.getBlockEntity(pos), to = getBlockEntity(pos);
        if (from == null || to == null) return;
        if (fresh) to.handleUpdateTag(from.getUpdateTag(registryAccess()), registryAccess());
        else if (from.getUpdatePacket() instanceof ClientboundBlockEntityDataPacket p) to.onDataPacket(null, p, registryAccess());
    }

    /** Host: the client tick, running client tickers and each block's animateTick. */
    public void tick() {
        tickBlockEntities();
        for (Map.Entry<BlockPos, BlockState> e : new LinkedHashMap<>(blocks).entrySet())
            e.getValue().getBlock().animateTick(e.getValue(), this, e.getKey(), random);
    }
}
