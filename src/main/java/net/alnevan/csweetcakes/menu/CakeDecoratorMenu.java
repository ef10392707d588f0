/*
 * Drives a five-slot cake decorating screen: a decoratable cake, a topping, a piping bag and a
 * potion or milk bucket feed slotsChanged, which rebuilds a single-cake preview in the result slot
 * from the base cake's CakeData plus the chosen style. Taking the result runs the result slot's
 * onTake, which awards advancements and then consumes each input, handing back empty containers or
 * damaging shears. A listener on the container re-enters slotsChanged whenever an input changes,
 * and the isUpdatingSlots flag stops the menu's own result write from starting another pass. Data
 * value 0 holds the style and values 1 to 3 the block position; removed detaches the listener and
 * clears the preview.
 */
package net.alnevan.csweetcakes.menu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerListener;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.config.SweetCakesConfig;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.Cake.FrostingType;
import net.alnevan.csweetcakes.data.Cake.ToppingType;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;
import net.alnevan.csweetcakes.item.custom.PipingBagItem;

public class CakeDecoratorMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerLevelAccess access;
    /**
     * Four ints synced to the client: index 0 is the style code used by getSelectedStyle and
     * setSelectedStyle, indices 1 to 3 the x, y and z read by getBlockPos.
     */
    private final ContainerData data;
    /**
     * Set while slotsChanged runs, because writing the result slot fires slotsListener, which
     * would otherwise recurse into slotsChanged.
     */
    private boolean isUpdatingSlots = false;
    // Kept as one instance so the same listener can be removed again
    private final ContainerListener slotsListener = this::slotsChanged;

    // Slot indices
    public static final int BASE_SLOT = 0;
    public static final int TOPPING_SLOT = 1;
    public static final int FROSTING_SLOT = 2;
    public static final int POTION_SLOT = 3;
    /**
     * Slots are added in this order, so these are both container and menu indices; the player
     * inventory follows at menu indices 5 to 31 and the hotbar at 32 to 40, which quickMoveStack
     * relies on.
     */
    public static final int RESULT_SLOT = 4;

    /**
     * Client-side form: with ContainerLevelAccess.NULL, removed does not clear the result slot,
     * and the blank container and four data values are filled by server sync.
     */
    public CakeDecoratorMenu(int containerId, Inventory playerInv) {
        this(containerId, playerInv,
                ContainerLevelAccess.NULL,
                new SimpleContainer(5),
                new SimpleContainerData(4));
    }

    public CakeDecoratorMenu(int containerId, Inventory playerInv,
                             ContainerLevelAccess access, Container container, ContainerData data) {
        super(ModMenuTypes.CAKE_DECORATOR_MENU.get(), containerId);
        this.container = container;
        this.access = access;
        this.data = data;
        // Registers the four values so their changes reach the client menu.
        addDataSlots(this.data);

        // Input changes reach slotsChanged through this listener, and it is attached only when the
        // container is a SimpleContainer.
        if (container instanceof SimpleContainer simpleContainer) {
            simpleContainer.addListener(slotsListener);
        }

        // Base cake input slot
        this.addSlot(new Slot(this.container, BASE_SLOT, 20, 17) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.is(ModBlocks.DECORATABLE_CAKE_BI.get().asItem());
            }
        });

        // Topping input slot
        this.addSlot(new Slot(this.container, TOPPING_SLOT, 48, 17) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // A stack whose CAKE_DECORATION byte is 1 is accepted whatever its item; a missing
                // component defaults to 0 and falls through to the fixed item list, which includes
                // shears.
                boolean hasDecorationFlag = stack.getOrDefault(
                        ModComps.CAKE_DECORATION.get(), (byte)0) == 1;
                return hasDecorationFlag ||
                        stack.is(Items.SWEET_BERRIES) ||
                        stack.is(Items.APPLE) ||
                        stack.is(ModItems.BLUEBERRY.get()) ||
                        stack.is(ModItems.SPRINKLES.get()) ||
                        stack.is(ModItems.STRAWBERRY.get()) ||
                        stack.is(Items.SHEARS);
            }
        });

        // Frosting input slot
        this.addSlot(new Slot(this.container, FROSTING_SLOT, 48, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof PipingBagItem;
            }
        });
        //Potion Slot
        this.addSlot(new Slot(this.container, POTION_SLOT, 48, 53) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // With potions disabled in the config the slot refuses everything, so neither
                // potions nor milk can change the cake.
                if (SweetCakesConfig.isPotionsDisabled()) {
                    return false;
                }
                return stack.has(DataComponents.POTION_CONTENTS) ||
                        stack.is(Items.MILK_BUCKET);
            }
        });

        // Result slot
        this.addSlot(new Slot(this.container, RESULT_SLOT, 20, 53) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                super.onTake(player, stack);
                player.level().playSound(player, player.blockPosition(),
                        SoundEvents.UI_STONECUTTER_TAKE_RESULT,
                        SoundSource.PLAYERS, 1.0F, 1.0F);

                // Handle advancements
                if (!player.level().isClientSide() && player instanceof ServerPlayer serverPlayer) {
                    String frostingType = slots.get(FROSTING_SLOT).getItem()
                            .get(ModComps.FROSTING_DATA);

                    // The piping bag's FROSTING_DATA string is compared ignoring case, so "Matcha"
                    // also earns the advancement.
                    if ("matcha".equalsIgnoreCase(frostingType) && !player.level().isClientSide()) {
                        giveAdvancement(serverPlayer, ResourceLocation.fromNamespaceAndPath(
                                "csweetcakes", "teeny_grassy"));
                    }
                    giveAdvancement(serverPlayer, ResourceLocation.fromNamespaceAndPath(
                            "csweetcakes", "use_decorator"));
                    if(slots.get(POTION_SLOT).getItem().is(Items.MILK_BUCKET)){
                        giveAdvancement(serverPlayer, ResourceLocation.fromNamespaceAndPath("csweetcakes", "poison_remove"));
                    }
                }
                // Handle container returns and tool damage
                for (int i = 0; i < RESULT_SLOT; i++) {
                    ItemStack inputStack = container.getItem(i);
                    if (!inputStack.isEmpty()) {
                        if (inputStack.getItem() instanceof PipingBagItem) {
                            handleContainerReturn(player, inputStack, i,
                                    new ItemStack(ModItems.PIPING_BAG.get()));
                        } else if (inputStack.is(Items.SHEARS)) {
                            // Shears lose 30 durability per cake instead of being used up; on the
                            // server hurtAndBreak handles breaking, while the client mirrors it by
                            // hand, e.g. damage 210 plus 30 is 240, at or past the shears' 238
                            // maximum, so the stack shrinks.
                            if (player instanceof ServerPlayer serverPlayer) {
                                inputStack.hurtAndBreak(30,
                                        serverPlayer.serverLevel(),
                                        serverPlayer,
                                        item -> inputStack.shrink(1));
                            } else {
                                inputStack.setDamageValue(inputStack.getDamageValue() + 30);
                                if (inputStack.getDamageValue() >= inputStack.getMaxDamage()) {
                                    inputStack.shrink(1);
                                }
                            }
                            // Writing the slot back stores EMPTY once the shears broke and lets
                            // the container register the change.
                            container.setItem(i, inputStack.isEmpty() ?
                                    ItemStack.EMPTY : inputStack);
                        } else if (inputStack.has(DataComponents.POTION_CONTENTS)) {
                            handleContainerReturn(player, inputStack, i,
                                    new ItemStack(Items.GLASS_BOTTLE));
                        } else if (inputStack.is(Items.MILK_BUCKET)) {
                            handleContainerReturn(player, inputStack, i,
                                    new ItemStack(Items.BUCKET));
                        } else {
                            // The base cake and plain toppings simply lose one item.
                            inputStack.shrink(1);
                            container.setItem(i, inputStack);
                        }
                    }
                }
            }
        });

        // Add player inventory slots
        for(int row = 0; row < 3; ++row) {
            for(int col = 0; col < 9; ++col) {
                // Container index col + row * 9 + 9 skips the hotbar's indices 0 to 8, so row 0
                // starts at inventory index 9.
                this.addSlot(new Slot(playerInv, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }

        // Add player hotbar slots
        for(int col = 0; col < 9; ++col) {
            this.addSlot(new Slot(playerInv, col, 8 + col * 18, 142));
        }
    }
    /**
     * Grants every remaining criterion of the advancement, completing it at once; an id with no
     * loaded advancement is ignored.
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
     * With more than one item, one is removed and the return item goes into the player's
     * inventory, or is dropped at the player if it does not fit; a single item is replaced in
     * place, e.g. one potion becomes a glass bottle in the potion slot.
     */
    private void handleContainerReturn(Player player, ItemStack inputStack, int slot, ItemStack returnItem) {
        if (inputStack.getCount() > 1) {
            inputStack.shrink(1);
            if (!player.getInventory().add(returnItem)) {
                player.drop(returnItem, false);
            }
        } else {
            container.setItem(slot, returnItem);
        }
    }

    public BlockPos getBlockPos() {
        return new BlockPos(data.get(1), data.get(2), data.get(3));
    }

    public void setSelectedStyle(String style) {
        // Maps the style name to the code stored in data value 0; unknown names fall back to 1,
        // drip, e.g. "full" stores 2.
        int val = switch (style) {
            case "little" -> 0;
            case "drip" -> 1;
            case "full" -> 2;
            default -> 1;
        };
        this.data.set(0, val);
        // Rebuilds the preview so the result carries the new style at once.
        slotsChanged(container);
    }

    public String getSelectedStyle() {
        // Inverse of setSelectedStyle; any code other than 0 to 2 reads as drip.
        return switch (data.get(0)) {
            case 0 -> "little";
            case 1 -> "drip";
            case 2 -> "full";
            default -> "drip";
        };
    }

    @Override
    public void slotsChanged(Container container) {
        if (isUpdatingSlots) return;
        isUpdatingSlots = true;

        try {
            super.slotsChanged(container);

            ItemStack baseStack = this.container.getItem(BASE_SLOT);
            // Without a decoratable cake in the base slot the preview is cleared, and only when
            // not already empty, so no needless change is reported.
            if (baseStack.isEmpty() || !baseStack.is(ModBlocks.DECORATABLE_CAKE_BI.get().asItem())) {
                if (!this.container.getItem(RESULT_SLOT).isEmpty()) {
                    this.container.setItem(RESULT_SLOT, ItemStack.EMPTY);
                    this.container.setChanged();
                }
                return;
            }

            // A cake with no CAKE_DATA starts from an empty record: no icing, topping or effects,
            // unpoisoned, drip style.
            CakeData existingData = baseStack.getOrDefault(ModComps.CAKE_DATA.get(),
                    new CakeData("none", "none", "none", List.of(), false, false, "decoratable", false, "drip"));

            ItemStack toppingStack = this.container.getItem(TOPPING_SLOT);
            ItemStack frostingStack = this.container.getItem(FROSTING_SLOT);
            ItemStack potionStack = this.container.getItem(POTION_SLOT);

            String cakeType = existingData.cakeType();
            // Empty frosting or topping slots keep the cake's current icing and first topping, so
            // a cake can be decorated over several passes.
            String icingType = frostingStack.isEmpty() ?
                    existingData.icingType() : FrostingType.getTypeFromItem(frostingStack);
            String toppingType = toppingStack.isEmpty() ?
                    existingData.topping1() : ToppingType.getTypeFromItem(toppingStack);

            boolean poisoned = existingData.poison();
            // Copied because effects are added and replaced below; the base cake's own list is
            // left untouched.
            List<MobEffectInstance> updatedEffects = new ArrayList<>(existingData.effects());

            if (potionStack.has(DataComponents.POTION_CONTENTS)) {
                PotionContents potionContents = potionStack.get(DataComponents.POTION_CONTENTS);
                if (potionContents != null) {
                    poisoned = true;
                    for (MobEffectInstance effect : potionContents.getAllEffects()) {
                        int existingIndex = -1;
                        for (int i = 0; i < updatedEffects.size(); i++) {
                            if (updatedEffects.get(i).getEffect() == effect.getEffect()) {
                                existingIndex = i;
                                break;
                            }
                        }
                        if (existingIndex == -1) {
                            updatedEffects.add(effect);
                        } else if (effect.getAmplifier() > updatedEffects.get(existingIndex).getAmplifier()) {
                            updatedEffects.set(existingIndex, effect);
                        }
                    }
                }
            } else if (potionStack.is(Items.MILK_BUCKET)) {
                // Milk removes every effect and the poison flag.
                updatedEffects.clear();
                poisoned = false;
            }

            ItemStack resultStack = baseStack.copy();
            // The preview is always one cake, whatever the base stack's count.
            resultStack.setCount(1);

            CakeData updatedData;
            // With potions disabled, effects and poison are dropped from the result even if the
            // base cake already had them.
            if (SweetCakesConfig.isPotionsDisabled()) {
                updatedData = new CakeData(icingType, toppingType, "none", List.of(), false, false, cakeType, false, getSelectedStyle());
            } else {
                updatedData = new CakeData(icingType, toppingType, "none", updatedEffects, false, false, cakeType, poisoned, getSelectedStyle());
            }
            resultStack.set(ModComps.CAKE_DATA.get(), updatedData);

            // Only update if the result actually changed
            ItemStack currentResult = this.container.getItem(RESULT_SLOT);
            // Comparing first keeps an unchanged preview from being rewritten and marked changed
            // on every input event.
            if (!ItemStack.matches(currentResult, resultStack)) {
                this.container.setItem(RESULT_SLOT, resultStack);
                this.container.setChanged();
            }
        } finally {
            // Reset in finally so an exception cannot leave the guard set and block all later
            // updates; broadcastChanges then sends the result to the client.
            isUpdatingSlots = false;
            broadcastChanges();
        }
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);

        if (slot != null && slot.hasItem()) {
            ItemStack stack = slot.getItem();
            result = stack.copy();

            // Shift-clicking the result moves it into the player's slots from the last hotbar slot
            // backwards, then runs onTake so the inputs are consumed just as when taking it by
            // hand.
            if (index == RESULT_SLOT) {
                if (!this.moveItemStackTo(stack, 5, 41, true)) {
                    return ItemStack.EMPTY;
                }
                slot.onQuickCraft(stack, result);
                slot.onTake(player, stack);
                return result;
            }

            // Other input slots send their items back to the player's inventory.
            if (index < 5) {
                if (!this.moveItemStackTo(stack, 5, 41, true)) {
                    return ItemStack.EMPTY;
                }
            } else if (stack.is(ModBlocks.DECORATABLE_CAKE_BI.get().asItem())) {
                if (!this.moveItemStackTo(stack, BASE_SLOT, TOPPING_SLOT, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (stack.getItem() instanceof PipingBagItem) {
                if (!this.moveItemStackTo(stack, FROSTING_SLOT, POTION_SLOT, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (!SweetCakesConfig.isPotionsDisabled() && (stack.has(DataComponents.POTION_CONTENTS) || stack.is(Items.MILK_BUCKET))) {
                if(!this.moveItemStackTo(stack, POTION_SLOT, RESULT_SLOT, false)){
                    return ItemStack.EMPTY;
                }
            } else if (this.slots.get(TOPPING_SLOT).mayPlace(stack)) {
                if (!this.moveItemStackTo(stack, TOPPING_SLOT, FROSTING_SLOT, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (index >= 5 && index < 32) {
                if (!this.moveItemStackTo(stack, 32, 41, false)) {
                    return ItemStack.EMPTY;
                }
            } else if (index >= 32 && index < 41) {
                if (!this.moveItemStackTo(stack, 5, 32, false)) {
                    return ItemStack.EMPTY;
                }
            }

            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }

            // An unchanged count means nothing moved, so EMPTY is returned to stop the
            // shift-click.
            if (stack.getCount() == result.getCount()) {
                return ItemStack.EMPTY;
            }

            slot.onTake(player, stack);
        }

        return result;
    }

    @Override
    public boolean stillValid(Player player) {
        // The menu stays open only while a cake decorator block is at the accessed position and
        // the player is within reach of it.
        return stillValid(access, player, ModBlocks.CAKE_DECORATOR.get());
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Detached so a container that outlives this menu stops calling into it.
        if(this.container instanceof SimpleContainer simpleContainer) {
            simpleContainer.removeListener(slotsListener);
        }
        // Only the preview is cleared on close; inputs stay in the container, and with
        // ContainerLevelAccess.NULL this lambda does not run.
        this.access.execute((level, pos) -> {
            this.container.setItem(RESULT_SLOT, ItemStack.EMPTY);
        });
    }

    public Slot getToppingSlot() {
        return this.getSlot(TOPPING_SLOT);
    }

    public Slot getFrostingSlot() {
        return this.getSlot(FROSTING_SLOT);
    }

    public Slot getPotionSlot(){
        return this.getSlot(POTION_SLOT);
    }
}
