/*
 * Carries a block position and a style name from client to server. The composite codec encodes the
 * position first and then the UTF-8 string. On receipt, the handler defers to the server thread,
 * rejects positions that are unloaded or out of the player's reach, and passes the style to the
 * decorator block entity at that spot.
 */
package net.alnevan.csweetcakes.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.alnevan.csweetcakes.block.custom.entity.CakeDecorator.CakeDecoratorBE;

// Sent by the client to select a style. The server then updates the selected
// style on the block entity.
public record SelectStylePayload(BlockPos pos, String style) implements CustomPacketPayload {
    public static final Type<SelectStylePayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("csweetcakes", "select_style"));

    /**
     * The order of the field pairs fixes the wire order. Both sides decode position then style,
     * and the last argument rebuilds the record from the two values.
     */
    public static final StreamCodec<ByteBuf, SelectStylePayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, SelectStylePayload::pos,
            ByteBufCodecs.STRING_UTF8, SelectStylePayload::style,
            SelectStylePayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SelectStylePayload payload, IPayloadContext context) {
        // Server-side handling. Apply the style if the block entity is a cake decorator
        context.enqueueWork(() -> {
            Player player = context.player();
            Level level = player.level();
            // The isLoaded check stops the lookup from touching unloaded chunks, and the reach
            // check uses 4.0 as its distance margin.
            if (!level.isLoaded(payload.pos()) || !player.canInteractWithBlock(payload.pos(), 4.0)) {
                return;
            }
            BlockEntity be = level.getBlockEntity(payload.pos());
            // Any other block entity, or an empty position, makes the request do nothing.
            if (be instanceof CakeDecoratorBE decorator) {
                decorator.setStyle(payload.style());
            }
        });
    }
}
