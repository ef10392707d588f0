/*
 * Turns a vanilla cake into a decorated cake whose full recipe lives in a DecoratedCakeBE as
 * CakeData, while block state carries only what rendering and shape need: bites, candle presence,
 * lit flag and flavour. Placement copies the item's data into the block entity and derives the
 * state from it. Empty-hand clicks first extinguish, then remove a candle, then eat a slice.
 * Clicks with items light a candle, add one, or merge a second cake into a stacked cake block.
 * Each change builds a new CakeData, marks the entity changed and updates the block so that state
 * and data stay in step.
 */
package net.alnevan.csweetcakes.block.custom.entity.Cake;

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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.block.custom.entity.StackedCake.StackedDecoratedCakeBE;
import net.alnevan.csweetcakes.config.SweetCakesConfig;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.Cake.CakeType;
import net.alnevan.csweetcakes.data.Cake.CandleType;
import net.alnevan.csweetcakes.data.ModComps;

import org.jetbrains.annotations.Nullable;

/**
 * Extends CakeBlock to reuse its bite-based shapes and MAX_BITES limit, and implements EntityBlock
 * so each placed cake gets a DecoratedCakeBE from newBlockEntity.
 */
public class DecoratedCakeBlock extends CakeBlock implements EntityBlock {
    public static final EnumProperty<CakeType> CAKE_TYPE = EnumProperty.create("cake_type", CakeType.class);
    public static final BooleanProperty HAS_CANDLE = BooleanProperty.create("has_candle");
    public static final BooleanProperty LIT = BooleanProperty.create("lit");
    /**
     * Reuses the vanilla bites property, from 0 for an uncut cake up to MAX_BITES, so inherited
     * CakeBlock logic reads the same values.
     */
    public static final IntegerProperty BITES = BlockStateProperties.BITES;

