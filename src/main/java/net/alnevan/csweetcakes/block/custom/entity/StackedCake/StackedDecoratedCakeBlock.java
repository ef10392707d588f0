/*
 * Implements a placeable cake of up to three stacked layers, where each layer keeps its own
 * CakeData in a StackedDecoratedCakeBE under a layer index, next to a stack height. Block state
 * holds only what applies to the top layer: bites taken, whether it has a candle, and whether the
 * candle is lit. Placement writes layer 0. Using a held item adds a layer, lights a candle or
 * places one, while an empty hand puts out the flame, takes the candle off, or eats through
 * eatCake, which advances bites and shrinks the stack. Each candle or flame change updates both
 * the block state and the top layer's CakeData so the two agree.
 */
package net.alnevan.csweetcakes.block.custom.entity.StackedCake;

import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.block.custom.entity.Cake.DecoratedCakeBE;
import net.alnevan.csweetcakes.config.SweetCakesConfig;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.Cake.CakeType;
import net.alnevan.csweetcakes.data.ModComps;

import org.jetbrains.annotations.Nullable;

public class StackedDecoratedCakeBlock extends CakeBlock implements EntityBlock {
    /**
     * Set only in setPlacedBy, from the placed item's cakeType string. Stacking a layer of another
     * type leaves it unchanged.
     */
    public static final EnumProperty<CakeType> CAKE_TYPE = EnumProperty.create("cake_type", CakeType.class);
    /**
     * Describes the top layer. It is set on candle placement and at placement time, and cleared
     * when the candle is taken off.
     */
    public static final BooleanProperty HAS_CANDLE = BooleanProperty.create("has_candle");
    /**
     * Becomes true only through the lighting branch of useItemOn, which requires HAS_CANDLE, or
     * through a lit flag on the placed item's data.
     */
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    /**
     * The vanilla 0 to 6 bite counter, here counting bites of the current top layer only. It
     * resets to 0 when a layer is finished and the stack shrinks.
     */
    public static final IntegerProperty BITES = BlockStateProperties.BITES;

    /**
     * A new block starts unbitten, without a candle, and of type NONE. setPlacedBy then overwrites
     * these from the item's data.
     */
    public StackedDecoratedCakeBlock(Properties pProperties) {
        super(pProperties);
        this.registerDefaultState(this.stateDefinition.any().setValue(BITES, 0)
                .setValue(HAS_CANDLE, false)
                .setValue(LIT, false)
                .setValue(CAKE_TYPE, CakeType.NONE));
    }

