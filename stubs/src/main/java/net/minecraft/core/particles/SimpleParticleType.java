// Stand-in for Minecraft's SimpleParticleType: a particle type with no options, which is its own options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
