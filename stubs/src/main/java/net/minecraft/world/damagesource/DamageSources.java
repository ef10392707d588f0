// Stand-in for Minecraft's DamageSources: the damage sources the mod uses.
package net.minecraft.world.damagesource;

public class DamageSources {
    private static final DamageSource MAGIC = new DamageSource("magic");

    public DamageSource magic() { return MAGIC; }
}
