// Stand-in for Minecraft's TooltipFlag: the tooltip mode (only the normal one is used).
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = new TooltipFlag() {};
}
