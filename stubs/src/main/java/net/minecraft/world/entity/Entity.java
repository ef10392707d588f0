// Stand-in for Minecraft's Entity: a thing in a level with a position, UUID and persistent data.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private Level level;
    private double x, y, z;
    private float yRot;
    protected UUID uuid = UUID.randomUUID();
    protected CompoundTag persistentData = new CompoundTag();
    protected final RandomSource random = RandomSource.create();
    private boolean shiftKeyDown;

    protected Entity(Level level) { this.level = level; }

    public Level level() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /** The horizontal direction the entity looks at. */
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public UUID getUUID() { return uuid; }
    public RandomSource getRandom() { return random; }
    /** Mod data kept with the entity (and, for players, across logins). */
    public CompoundTag getPersistentData() { return persistentData; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }
    public boolean isCrouching() { return shiftKeyDown; }
}
