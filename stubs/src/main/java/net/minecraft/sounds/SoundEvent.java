// Stand-in for Minecraft's SoundEvent: a sound, named by its id in the sound event registry.
package net.minecraft.sounds;

public class SoundEvent {}
