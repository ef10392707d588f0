/*
 * Runs a cake display block that holds one decorated cake, keeping the cake's CakeData in a
 * CakeDisplayBE block entity and mirroring it in three block-state properties: type, presence and
 * lock. Placing a cake item sets the data first and then flips HAS_CAKE and CAKE_TYPE.
 * Right-clicking either shows the cake name or, when crouching, takes the cake back. Metal locks,
 * keys and shears drive LOCKED together with the locker UUID kept in the block entity, and
 * breaking the block pays out either the cake or a lock depending on LOCKED.
 */
package net.alnevan.csweetcakes.block.custom.entity.CakeDisplay;

import com.mojang.serialization.MapCodec;

import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.Cake.CakeType;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;
import net.alnevan.csweetcakes.item.custom.CakeItem;
import net.alnevan.csweetcakes.item.custom.KeyItem;

import org.jetbrains.annotations.Nullable;

/**
 * The block entity owns the cake data and locker UUID, while the block state only carries flags
 * that every interaction branch reads before touching the block entity.
 */
public class CakeDisplayBlock extends BaseEntityBlock implements EntityBlock {
    /**
     * Full 16x16 footprint but only 11/16 of a block tall, returned for every state regardless of
     * contents.
     */
    private static final VoxelShape SHAPE = Block.box(0, 0, 0, 16, 11, 16);
    /**
     * Derived from CakeData.cakeType() by the same string switch in setPlacedBy and useItemOn;
     * unknown strings map to NONE even while a cake is present.
     */
    public static final EnumProperty<CakeType> CAKE_TYPE = EnumProperty.create("cake_type", CakeType.class);
    /**
     * Gates the interactions: without it useWithoutItem passes and a cake item can be inserted;
     * with it a new cake item falls through to default interaction.
     */
    public static final BooleanProperty HAS_CAKE = BooleanProperty.create("has_cake");
    /**
     * Set by applying a metal lock and cleared only by the locker's shears; it is checked before
     * any cake removal by hand or by breaking.
     */
    public static final BooleanProperty LOCKED = BooleanProperty.create("locked");

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(CAKE_TYPE, HAS_CAKE, LOCKED);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The lambda below is built only for server levels, so CakeDisplayBE.tick never runs
        // client-side.
        if (level.isClientSide()) return null;   // tick only on server
        return (lvl, pos, st, be) -> {
            // The ticker is generic over the block-entity type, so the cast is checked before
            // delegating.
            if (be instanceof CakeDisplayBE cakeBE) {
                CakeDisplayBE.tick(lvl, pos, st, cakeBE);
            }
        };
    }

    public CakeDisplayBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // A fresh display starts empty, unlocked and with type NONE, so every other path may
        // assume all three properties exist.
        this.registerDefaultState(this.stateDefinition.any()
                .setValue(CAKE_TYPE, CakeType.NONE)
                .setValue(HAS_CAKE, false)
                .setValue(LOCKED, false)
        );
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        // simpleCodec rebuilds the block from its Properties alone; no extra fields need
        // serialising.
        return simpleCodec(CakeDisplayBlock::new);
    }

    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Placement with cake data is resolved only on the server; the resulting state reaches
        // clients through the block update.
        if (!level.isClientSide) {
            // A stack without the CAKE_DATA component leaves the display empty with its default
            // state.
            CakeData data = stack.get(ModComps.CAKE_DATA.get());
            if (data != null) {
                BlockEntity be = level.getBlockEntity(pos);
                if (be instanceof CakeDisplayBE cakeEntity) {
                    cakeEntity.setCakeData(data);
                    cakeEntity.setChanged();

                    // Lower-casing makes the match case-insensitive, e.g. "Red_Velvet" becomes
                    // "red_velvet" and maps to RED_VELVET, while "vanilla" yields NONE.
                    CakeType type = switch (data.cakeType().toLowerCase()) {
                        case "chocolate" -> CakeType.CHOCOLATE;
                        case "red_velvet" -> CakeType.RED_VELVET;
                        default -> CakeType.NONE;
                    };

                    // Built from the incoming state, so LOCKED keeps whatever value it had.
                    BlockState newState = state.setValue(CAKE_TYPE, type).setValue(HAS_CAKE, true);
                    // UPDATE_ALL both notifies neighbours and sends the new state to clients.
                    level.setBlock(pos, newState, Block.UPDATE_ALL);
                    level.sendBlockUpdated(pos, state, newState, Block.UPDATE_ALL);
                }
            }
        }
    }


    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CakeDisplayBE(pos, state);
    }

    /**
     * Completes an advancement by awarding each criterion not yet met; if the id is not registered
     * with the server's advancement manager, nothing happens.
     */
    public static void giveAdvancement(ServerPlayer player, ResourceLocation advancementId) {
        ServerAdvancementManager advancementManager = player.getServer().getAdvancements();
        AdvancementHolder holder = advancementManager.get(advancementId);
        if (holder != null) {
            AdvancementProgress progress = player.getAdvancements().getOrStartProgress(holder);
            for (String criterion : progress.getRemainingCriteria()) {
                player.getAdvancements().award(holder, criterion);
            }
        }
    }

    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        // Only survival breaks on the server of a display that holds a cake produce a payout;
        // creative breaks and empty displays go straight to the default removal.
        if (!level.isClientSide && !player.isCreative() && state.getValue(HAS_CAKE)) {
            BlockEntity block = level.getBlockEntity(pos);
            if (block instanceof CakeDisplayBE cakeBE) {
                CakeData data = cakeBE.getCakeData();
                boolean isLocked = state.getValue(LOCKED);
                if (data != null) {
                    if (!isLocked) {
                        // An unlocked display drops the cake as a placeable item carrying the same
                        // CakeData, at the block's centre.
                        ItemStack stack = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
                        stack.set(ModComps.CAKE_DATA.get(), data);
                        Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
                    } else {
                        // A locked display forfeits the cake: the player gets a metal lock,
                        // dropped at their feet if the inventory has no room.
                        ItemStack stack = new ItemStack(ModItems.METAL_LOCK.get());
                        if (!player.getInventory().add(stack)) {
                            player.drop(stack, false);
                        }
                        player.displayClientMessage(Component.literal("You broke a locked display. You don't deserve the cake. Here is a lock instead.").withStyle(ChatFormatting.RED), true);
                    }
                }

            }
        }
        // The default removal runs after the payout, so the block entity is still readable above.
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }
    @Override
    public float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // A return of 0 means mining never advances while LOCKED is true; unlocked displays keep
        // the normal value.
        float baseProgress = super.getDestroyProgress(state, player, level, pos);

        if (!state.getValue(LOCKED)) {
            return baseProgress; // normal hardness if not locked
        }
        return 0.0f; // cannot break if locked

    }



    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Tells the game not to draw a block model, so what appears in the world is left to the
        // block entity's renderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // An empty display passes so other interactions can handle the click.
        if (!state.getValue(HAS_CAKE)) {
            return InteractionResult.PASS;
        }

        // A plain click only inspects: the server sends the generated cake name to the action bar,
        // and both sides play a quiet chime and report success.
        if (!player.isCrouching()) {
            if (!level.isClientSide) {
                BlockEntity be = level.getBlockEntity(pos);
                if (be instanceof CakeDisplayBE displayBE) {
                    CakeData data = displayBE.getCakeData();
                    if (data != null) {
                        String cakeName = CakeItem.getCakeName(data); // generate the name
                        player.displayClientMessage(Component.literal(cakeName).withStyle(ChatFormatting.GOLD), true);
                    }
                }
            }
            player.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, 0.05f, 1.0f);
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        // LOCK CHECK FIRST
        if (state.getValue(LOCKED)) {
            if (!level.isClientSide) {
                player.displayClientMessage(Component.literal("This display is locked!").withStyle(ChatFormatting.RED), true);
            }
            player.playSound(SoundEvents.NOTE_BLOCK_BASS.value(), 0.3f, 0.5f);
            return InteractionResult.FAIL;
        }

        // Unlocked crouch-click on the server hands the cake back with its data, falling back to a
        // world drop when the inventory is full.
        if (!level.isClientSide) {
            BlockEntity block = level.getBlockEntity(pos);
            if (block instanceof CakeDisplayBE cakeBE) {
                CakeData data = cakeBE.getCakeData();
                if (data != null) {
                    ItemStack stack = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
                    stack.set(ModComps.CAKE_DATA.get(), data);

                    if (!player.getInventory().add(stack)) {
                        player.drop(stack, false);
                    }

                    // Clear display
                    level.setBlock(pos, state.setValue(HAS_CAKE, false), Block.UPDATE_ALL);
                    // The data is nulled after the state change, so later reads see both HAS_CAKE
                    // false and no data.
                    cakeBE.setCakeData(null);
                    cakeBE.setChanged();
                }
            }
        }
        // Pitch is ((a - b) * 0.7 + 1) * 2 for two random floats in [0,1), giving roughly 0.6 to
        // 3.4; with a = b the pitch is 2.0.
        player.playSound(SoundEvents.ITEM_PICKUP, 0.2f, ((player.getRandom().nextFloat() - player.getRandom().nextFloat()) * 0.7f + 1.0f) * 2.0f);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // The key branch is checked first and needs the item to be both the registered KEY and a
        // KeyItem instance.
        if (stack.is(ModItems.KEY) && level.getBlockEntity(pos) instanceof CakeDisplayBE cakeDisplayBE && stack.getItem() instanceof KeyItem keyItem) {
            if (!state.getValue(LOCKED)) {
                if (!level.isClientSide) {
                    player.displayClientMessage(Component.literal("This display is not locked.").withStyle(ChatFormatting.YELLOW), true);
                }
                return ItemInteractionResult.FAIL;
            }
            // A key without a UUID yields null here, which always falls into the wrong-key branch.
            String keyUuid = keyItem.getUUID(stack) == null ? null : keyItem.getUUID(stack).toString();
            String lockerUuid = cakeDisplayBE.getLockerUUID();
            if (keyUuid != null && keyUuid.equals(lockerUuid)) {
                // The LOCKED property is not changed here; the timed unlock is handed to the block
                // entity's cooldown.
                cakeDisplayBE.startLockCooldown(200); // 10 seconds at 20 ticks/sec
                player.playSound(SoundEvents.NOTE_BLOCK_BELL.value(), 1.0f, 2f);
                player.displayClientMessage(Component.literal("Display unlocked for 10 seconds.").withStyle(ChatFormatting.BOLD, ChatFormatting.GREEN), true);
                return ItemInteractionResult.SUCCESS;
            } else {
                if (!level.isClientSide)
                    player.displayClientMessage(Component.literal("Wrong key!").withStyle(ChatFormatting.RED), true);
                return ItemInteractionResult.FAIL;
            }
        }
        // Applying a metal lock records the current player as locker, whether or not a cake is
        // present.
        if (stack.is(ModItems.METAL_LOCK) && level.getBlockEntity(pos) instanceof CakeDisplayBE lockDisplayBE) { // Locking System
            if (!state.getValue(LOCKED)) {
                lockDisplayBE.setLockerUUID(player.getUUID());
                BlockState newState = state.setValue(LOCKED, true);
                level.setBlock(pos, newState, Block.UPDATE_ALL); // Updates
                lockDisplayBE.setChanged();
                // Creative players keep their lock item; others spend one.
                if (!player.isCreative()) {
                    stack.shrink(1);
                }
                player.playSound(SoundEvents.ANVIL_USE, 1.0f, 2f);
                player.displayClientMessage(
                        Component.literal("Display locked.").withStyle(ChatFormatting.BOLD).withStyle(ChatFormatting.RED),
                        true
                );
                // The advancement is granted only on the server side, where a ServerPlayer is
                // available.
                if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer) {
                    giveAdvancement(serverPlayer, ResourceLocation.fromNamespaceAndPath("csweetcakes", "display_locked"));
                }
                return ItemInteractionResult.SUCCESS;
            } else {
                player.playSound(SoundEvents.NOTE_BLOCK_BASS.value(), 0.3f, 0.5f);
                player.displayClientMessage(
                        Component.literal("Display is already locked!").withStyle(ChatFormatting.BOLD).withStyle(ChatFormatting.RED),
                        true
                );
                return ItemInteractionResult.FAIL;
            }

        } else if (stack.is(Items.SHEARS) && level.getBlockEntity(pos) instanceof CakeDisplayBE shearedDisplayBE && state.getValue(LOCKED)) {
            String playerUuid = player.getUUID().toString();
            String lockerUuid = shearedDisplayBE.getLockerUUID();
            // String comparison against the stored locker UUID; Objects.equals treats a missing
            // stored UUID as a mismatch instead of throwing.
            if (Objects.equals(playerUuid, lockerUuid)) {
                BlockState newState = state.setValue(LOCKED, false);
                level.setBlock(pos, newState, Block.UPDATE_ALL); // Updates
                shearedDisplayBE.setChanged();
                player.playSound(SoundEvents.BEEHIVE_SHEAR, 1.0f, 2f);
                if (!player.isCreative()) {
                    // Unlocking costs 20 durability outside creative mode, breaking the shears if
                    // fewer remain.
                    stack.hurtAndBreak(20, player, LivingEntity.getSlotForHand(hand));

                }
                player.displayClientMessage(
                        Component.literal("Display unlocked.").withStyle(ChatFormatting.BOLD).withStyle(ChatFormatting.RED),
                        true
                );
                return ItemInteractionResult.SUCCESS;

            } else {
                player.playSound(SoundEvents.NOTE_BLOCK_BASS.value(), 0.3f, 0.5f);
                player.displayClientMessage(
                        Component.literal("You do not own this.").withStyle(ChatFormatting.BOLD).withStyle(ChatFormatting.RED),
                        true
                );
                return ItemInteractionResult.FAIL;
            }

        } else if (state.getValue(LOCKED) && player.isCrouching()) {
            if (!level.isClientSide) {
                player.displayClientMessage(Component.literal("This display is locked!").withStyle(ChatFormatting.RED), true);
            }
            player.playSound(SoundEvents.NOTE_BLOCK_BASS.value(), 0.3f, 0.5f);
            return ItemInteractionResult.FAIL;
        } else if (stack.getItem() instanceof CakeItem) {
            if (!state.getValue(HAS_CAKE)) {
                if (!level.isClientSide) {
                    CakeData data = stack.get(ModComps.CAKE_DATA.get());
                    if (data != null) {
                        BlockEntity be = level.getBlockEntity(pos);
                        if (be instanceof CakeDisplayBE cakeBE) {
                            // The data goes in before the state change so anything reacting to the
                            // new state finds the cake already present.
                            cakeBE.setCakeData(data); // Set before updating state
                            // Update both HAS_CAKE and CAKE_TYPE in blockstate
                            CakeType type = switch (data.cakeType().toLowerCase()) {
                                case "chocolate" -> CakeType.CHOCOLATE;
                                case "red_velvet" -> CakeType.RED_VELVET;
                                default -> CakeType.NONE;
                            };
                            BlockState newState = state.setValue(HAS_CAKE, true).setValue(CAKE_TYPE, type);
                            level.setBlock(pos, newState, Block.UPDATE_ALL);
                            stack.shrink(1);
                            // The server returns right after a successful insert; the client, and
                            // a server stack lacking cake data, fall through to the sound and
                            // CONSUME below.
                            return ItemInteractionResult.SUCCESS;
                        }
                    }
                }
                player.playSound(SoundEvents.ITEM_PICKUP, 0.2f, ((player.getRandom().nextFloat() - player.getRandom().nextFloat()) * 0.7f + 1.0f) * 2.0f);
                return ItemInteractionResult.CONSUME;
            } else {
                return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
            }
        } else {
            // Items matching no branch fall back to useWithoutItem through the default block
            // interaction.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

        }
    }
}
