// Stand-in for Minecraft's EquipmentSlot: the hand slot.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND }
