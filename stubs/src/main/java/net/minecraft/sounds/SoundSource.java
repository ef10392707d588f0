// Stand-in for Minecraft's SoundSource: the categories the mod plays sounds in.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, PLAYERS }