    /**
     * All four properties must be registered here, because the constructor's registerDefaultState
     * can only set properties the state definition already contains.
     */
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.add(BITES, HAS_CANDLE, LIT, CAKE_TYPE);
    }

    /**
     * Builds the outline from one box per layer, in pixel units of a 16 wide block. Only the top
     * layer loses width to bites, and lower layers stay full.
     */
    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The stack height comes from the block entity and falls back to 1 when none is present
        // yet, for example before the block entity is created.
        int bites = state.getValue(BITES);
        int stackHeight = 1;
        if (level.getBlockEntity(pos) instanceof StackedDecoratedCakeBE stackedBE) {
            stackHeight = stackedBE.getStackHeight();
        }

        VoxelShape shape = Shapes.empty();
        if (stackHeight >= 1) {
            // Example: height 1 with 3 bites gives minX = 1 + 3 × 2 = 7, so the box spans x 7 to
            // 15.
            int tierBites = (stackHeight == 1) ? bites : 0;
            double minX = 1.0 + (tierBites * 2.0);
            shape = Shapes.or(shape, Block.box(minX, 0.0, 1.0, 15.0, 8.0, 15.0));
        }
        if (stackHeight >= 2) {
            int tierBites = (stackHeight == 2) ? bites : 0;
            // Example: height 2 with 6 bites gives minX = 2 + 6 × 12/7 ≈ 12.29 on the 12 pixel
            // wide second tier.
            double minX = 2.0 + (tierBites * (12.0 / 7.0));
            shape = Shapes.or(shape, Block.box(minX, 8.0, 2.0, 14.0, 15.0, 14.0));
        }
        if (stackHeight >= 3) {
            int tierBites = (stackHeight == 3) ? bites : 0;
            // Example: height 3 with 6 bites gives minX = 3 + 6 × 1.4286 ≈ 11.57. This box rises
            // to y 21, past the top of the block space.
            double minX = 3.0 + (tierBites * 1.4285714285714286);
            shape = Shapes.or(shape, Block.box(minX, 15.0, 3.0, 13.0, 21.0, 13.0));
        }

        // The shape is empty only when the block entity reports a height below 1. That case falls
        // back to the single bottom layer box.
        return shape.isEmpty() ? Block.box(1.0, 0.0, 1.0, 15.0, 8.0, 15.0) : shape;
    }

    /**
     * Runs on the client. It emits flame particles only while the top layer has a lit candle.
     */
    @Override
    public void animateTick(BlockState pState, Level pLevel, BlockPos pPos, RandomSource pRandom) {
        if (pState.getValue(HAS_CANDLE) && pState.getValue(LIT)) {
            int stackHeight = 1;
            if (pLevel.getBlockEntity(pPos) instanceof StackedDecoratedCakeBE stackedBE) {
                stackHeight = stackedBE.getStackHeight();
            }

            // The candle's base height in blocks for each stack height. Any unexpected height uses
            // the single layer value.
            double candleY = switch (stackHeight) {
                case 1 -> 0.5;
                case 2 -> 0.9375;
                case 3 -> 1.3125;
                default -> 0.5;
            };

            double x = pPos.getX() + 0.5;
            double y = pPos.getY() + candleY + 0.375; // Flame position above the candle
            double z = pPos.getZ() + 0.5;

            pLevel.addParticle(ParticleTypes.SMALL_FLAME, x, y, z, 0.0, 0.0, 0.0);
            // nextInt(5) is 0 on about one call in five, so smoke appears with roughly a fifth of
            // the flames.
            if (pRandom.nextInt(5) == 0) {
                pLevel.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.0, 0.0);
            }
        }
    }

    /**
     * Runs only on the server. It copies the placed item's CakeData into layer 0 and then mirrors
     * it into the block state.
     */
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        if (!level.isClientSide) {
            CakeData cakeData = stack.get(ModComps.CAKE_DATA.get());
            // An item without the CAKE_DATA component still gets a layer, built from plain
            // defaults with no effects and no candle.
            if (cakeData == null) {
                cakeData = new CakeData("none", "none", "none", List.of(), false, false, "plain", false, "drip");
            }
            if (level.getBlockEntity(pos) instanceof StackedDecoratedCakeBE cakeEntity) {
                // With potions disabled by server config, the effects list is emptied and the
                // candle, lit and eighth flags are cleared. Icing, topping, candle type, cake type
                // and frosting are kept.
                if (SweetCakesConfig.SERVER.disabledPotions.get()) {
                    cakeData = new CakeData(cakeData.icingType(), cakeData.topping1(), cakeData.candleType(), List.of(), false, false, cakeData.cakeType(), false,cakeData.frostingStyle());
                }
                // Layer data is written before the height is set to 1, so index 0 is filled by the
                // time it becomes the top.
                cakeEntity.setCakeData(cakeData, 0);
                cakeEntity.setStackHeight(1);
                cakeEntity.setChanged();

                // The match ignores case. Any string other than chocolate or red_velvet, including
                // the default "plain", maps to NONE.
                CakeType newCakeType = switch (cakeData.cakeType().toLowerCase()) {
                    case "chocolate" -> CakeType.CHOCOLATE;
                    case "red_velvet" -> CakeType.RED_VELVET;
                    default -> CakeType.NONE;
                };

                BlockState newState = state.setValue(HAS_CANDLE, cakeData.hasCandle())
                        .setValue(LIT, cakeData.lit())
                        .setValue(CAKE_TYPE, newCakeType);
                // setBlock applies the new state, and sendBlockUpdated pushes the change to
                // clients, which also re-sync the block entity.
                level.setBlock(pos, newState, Block.UPDATE_ALL);
                level.sendBlockUpdated(pos, state, newState, Block.UPDATE_ALL);
            }
        }
    }


    /**
     * The block's model is not baked, so a block entity renderer draws all layers.
     */
    @Override
    public RenderShape getRenderShape(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * Every placed block gets the stacked block entity, which the shape, particle, use and eat
     * methods look up with instanceof checks.
     */
    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new StackedDecoratedCakeBE(pos, state);
    }

    /**
     * Grants an advancement by awarding each criterion still remaining. An id the server's
     * advancement manager does not know does nothing.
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

    /**
     * Uses the same per layer boxes as getShape, but squeezes the three tiers into one block
     * height (0 to 5.33, 5.33 to 10.66, 10.66 to 16). Collision therefore never reaches above the
     * block, even at three layers.
     */
    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        int bites = state.getValue(BITES);
        int stackHeight = 1;
        if (level.getBlockEntity(pos) instanceof StackedDecoratedCakeBE stackedBE) {
            stackHeight = stackedBE.getStackHeight();
        }

        VoxelShape shape = Shapes.empty();
        if (stackHeight >= 1) {
            int tierBites = (stackHeight == 1) ? bites : 0;
            double minX = 1.0 + (tierBites * 2.0);
            shape = Shapes.or(shape, Block.box(minX, 0.0, 1.0, 15.0, 5.33, 15.0));
        }
        if (stackHeight >= 2) {
            int tierBites = (stackHeight == 2) ? bites : 0;
            double minX = 2.0 + (tierBites * (12.0 / 7.0));
            shape = Shapes.or(shape, Block.box(minX, 5.33, 2.0, 14.0, 10.66, 14.0));
        }
        if (stackHeight >= 3) {
            int tierBites = (stackHeight == 3) ? bites : 0;
            double minX = 3.0 + (tierBites * 1.4285714285714286);
            shape = Shapes.or(shape, Block.box(minX, 10.66, 3.0, 13.0, 16.0, 13.0));
        }

        return shape.isEmpty() ? Block.box(1.0, 0.0, 1.0, 15.0, 5.33, 15.0) : shape;
    }

    /**
     * In survival, the server drops one cake item per layer before super removes the block. In
     * creative, nothing drops.
     */
    @Override
    public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
        if (!level.isClientSide && !player.isCreative()) {
            BlockEntity block = level.getBlockEntity(pos);
            if (block instanceof StackedDecoratedCakeBE cakeBE) {
                int stackHeight = cakeBE.getStackHeight();
                // Bites only ever apply to the top layer, so a bitten stack loses its top layer
                // and still drops every layer under it.
                int currentBites = state.getValue(BITES);

                for (int i = 0; i < stackHeight; i++) {
                    boolean isTopLayer = (i == stackHeight - 1);
                    if (isTopLayer && currentBites > 0) {
                        // A bitten top layer is not dropped
                        continue;
                    }

                    CakeData cakeData = cakeBE.getCakeData(i);
                    // A layer index with no stored data drops nothing.
                    if (cakeData != null) {
                        // A lit candle is dropped as unlit. The eighth CakeData component is
                        // recomputed as whether topping1 is anything other than "none".
                        if (cakeData.lit()) {
                            cakeData = new CakeData(cakeData.icingType(), cakeData.topping1(), cakeData.candleType(),
                                    cakeData.effects(), cakeData.hasCandle(), false, cakeData.cakeType(),
                                    !"none".equalsIgnoreCase(cakeData.topping1()), cakeData.frostingStyle());
                        }

                        ItemStack dropped = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
                        dropped.set(ModComps.CAKE_DATA.get(), cakeData);
                        // Each layer's drop spawns 0.25 blocks higher than the one below, so index
                        // 2 appears at y + 1.0.
                        ItemEntity itemEntity = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5 + (i * 0.25), pos.getZ() + 0.5, dropped);
                        itemEntity.setDefaultPickUpDelay();
                        level.addFreshEntity(itemEntity);
                    }
                }
            }
        }
        // super still runs in every case, including client side and creative, and is what removes
        // the block.
        return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
    }


    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // Stacking logic (only if cake isn't bitten yet)
        if (stack.is(ModBlocks.DECORATABLE_CAKE_BI.get().asItem()) && !player.isShiftKeyDown()) {
            // Stacking needs an unbitten cake with no candle, fewer than 3 layers and a held cake
            // that has cake data. The new layer goes to index height, which is one past the current
            // top. If any check fails, the use falls through to the candle logic below.
            if (state.getValue(BITES) == 0 && !state.getValue(HAS_CANDLE)) {
                if (level.getBlockEntity(pos) instanceof StackedDecoratedCakeBE stackedBE) {
                    int height = stackedBE.getStackHeight();
                    if (height < 3) {
                        CakeData heldData = stack.get(ModComps.CAKE_DATA.get());
                        if (heldData != null) {
                            if (SweetCakesConfig.SERVER.disabledPotions.get()) {
                                heldData = new CakeData(heldData.icingType(), heldData.topping1(), heldData.candleType(),
                                        List.of(), false, false, heldData.cakeType(), false, heldData.frostingStyle());
                            }
                            // Data goes to index height before the height grows, so after the call
                            // height minus 1 points at the new top that the candle, flame and eat
                            // code read.
                            stackedBE.setCakeData(heldData, height);
                            stackedBE.setStackHeight(height + 1);

                            // Creative players keep the held cake.
                            if (!player.isCreative()) stack.shrink(1);
                            level.playSound(null, pos, SoundEvents.CAKE_ADD_CANDLE, SoundSource.BLOCKS, 1.0f, 1.0f);
                            return ItemInteractionResult.sidedSuccess(level.isClientSide);
                        }
                    }
                }
            }
        }

        // Extinguish logic
        if (state.getValue(LIT)) {
            // Any held item, not only an empty hand, puts out a lit candle. Because this check
            // comes first, a lit cake can never reach the lighting branch.
            extinguishCandle(player, state, level, pos);
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }
        // Lighting logic
        else if (state.getValue(HAS_CANDLE) && !state.getValue(LIT) &&
                (stack.is(Items.FLINT_AND_STEEL) || stack.is(Items.FIRE_CHARGE))) {

            // Flint and steel loses one durability point from the hand that used it. A fire charge
            // is consumed instead, except in creative.
            if (stack.is(Items.FLINT_AND_STEEL)) {
                level.playSound(player, pos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.BLOCKS, 1.0f, level.getRandom().nextFloat() * 0.4f + 0.8f);
                stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
            } else {
                level.playSound(null, pos, SoundEvents.FIRECHARGE_USE, SoundSource.BLOCKS, 1.0f, (level.getRandom().nextFloat() - level.getRandom().nextFloat()) * 0.2f + 1.0f);
                if (!player.isCreative()) stack.shrink(1);
            }

            // The block state is updated first, then the top layer's stored data is marked lit so
            // a later drop or re-place sees the same flag.
            level.setBlock(pos, state.setValue(LIT, true), Block.UPDATE_ALL);
            level.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);

            if (level.getBlockEntity(pos) instanceof StackedDecoratedCakeBE stackedBE) {
                // The top layer is at stack height minus 1, for example index 2 on a three layer
                // stack.
                int topIdx = stackedBE.getStackHeight() - 1;
                CakeData oldData = stackedBE.getCakeData(topIdx);
                if (oldData != null) {
                    stackedBE.setCakeData(new CakeData(oldData.icingType(), oldData.topping1(), oldData.candleType(),
                            oldData.effects(), oldData.hasCandle(), true, oldData.cakeType(),
                            !"none".equalsIgnoreCase(oldData.topping1()), oldData.frostingStyle()), topIdx);
                    stackedBE.setChanged();
                }
            }
            return ItemInteractionResult.sidedSuccess(level.isClientSide);
        }

        // Candle Placement logic
        else if (!state.getValue(HAS_CANDLE) && state.getValue(BITES) == 0 &&
                stack.is(ItemTags.CANDLES)) {

            // Candle placement returns success only when the block entity exists. Otherwise it
            // falls through to the default pass result.
            if (level.getBlockEntity(pos) instanceof StackedDecoratedCakeBE stackedBE) {
                int topIdx = stackedBE.getStackHeight() - 1;
                CakeData oldData = stackedBE.getCakeData(topIdx);
                // The stored candle type is the item's string form, lowercased, with "_candle"
                // removed. For a string "red_candle" that leaves "red", while a string without
                // "_candle" is kept whole.
                String candleName = stack.getItem().toString().toLowerCase().replace("_candle", "");

                if (oldData != null) {
                    stackedBE.setCakeData(new CakeData(oldData.icingType(), oldData.topping1(), candleName,
                            oldData.effects(), true, false, oldData.cakeType(),
                            !"none".equalsIgnoreCase(oldData.topping1()), oldData.frostingStyle()), topIdx);
                    stackedBE.setChanged();
                }

                // The candle starts unlit both in the block state and in the stored layer data.
                level.setBlock(pos, state.setValue(HAS_CANDLE, true), Block.UPDATE_ALL);
                level.playSound(null, pos, SoundEvents.CAKE_ADD_CANDLE, SoundSource.BLOCKS, 1.0f, 1.0f);
                if (!player.isCreative()) stack.shrink(1);
                return ItemInteractionResult.sidedSuccess(level.isClientSide);
            }
        }

        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    /**
     * With an empty hand, a lit candle is blown out first, an unlit candle is taken off next, and
     * only a candle-free cake is eaten.
     */
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {

        if (state.getValue(LIT)) {
            extinguishCandle(player, state, level, pos);
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        if (state.getValue(HAS_CANDLE)) {
            // The candle is returned only on the server, but the method returns SUCCESS on both
            // sides so the client also treats the click as handled.
            if (!level.isClientSide && level.getBlockEntity(pos) instanceof StackedDecoratedCakeBE cakeBE) {
                int topIndex = cakeBE.getStackHeight() - 1;
                CakeData data = cakeBE.getCakeData(topIndex);

                if (data != null) {
                    // This reverses the naming from candle placement. "red" becomes "red_candle",
                    // and a name already ending in "candle" is used as it is. An id without a
                    // namespace is parsed as a minecraft id.
                    String rawCandle = data.candleType().toLowerCase().replace("minecraft:", "");
                    ResourceLocation candleId = ResourceLocation.parse(
                            rawCandle.endsWith("candle") ? rawCandle : rawCandle + "_candle"
                    );
                    // An id the item registry does not know resolves to air, which the next check
                    // skips, so the candle is removed without a drop.
                    @SuppressWarnings("null")
                    Item candleItem = BuiltInRegistries.ITEM.get(candleId);

                    if (candleItem != Items.AIR) {
                        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, new ItemStack(candleItem)));
                    }

                    // The top layer loses its candle type and both candle flags. Effects, icing,
                    // topping, cake type and frosting are kept.
                    CakeData newData = new CakeData(data.icingType(), data.topping1(), "none",
                            data.effects(), false, false, data.cakeType(),
                            !"none".equalsIgnoreCase(data.topping1()), data.frostingStyle());
                    cakeBE.setCakeData(newData, topIndex);
                    cakeBE.setChanged();

                    BlockState newState = state.setValue(HAS_CANDLE, false).setValue(LIT, false);
                    level.setBlock(pos, newState, Block.UPDATE_ALL);
                    level.sendBlockUpdated(pos, state, newState, Block.UPDATE_ALL);
                }
            }
            return InteractionResult.SUCCESS;
        }

        StackedDecoratedCakeBE be = (StackedDecoratedCakeBE) level.getBlockEntity(pos);
        if (be == null) {
            return InteractionResult.PASS;
        }

        int topIndex = be.getStackHeight() - 1;
        CakeData topData = be.getCakeData(topIndex);
        // Only the top layer's effects are applied. A missing layer yields an empty list.
        List<MobEffectInstance> effects = (topData != null) ? topData.effects() : List.of();

        // These advancement checks run on every bite a hungry player takes on the server, before
        // eatCake.
        if (!level.isClientSide && player.canEat(false) && level.getBlockEntity(pos) instanceof StackedDecoratedCakeBE cakeBE) {
            // With data present, exactly one of the two flags is true: both icing and topping
            // being "none" gives boring_person, and anything else gives flavor_town.
            boolean isBoringPerson = topData != null && "none".equalsIgnoreCase(topData.icingType()) && "none".equalsIgnoreCase(topData.topping1());
            boolean notSoBoringPerson = topData != null && (!"none".equalsIgnoreCase(topData.icingType()) || !"none".equalsIgnoreCase(topData.topping1()));
            if (player instanceof ServerPlayer serverPlayer && isBoringPerson) {
                giveAdvancement(serverPlayer, ResourceLocation.fromNamespaceAndPath("csweetcakes", "boring_person"));
            }
            if (player instanceof ServerPlayer serverPlayer && notSoBoringPerson) {
                giveAdvancement(serverPlayer, ResourceLocation.fromNamespaceAndPath("csweetcakes", "flavor_town"));
            }
        }
        return eatCake(level, pos, state, player, effects);
    }

    /**
     * Works on both sides. The block state and stored data change everywhere, while the smoke
     * burst is sent only from the server.
     */
    private static void extinguishCandle(@Nullable Player player, BlockState state, Level level, BlockPos pos) {
        level.setBlock(pos, state.setValue(LIT, false), Block.UPDATE_ALL);

        // Uses the same candle height table as animateTick, so the smoke appears where the flame
        // was.
        if (level instanceof ServerLevel serverLevel) {
            int stackHeight = 1;
            if (serverLevel.getBlockEntity(pos) instanceof StackedDecoratedCakeBE stackedBE) {
                stackHeight = stackedBE.getStackHeight();
            }

            double candleY = switch (stackHeight) {
                case 1 -> 0.5;
                case 2 -> 0.9375;
                case 3 -> 1.3125;
                default -> 0.5;
            };

            double x = pos.getX() + 0.5;
            double y = pos.getY() + candleY + 0.375;
            double z = pos.getZ() + 0.5;

            // Sends five smoke particles with a small vertical spread and a speed of 0.02 to
            // nearby clients.
            serverLevel.sendParticles(ParticleTypes.SMOKE, x, y, z, 5, 0.0, 0.05, 0.0, 0.02);
        }

        if (level.getBlockEntity(pos) instanceof StackedDecoratedCakeBE stackedBE) {
            int topIdx = stackedBE.getStackHeight() - 1;
            CakeData oldData = stackedBE.getCakeData(topIdx);
            if (oldData != null) {
                stackedBE.setCakeData(new CakeData(oldData.icingType(), oldData.topping1(), oldData.candleType(),
                        oldData.effects(), oldData.hasCandle(), false, oldData.cakeType(),
                        !"none".equalsIgnoreCase(oldData.topping1()), oldData.frostingStyle()), topIdx);
                stackedBE.setChanged();
            }
        }

        // A null player makes the sound reach every nearby player, including the one who put out
        // the flame.
        level.playSound(null, pos, SoundEvents.CANDLE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 1.0F);
        level.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);
    }


    /**
     * Eats one slice of the top layer. It returns PASS without changes unless the player can eat,
     * meaning they are hungry.
     */
    protected static InteractionResult eatCake(LevelAccessor level, BlockPos pos, BlockState state,
                                               Player player, List<MobEffectInstance> effects) {
        if (!player.canEat(false)) {
            return InteractionResult.PASS;
        }

        if (!level.isClientSide()) {
            // Effects apply only on the server, only when the list is non-empty, and only while
            // potions are enabled in config.
            if (effects != null && !effects.isEmpty() && !SweetCakesConfig.isPotionsDisabled()) {
                for (MobEffectInstance effect : effects) {
                    // Harm is dealt as magic damage of 6 + 6 × amplifier, so amplifier 1 deals 12.
                    // Heal restores 4 + 4 × amplifier, so amplifier 0 restores 4. Every other
                    // effect is added as it is.
                    if (effect.is(MobEffects.HARM)) {
                        player.hurt(player.damageSources().magic(), 6+(6.0F*effect.getAmplifier()));
                    } else if (effect.is(MobEffects.HEAL)) {
                        player.heal(4.0F + (4.0F * effect.getAmplifier()));
                    } else {
                        player.addEffect(effect);
                    }
                }
                // Eating any non-empty effect list, whether the effects help or harm, grants
                // cake_poisoned.
                if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer) {
                    giveAdvancement(serverPlayer, ResourceLocation.fromNamespaceAndPath("csweetcakes", "cake_poisoned"));
                }
            }
        }

        if (SweetCakesConfig.isPlayEatSoundOn()) {
            player.playSound(SoundEvents.GENERIC_EAT, 1.0F, 1.0F);
            // BITES at MAX_BITES is the last slice of the top layer.
            if (state.getValue(BITES) == MAX_BITES) {
                player.playSound(SoundEvents.PLAYER_BURP, 1.0F, 1.0F);
            }
        }
        player.awardStat(Stats.EAT_CAKE_SLICE);
        // Each slice restores 2 hunger with a 0.1 saturation modifier.
        player.getFoodData().eat(2, 0.1F);
        int bites = state.getValue(BITES);
        level.gameEvent(player, GameEvent.EAT, pos);

        // Below MAX_BITES, the slice only advances the bite counter. The bite that lands on
        // MAX_BITES finishes the top layer and triggers the stack change below.
        if (bites < MAX_BITES) {
            level.setBlock(pos, state.setValue(BITES, bites + 1), Block.UPDATE_ALL);
        } else {
            // HANDLE STACK REDUCTION ON FULL CONSUMPTION
            if (level instanceof Level serverLevel) {
                BlockEntity be = serverLevel.getBlockEntity(pos);
                if (be instanceof StackedDecoratedCakeBE stackedBE) {
                    int height = stackedBE.getStackHeight();
                    // From three layers, the stack drops to two and the next layer starts
                    // unbitten.
                    if (height > 2) {
                        stackedBE.setStackHeight(height - 1);
                        level.setBlock(pos, state.setValue(BITES, 0), Block.UPDATE_ALL);
                    } else if (height == 2) {
                        // Convert back to normal 1-piece cake
                        CakeData bottomData = stackedBE.getCakeData(0);
                        // With two layers, the block becomes a single decorated cake, and the new
                        // block entity receives the remaining bottom layer's data.
                        level.setBlock(pos, ModBlocks.DECORATABLE_CAKE.get().defaultBlockState(), Block.UPDATE_ALL);
                        if (serverLevel.getBlockEntity(pos) instanceof DecoratedCakeBE singleBE) {
                            singleBE.setCakeData(bottomData);
                            singleBE.setChanged();
                        }
                    } else {
                        // With one layer left, finishing it removes the block entirely.
                        level.removeBlock(pos, false);
                        level.gameEvent(player, GameEvent.BLOCK_DESTROY, pos);
                    }
                }
            }
        }

        return InteractionResult.SUCCESS;
    }
}
