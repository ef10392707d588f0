// Stand-in for Minecraft's Level: block states by position (air elsewhere), block entities, entities, and recordings.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    public record Sound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record Particle(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
    public record Signal(@Nullable Entity entity, GameEvent event, BlockPos pos) {}

    public final boolean isClientSide;
    public final RandomSource random = RandomSource.create();
    protected final Map<BlockPos, BlockState> blocks = new LinkedHashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    /** Host recordings: entities added, sounds played, particles shown and game events signalled. */
    public final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Signal> gameEvents = new ArrayList<>();

    protected Level(boolean isClientSide) { this.isClientSide = isClientSide; }

    @Override public boolean isClientSide() { return isClientSide; }
    public RandomSource getRandom() { return random; }
    /**
     * Always true here, unlike Minecraft, which checks that the position's chunk is loaded.
     */
    public boolean isLoaded(BlockPos pos) { return true; }
    public HolderLookup.Provider registryAccess() { return HolderLookup.Provider.GAME; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    @Override @Nullable public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** Stores the state. A changed block runs the old block's onRemove, drops its block entity and makes the new one's. */
    @Override public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        if (old.getBlock() != state.getBlock()) old.onRemove(this, pos, state, false);
        putState(pos, state);
        // Only flag bit 2 is acted on, and unlike Minecraft no onPlace call or neighbour update
        // happens here.
        if ((flags & 2) != 0) sendBlockUpdated(pos, old, state, flags);
        return true;
    }

    /** Host: stores a state; returns true when a new block entity was made for it. */
    protected boolean putState(BlockPos pos, BlockState state) {
        BlockState old = getBlockState(pos);
        if (state.isAir()) blocks.remove(pos); else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.getBlock() == state.getBlock()) { be.setBlockState(state); return false; }
        if (be != null) blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(pos, state)) != null) { setBlockEntity(be); return true; }
        return false;
    }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        blockEntities.put(be.getBlockPos(), be);
    }

    /**
     * Always puts air with flag 3 and ignores isMoving, unlike Minecraft, which puts the fluid's
     * own block there and adds a moving flag.
     */
    @Override public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
    /**
     * Empty body, so nothing is sent to clients, unlike Minecraft's server level.
     */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(player, pos, sound, source, volume, pitch));
    }
    /**
     * Records on either side with count 1 and speed 0, unlike Minecraft, where a server level
     * shows nothing for this call.
     */
    public void addParticle(ParticleOptions type, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Particle(type, x, y, z, 1, dx, dy, dz, 0));
    }
    @Override public void gameEvent(@Nullable Entity entity, GameEvent event, BlockPos pos) { gameEvents.add(new Signal(entity, event, pos)); }
    public boolean addFreshEntity(Entity entity) { entities.add(entity); return true; }

    /** Host: the item entities in the level (drops). */
    public List<ItemEntity> drops() {
        return entities.stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
    }

    /** Host: runs each block entity's ticker, as Block.getTicker gives it for this level. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (BlockEntity be : List.copyOf(blockEntities.values())) {
            if (getBlockEntity(be.getBlockPos()) != be) continue;
            BlockState state = getBlockState(be.getBlockPos());
            if (state.getBlock() instanceof EntityBlock eb) {
                BlockEntityTicker ticker = eb.getTicker(this, state, be.getType());
                if (ticker != null) ticker.tick(this, be.getBlockPos(), state, be);
            }
        }
    }
}
