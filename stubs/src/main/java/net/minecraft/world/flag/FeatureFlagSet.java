// Stand-in for Minecraft's FeatureFlagSet: a set of feature flags (none are read).
package net.minecraft.world.flag;

public class FeatureFlagSet {}
