// Stand-in for Minecraft's ServerLevel: the server's level, mirrored to its ClientLevel, with ticks.
package net.minecraft.server.level;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final ClientLevel mirror = new ClientLevel();

    public ServerLevel() { super(false); }

    /** Host: the client's mirror of this level. */
    public ClientLevel clientMirror() { return mirror; }

    @Override public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) { mirror.syncFrom(this, pos); }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count, dx, dy, dz, speed));
        return count;
    }

    /** Host: the saved level: each block's id and property values, and its block entity's full tag. */
    public CompoundTag save() {
        ListTag list = new ListTag();
        blocks.forEach((pos, state) -> {
            CompoundTag t = new CompoundTag(), props = new CompoundTag();
            t.putInt("x", pos.getX()); t.putInt("y", pos.getY()); t.putInt("z", pos.getZ());
            t.putString("block", BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
            state.getValues().forEach((p, v) -> props.putString(p.getName(), p.valueName(state)));
            t.put("properties", props);
            BlockEntity be = getBlockEntity(pos);
            if (be != null) t.put("block_entity", be.saveWithFullMetadata(registryAccess()));
            list.add(t);
        });
        CompoundTag tag = new CompoundTag();
        tag.put("blocks", list);
        return tag;
    }

    /** Host: loads a saved level into this (fresh) one; block entities are made anew from their type and loaded. */
    public void load(CompoundTag tag) {
        for (Tag t : tag.getList("blocks", Tag.TAG_COMPOUND)) {
            CompoundTag b = (CompoundTag) t, props = b.getCompound("properties");
            BlockPos pos = new BlockPos(b.getInt("x"), b.getInt("y"), b.getInt("z"));
            Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(b.getString("block")));
            BlockState state = block.defaultBlockState();
            for (String name : props.getAllKeys()) state = withValue(state, block.getStateDefinition().getProperty(name), props.getString(name));
            blocks.put(pos, state);
            BlockEntity be = b.contains("block_entity") ? BlockEntity.loadStatic(pos, state, b.getCompound("block_entity"), registryAccess()) : null;
            if (be != null) setBlockEntity(be);
            sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
        }
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState s, Property<T> p, String value) {
        return p.getValue(value).map(v -> s.setValue(p, v)).orElse(s);
    }

    /** Host: one server tick: block entity tickers, then one randomTick for each block that asks for it. */
    public void tick() {
        tickBlockEntities();
        for (Map.Entry<BlockPos, BlockState> e : new LinkedHashMap<>(blocks).entrySet())
            if (getBlockState(e.getKey()) == e.getValue() && e.getValue().isRandomlyTicking()) e.getValue().randomTick(this, e.getKey(), random);
    }
}
