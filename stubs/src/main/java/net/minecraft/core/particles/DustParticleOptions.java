// Stand-in for Minecraft's DustParticleOptions: a coloured dust particle of a scale.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public record DustParticleOptions(Vector3f color, float scale) implements ParticleOptions {}
