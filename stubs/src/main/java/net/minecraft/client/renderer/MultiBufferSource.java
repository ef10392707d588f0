// Stand-in for Minecraft's MultiBufferSource: hands out one buffer per render type; drawing is recorded in RenderLog.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, VertexConsumer> buffers = new HashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType type) { return buffers.computeIfAbsent(type, t -> new VertexConsumer() {}); }

        public void endBatch() {
            RenderLog.add("endBatch", String.join(",", buffers.keySet().stream().map(RenderType::toString).sorted().toList()), null);
            buffers.clear();
        }
    }
}
