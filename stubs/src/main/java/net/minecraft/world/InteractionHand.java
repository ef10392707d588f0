// Stand-in for Minecraft's InteractionHand: the player's one hand here.
package net.minecraft.world;

public enum InteractionHand { MAIN_HAND }
