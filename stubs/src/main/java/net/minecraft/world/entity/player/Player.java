// Stand-in for Minecraft's Player: UUID from its profile, inventory, food, game mode, and recordings of what it was told and heard.
package net.minecraft.world.entity.player;

import java.util.*;
import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends LivingEntity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    public record Sound(SoundEvent sound, float volume, float pitch) {}

    /** The menu the player has open, if any (opened by ServerPlayer.openMenu). */
    public AbstractContainerMenu containerMenu;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    protected GameType gameType = GameType.SURVIVAL;
    private final List<Component> messages = new ArrayList<>(), actionBar = new ArrayList<>();
    private final List<Sound> playerSounds = new ArrayList<>();
    private final Map<ResourceLocation, Integer> stats = new LinkedHashMap<>();

    public Player(Level level, GameProfile profile) {
        super(level);
        this.uuid = profile.getId();
    }

    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }
    public boolean isCreative() { return gameType == GameType.CREATIVE; }
    @Override public boolean hurt(DamageSource source, float amount) { return !isCreative() && super.hurt(source, amount); }
    public boolean canEat(boolean ignoreHunger) { return isCreative() || ignoreHunger || foodData.needsFood(); }

    /** The one hand holds hotbar slot 0. */
    public ItemStack getItemInHand(InteractionHand hand) { return inventory.items.get(0); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { inventory.items.set(0, stack); }
    public ItemStack getMainHandItem() { return inventory.items.get(0); }

    /** A block that needs the correct tool drops only for a pickaxe on a block in minecraft:mineable/pickaxe. */
    public boolean hasCorrectToolForDrops(BlockState state) {
        return !state.requiresCorrectToolForDrops()
                || getMainHandItem().is(ItemTags.PICKAXES) && BuiltInRegistries.BLOCK.isIn(BlockTags.MINEABLE_WITH_PICKAXE, state.getBlock());
    }
    public boolean canInteractWithBlock(BlockPos pos, double extraReach) {
        double reach = 4.5 + extraReach;
        return pos.distToCenterSqr(getX(), getY() + 1.62, getZ()) < reach * reach;
    }

    /** Throws the stack out at the player's feet. */
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        ItemEntity e = new ItemEntity(level(), getX(), getY(), getZ(), stack);
        level().addFreshEntity(e);
        return e;
    }

    /** Menus open on the server side (ServerPlayer); here nothing opens. */
    public OptionalInt openMenu(MenuProvider provider) { return OptionalInt.empty(); }
    public void displayClientMessage(Component message, boolean overlay) { (overlay ? actionBar : messages).add(message); }
    public void sendSystemMessage(Component message) { messages.add(message); }
    public void playSound(SoundEvent sound, float volume, float pitch) { playerSounds.add(new Sound(sound, volume, pitch)); }
    public void awardStat(ResourceLocation stat) { stats.merge(stat, 1, Integer::sum); }

    /** Host recordings: chat messages, action bar messages, sounds played to the player, stat counts. */
    public List<Component> messages() { return messages; }
    public List<Component> actionBar() { return actionBar; }
    public List<Sound> playerSounds() { return playerSounds; }
    public int stat(ResourceLocation stat) { return stats.getOrDefault(stat, 0); }
}