    /**
     * Replaces CakeBlock's own definition rather than extending it, so BITES has to be listed
     * again here; calling setValue on any property left out would throw.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BITES, HAS_CANDLE, LIT, CAKE_TYPE);
    }

    public DecoratedCakeBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every cake starts uncut, without a candle, unlit and with no flavour; setPlacedBy then
        // overwrites these from the item's data on the server.
        this.registerDefaultState(this.stateDefinition.any().setValue(BITES, 0).setValue(HAS_CANDLE, false).setValue(LIT, false).setValue(CAKE_TYPE, CakeType.NONE));
    }

    // drops candle item
    private static void dropCandleItem(Level level, BlockPos pos, CakeData data) {
        // Returns early when there is no data, the flag says no candle, or the stored type is the
        // none marker, so a cake whose candle was already taken off drops nothing.
        if (data == null || !data.hasCandle() || "none".equalsIgnoreCase(data.candleType())) return;

        // Normalises the stored name to a bare path. For example, 'minecraft:red_candle' becomes
        // 'red_candle' and keeps that id, 'red' gains the suffix to become 'minecraft:red_candle',
        // and 'plain' or 'candle' map to 'minecraft:candle'.
        String rawCandle = data.candleType().toLowerCase().replace("minecraft:", "");
        String candleId;

        if (rawCandle.equals("plain") || rawCandle.equals("candle")) {
            candleId = "minecraft:candle"; // Base candle
        } else if (rawCandle.endsWith("_candle")) {
            candleId = "minecraft:" + rawCandle; // Already full ID
        } else {
            candleId = "minecraft:" + rawCandle + "_candle"; // Add _candle suffix
        }

        // The item registry returns air for an unknown id rather than null, and the check below
        // relies on that to drop nothing; a name with characters not allowed in an id makes parse
        // throw instead.
        Item candleItem = BuiltInRegistries.ITEM.get(ResourceLocation.parse(candleId));

        if (candleItem != Items.AIR) {
            // Spawns the candle at the block centre with the usual short pickup delay.
            ItemEntity itemEntity = new ItemEntity(level,
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    new ItemStack(candleItem));
            itemEntity.setDefaultPickUpDelay();
            level.addFreshEntity(itemEntity);
        }
    }

    // sets cake data with item and sets block properties
    @Override
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Only the server writes block entity data and state; the client receives both through the
        // updates sent below.
        if (!level.isClientSide) {
            // A cake item without the data component places a cake with the default state and an
            // untouched block entity.
            CakeData data = stack.get(ModComps.CAKE_DATA.get());
            if (data != null && level.getBlockEntity(pos) instanceof DecoratedCakeBE cakeEntity) {
                // strips potion effects and poison from the placed cake when potions are disabled in the config
                if(SweetCakesConfig.SERVER.disabledPotions.get()){
                    // With the config flag on, the stored copy gets an empty effect list and false
                    // in the candle, lit and poison positions, so the state derived below also
                    // shows no candle.
                    data = new CakeData(
                            data.icingType(),
                            data.topping1(),
                            data.candleType(),
                            List.of(),
                            false,
                            false,
                            data.cakeType(),
                            false,
                            data.frostingStyle()
                    );
                }
                cakeEntity.setCakeData(data);
                cakeEntity.setChanged();
                // converts the cake type string made in CakeData to an enum value for block state use.
                CakeType type = switch (data.cakeType().toLowerCase()) {
                    case "chocolate" -> CakeType.CHOCOLATE;
                    case "red_velvet" -> CakeType.RED_VELVET;
                    default -> CakeType.NONE;
                };
                // sets block state renders candle
                BlockState newState = state
                        .setValue(HAS_CANDLE, data.hasCandle())
                        .setValue(LIT, data.lit())
                        .setValue(CAKE_TYPE, type);

                // UPDATE_ALL notifies neighbours and sends the change to clients. sendBlockUpdated
                // then pushes the new state together with the block entity's updated data.
                level.setBlock(pos, newState, Block.UPDATE_ALL);
                level.sendBlockUpdated(pos, state, newState, Block.UPDATE_ALL);
            }
        }
    }

    // creates block entity
    @Nullable @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Created when the block is set, so the DecoratedCakeBE already exists when setPlacedBy
        // runs and fills it.
        return new DecoratedCakeBE(pos, state);
    }

    // when broken by a non creative player drop item with data components matching data components the cake had.
    @Override
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs before the block is removed, while the block entity and its data can still be read;
        // creative players and the client produce no drops here.
        if (!level.isClientSide && !player.isCreative()) {
            BlockEntity block = level.getBlockEntity(pos);
            if (block instanceof DecoratedCakeBE cakeBE) {
                CakeData data = cakeBE.getCakeData();
                int bites = state.getValue(BITES);

                if (data != null) {
                    // Drop candle if it was on the cake
                    if (state.getValue(HAS_CANDLE)) {
                        dropCandleItem(level, pos, data);
                    }

                    // Drop a DecoratableCake if 0 bites have been taken
                    if (bites == 0) {
                        // Only an uncut cake comes back as an item; a partly eaten one drops at
                        // most its candle. The copy keeps effects and poison but clears the candle
                        // fields, so the candle dropped separately above is not also carried by
                        // the item.
                        CakeData droppedData = new CakeData(
                                data.icingType(),
                                data.topping1(),
                                "none", // do not drop candle in item
                                data.effects(), // keep same behavior
                                false, // no candle
                                false, // not lit
                                data.cakeType(),
                                data.poison(),
                                data.frostingStyle()
                        );
                        ItemStack stack = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
                        stack.set(ModComps.CAKE_DATA.get(), droppedData);

                        ItemEntity itemEntity = new ItemEntity(level,
                                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                                stack);
                        itemEntity.setDefaultPickUpDelay();
                        level.addFreshEntity(itemEntity);
                    }
                }
            }
        }
        // The superclass still runs afterwards for the usual break particles and game event.
        return super.playerWillDestroy(level, pos, state, player);
    }

    // animate candle flame if lit
    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Display tick on the client; particles appear at the top centre of the block only while a
        // candle is both present and lit.
        if (state.getValue(HAS_CANDLE) && state.getValue(LIT)) {
            double x = pos.getX() + 0.5;
            double y = pos.getY() + 1.0;
            double z = pos.getZ() + 0.5;

            // Add flame
            level.addParticle(ParticleTypes.SMALL_FLAME, x, y, z, 0.0, 0.0, 0.0);

            // Add smoke with a one in five chance
            if (random.nextInt(5) == 0) {
                level.addParticle(ParticleTypes.SMOKE, x, y, z, 0.0, 0.0, 0.0);
            }
        }
    }

    // for extinguishing candles onClick
    private static void extinguishCandle(@Nullable Player player, BlockState state, Level level, BlockPos pos) {
        // Only LIT is cleared and the candle stays, so a second empty-hand click is needed to take
        // it off.
        level.setBlock(pos, state.setValue(LIT, false), Block.UPDATE_ALL);

        // The server broadcasts the five smoke puffs to nearby clients; on the client this step is
        // skipped and only the state change shows.
        if (level instanceof ServerLevel serverLevel) {
            double x = pos.getX() + 0.5;
            double y = pos.getY() + 0.875;
            double z = pos.getZ() + 0.5;

            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    x, y, z,
                    5,
                    0.0, 0.05, 0.0, // offset
                    0.02 // speed
            );
        }

        // Mirrors the state change in the stored data so its lit flag agrees with LIT while the
        // candle fields are kept.
        if (level.getBlockEntity(pos) instanceof DecoratedCakeBE be) {
            CakeData oldData = be.getCakeData();
            if (oldData != null) {
                be.setCakeData(new CakeData(
                        oldData.icingType(),
                        oldData.topping1(),
                        oldData.candleType(),
                        oldData.effects(),
                        oldData.hasCandle(),
                        false,
                        oldData.cakeType(),
                        oldData.poison(),
                        oldData.frostingStyle()
                ));
                be.setChanged();
            }
        }

        // With a null player the server sends the sound to all nearby players, including the one
        // who clicked.
        level.playSound(null, pos, SoundEvents.CANDLE_EXTINGUISH, SoundSource.BLOCKS, 1.0F, 1.0F);
        // The player may be null, in which case the event has no source entity.
        level.gameEvent(player, GameEvent.BLOCK_CHANGE, pos);
    }

    // main logic for useWithoutItem cake usage
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {

        // Extinguish if lit
        if (state.getValue(LIT)) {
            // A lit cake is only put out on this click; taking the candle off and eating need
            // further clicks.
            extinguishCandle(player, state, level, pos);
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        // Remove candle if present
        if (state.getValue(HAS_CANDLE) && !state.getValue(LIT)) {
            if (!level.isClientSide) {
                if (level.getBlockEntity(pos) instanceof DecoratedCakeBE cakeBE) {
                    CakeData data = cakeBE.getCakeData();
                    if (data != null) {
                        // Drops the candle first, while the data still names it; the new data
                        // below resets the name to none.
                        dropCandleItem(level, pos, data);

                        CakeData newData = new CakeData(
                                data.icingType(),
                                data.topping1(),
                                "none",
                                data.effects(),
                                false,
                                false,
                                data.cakeType(),
                                data.poison(),
                                data.frostingStyle()
                        );
                        cakeBE.setCakeData(newData);
                        cakeBE.setChanged();

                        // State and data are both cleared so that neither the renderer nor a later
                        // break shows or drops a candle again.
                        BlockState newState = state.setValue(HAS_CANDLE, false).setValue(LIT, false);
                        level.setBlock(pos, newState, Block.UPDATE_ALL);
                        level.sendBlockUpdated(pos, state, newState, Block.UPDATE_ALL);
                    }
                }
            }
            // Returns success on both sides even if the server found no data, so a cake with a
            // candle is never eaten by this click.
            return InteractionResult.sidedSuccess(level.isClientSide);
        }

        // Eat the cake -- reading the effects before the slice is eaten
        DecoratedCakeBE be = (DecoratedCakeBE) level.getBlockEntity(pos);
        // The cast gives null when no block entity is at pos; the list then falls back to empty
        // and the slice is eaten with no effects.
        List<MobEffectInstance> effects = be != null && be.getCakeData() != null ? be.getCakeData().effects() : List.of();

        // advancement finder for eating plain and decorated cakes, given only when a slice will be eaten.
        if (!level.isClientSide && player.canEat(false) && level.getBlockEntity(pos) instanceof DecoratedCakeBE cakeBE) {
            CakeData data = cakeBE.getCakeData();

            // With data present the two flags exclude each other: a cake is boring only when both
            // icing and topping are none, and flavour town when at least one is set; without data
            // neither is awarded.
            boolean isBoringPerson = data != null &&
                    "none".equalsIgnoreCase(data.icingType()) &&
                    "none".equalsIgnoreCase(data.topping1());

            boolean notSoBoringPerson = data != null && (
                    !"none".equalsIgnoreCase(data.icingType()) ||
                            !"none".equalsIgnoreCase(data.topping1())
            );

            if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer && isBoringPerson) {
                giveAdvancement(serverPlayer, ResourceLocation.fromNamespaceAndPath("csweetcakes", "boring_person"));
            }

            if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer && notSoBoringPerson) {
                giveAdvancement(serverPlayer, ResourceLocation.fromNamespaceAndPath("csweetcakes", "flavor_town"));
            }
        }

        // Runs on both sides; eatCake itself keeps effects and advancements to the server.
        return eatCake(level, pos, state, player, effects);
    }

    // Makes the advancement finder work
    public static void giveAdvancement(ServerPlayer player, ResourceLocation advancementId) {
        // Awards every criterion still missing, which completes the advancement whatever its own
        // triggers are; an unknown id or an already completed advancement changes nothing.
        ServerAdvancementManager advancementManager = player.getServer().getAdvancements();
        AdvancementHolder holder = advancementManager.get(advancementId);

        if (holder != null) {
            AdvancementProgress progress = player.getAdvancements().getOrStartProgress(holder);

            for (String criterion : progress.getRemainingCriteria()) {
                player.getAdvancements().award(holder, criterion);
            }
        }
    }

    // main logic for useItemOn cake usage
    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {

        // Without a block entity or its data the click is passed on, so the empty-hand handling in
        // useWithoutItem can take it.
        if (level.getBlockEntity(pos) instanceof DecoratedCakeBE cakeBE) {
            CakeData data = cakeBE.getCakeData();
            if (data == null) return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;

            // Light candle
            if ((stack.is(Items.FLINT_AND_STEEL) || stack.is(Items.FIRE_CHARGE)) &&
                    state.getValue(HAS_CANDLE) && !state.getValue(LIT)) {

                // Passing the player plays the sound locally on the client and, from the server,
                // to everyone except that player, so it is heard once.
                level.playSound(player, pos, SoundEvents.FLINTANDSTEEL_USE, SoundSource.BLOCKS, 1.0F, 1.0F);

                BlockState newState = state.setValue(LIT, true);
                // State is set on both sides so the flame shows at once; the data and client sync
                // run only on the server.
                level.setBlock(pos, newState, Block.UPDATE_ALL);

                if (!level.isClientSide) {
                    cakeBE.setCakeData(new CakeData(
                            data.icingType(),
                            data.topping1(),
                            data.candleType(),
                            data.effects(),
                            true,
                            true,
                            data.cakeType(),
                            data.poison(),
                            data.frostingStyle()
                    ));
                    cakeBE.setChanged();
                    level.sendBlockUpdated(pos, state, newState, Block.UPDATE_ALL);
                }

                // Flint and steel loses one point of durability, and anything else reaching here
                // is a fire charge and is used up; creative players keep both.
                if (!player.isCreative()) {
                    if (stack.is(Items.FLINT_AND_STEEL)) {
                        stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
                    } else {
                        stack.shrink(1);
                    }
                }

                return ItemInteractionResult.sidedSuccess(level.isClientSide);
            }

            // Add candle
            if (stack.is(ItemTags.CANDLES) && !state.getValue(HAS_CANDLE) && state.getValue(BITES) == 0) {

                if (!level.isClientSide) {
                    // The item path, such as 'red_candle', is matched against CandleType; if none
                    // matches, the raw path is stored instead, and either form later goes through
                    // dropCandleItem's suffix rules.
                    String itemId = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
                    CandleType candle = CandleType.candleType(itemId);

                    BlockState updatedState = state.setValue(HAS_CANDLE, true).setValue(LIT, false);
                    level.setBlock(pos, updatedState, Block.UPDATE_ALL);

                    cakeBE.setCakeData(new CakeData(
                            data.icingType(),
                            data.topping1(),
                            candle != null ? candle.name().toLowerCase() : itemId,
                            data.effects(),
                            true,
                            false,
                            data.cakeType(),
                            data.poison(),
                            data.frostingStyle()
                    ));

                    cakeBE.setChanged();
                    level.sendBlockUpdated(pos, state, updatedState, Block.UPDATE_ALL);

                    // consume takes one candle unless the player has infinite materials, as in
                    // creative mode.
                    stack.consume(1, player);
                }
                return ItemInteractionResult.sidedSuccess(level.isClientSide);
            }

            // Stack cake
            if (stack.is(ModBlocks.DECORATABLE_CAKE_BI.get().asItem()) && !player.isShiftKeyDown()
                    && state.getValue(BITES) == 0 && !state.getValue(HAS_CANDLE)) {

                CakeData heldData = stack.get(ModComps.CAKE_DATA.get());
                if (heldData != null) {
                    // Replacing the block also replaces the block entity, but cakeBE still refers
                    // to the old object, so its data can be copied after the swap.
                    level.setBlock(pos, ModBlocks.STACKED_DECORATABLE_CAKE.get().defaultBlockState(), Block.UPDATE_ALL);

                    if (level.getBlockEntity(pos) instanceof StackedDecoratedCakeBE stackedBE) {
                        // Slot 0 takes the placed cake's data and slot 1 the held cake's, giving a
                        // stack two cakes high.
                        stackedBE.setCakeData(cakeBE.getCakeData(), 0);
                        stackedBE.setCakeData(heldData, 1);
                        stackedBE.setStackHeight(2);
                        stackedBE.setChanged();
                    }

                    if (!player.isCreative()) {
                        // Creative players keep the held cake.
                        stack.shrink(1);
                    }

                    level.playSound(null, pos, SoundEvents.CAKE_ADD_CANDLE, SoundSource.BLOCKS, 1.0F, 1.0F);
                    return ItemInteractionResult.sidedSuccess(level.isClientSide);
                }
            }
        }

        // Pass to default interaction
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    // Eats one slice and applies the cake's effects to the player.
    protected static InteractionResult eatCake(LevelAccessor level, BlockPos pos, BlockState state, Player player, List<MobEffectInstance> effects) {
        // Only a player who can eat right now takes a slice; PASS leaves the cake untouched.
        if (!player.canEat(false)) {
            return InteractionResult.PASS;
        }

        // Effects apply only on the server, and only when the list is non-empty and the config
        // allows potions.
        if (!level.isClientSide() && effects != null && !effects.isEmpty() && !SweetCakesConfig.isPotionsDisabled()) {
            for (MobEffectInstance effect : effects) {
                // Instant damage and healing are applied directly instead of being added as
                // effects, scaled by amplifier: amplifier 0 deals 6 damage or heals 4, and
                // amplifier 1 deals 12 or heals 8.
                if (effect.is(MobEffects.HARM)) {
                    float damage = 6.0F + (effect.getAmplifier() * 6.0F);
                    player.hurt(player.damageSources().magic(), damage);
                } else if (effect.is(MobEffects.HEAL)) {
                    float healAmount = 4.0F + (effect.getAmplifier() * 4.0F);
                    player.heal(healAmount);
                } else {
                    // Every other effect is added with its stored duration and amplifier.
                    player.addEffect(effect);
                }
            }

            // Advancement finder for eating a cake with effects
            if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer) {
                // Awarded for any applied effect list, including purely helpful ones.
                giveAdvancement(serverPlayer, ResourceLocation.fromNamespaceAndPath("csweetcakes", "cake_poisoned"));
            }
        }

        if (SweetCakesConfig.isPlayEatSoundOn()) {
            player.playSound(SoundEvents.GENERIC_EAT, 1.0F, 1.0F);
            // BITES at MAX_BITES means this is the last slice.
            if (state.getValue(BITES) == MAX_BITES) {
                player.playSound(SoundEvents.PLAYER_BURP, 1.0F, 1.0F);
            }
        }

        player.awardStat(Stats.EAT_CAKE_SLICE);
        // Each slice restores 2 hunger with a 0.1 saturation modifier, as a vanilla cake slice
        // does.
        player.getFoodData().eat(2, 0.1F);

        int bites = state.getValue(BITES);
        level.gameEvent(player, GameEvent.EAT, pos);

        // For example, bites 5 becomes 6, while a click at 6, which is MAX_BITES, removes the
        // block and its entity instead of going to 7.
        if (bites < MAX_BITES) {
            level.setBlock(pos, state.setValue(BITES, bites + 1), Block.UPDATE_ALL);
        } else {
            // removeBlock spawns no items, and playerWillDestroy is not involved, so eating the
            // last slice drops neither cake nor candle.
            level.removeBlock(pos, false);
            level.gameEvent(player, GameEvent.BLOCK_DESTROY, pos);
        }

        // SUCCESS is returned on both sides, since this point is reached only after the canEat
        // check passed.
        return InteractionResult.SUCCESS;
    }


    @Override
    public RenderShape getRenderShape(BlockState state) {
        // Skips the normal block model, so the cake is drawn only by the renderer bound to its
        // block entity.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
