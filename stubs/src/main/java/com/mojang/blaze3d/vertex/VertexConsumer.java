// Stand-in for Mojang's VertexConsumer: the buffer handed to model renderers (nothing is drawn as pixels).
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
