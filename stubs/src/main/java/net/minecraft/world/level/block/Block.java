// Stand-in for Minecraft's Block: state definition, default state, placement, breaking and drops.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Function;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import org.jetbrains.annotations.Nullable;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_CLIENTS = 2, UPDATE_ALL = 3;
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;
    private Item item;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create();
        registerDefaultState(stateDefinition.any());
    }

    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        return new MapCodec<>() {
            public <T> DataResult<B> decode(DynamicOps<T> ops, Map<String, T> input) { return DataResult.success(factory.apply(Properties.of())); }
            public <T> DataResult<Map<String, T>> encode(B value, DynamicOps<T> ops, Map<String, T> out) { return DataResult.success(out); }
        };
    }
    protected MapCodec<? extends Block> codec() { return simpleCodec(Block::new); }

    /** A box in sixteenths of a block. */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }

    /** The state a player places (host form: the level, the target position and the placer). */
    @Nullable public BlockState getStateForPlacement(Level level, BlockPos pos, Player placer) { return defaultBlockState(); }
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {}
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {}

    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Only signals the event, unlike Minecraft, which also shows the block's break particles.
        level.gameEvent(player, GameEvent.BLOCK_DESTROY, pos);
        return state;
    }

    /** Runs playerWillDestroy, then puts the fluid's block (air) in place; true when the block was removed. */
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        playerWillDestroy(level, pos, state, player);
        // Always uses flag 3, unlike NeoForge, which uses 11 on the client side.
        return level.setBlock(pos, fluid.createLegacyBlock(), UPDATE_ALL);
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level.isClientSide || stack.isEmpty()) return;
        // Puts the item exactly at the block's centre and skips the doTileDrops game rule, unlike
        // Minecraft, which offsets it randomly by up to a quarter block.
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
    }

    /** The BlockItem that places this block, or air. */
    @Override public Item asItem() {
        if (item == null) for (ResourceLocation k : BuiltInRegistries.ITEM.keySet())
            if (BuiltInRegistries.ITEM.get(k) instanceof BlockItem bi && bi.getBlock() == this) item = bi;
        return item == null ? Items.AIR : item;
    }

    public String getDescriptionId() {
        ResourceLocation k = BuiltInRegistries.BLOCK.getKey(this);
        return "block." + k.getNamespace() + "." + k.getPath().replace('/', '.');
    }

    @Override public String toString() {
        ResourceLocation k = BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (k == null ? getClass().getSimpleName() : k) + "}";
    }
}
