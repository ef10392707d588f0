// Stand-in for Minecraft's DamageSource: a source of damage (its kind is not read).
package net.minecraft.world.damagesource;

public class DamageSource {}
