// Stand-in for Minecraft's BushBlock: a small plant block.
package net.minecraft.world.level.block;

public abstract class BushBlock extends Block {
    protected BushBlock(Properties properties) { super(properties); }
}
