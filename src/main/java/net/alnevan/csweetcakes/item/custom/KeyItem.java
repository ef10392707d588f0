/*
 * Keeps an owner UUID on the item stack as a text component. Using the item while crouching stamps
 * the user's UUID. Holding shift over the item shows the owner's name. getUUID and setUUID convert
 * between UUID and the stored string, and getPlayerNameFromUUID resolves the name through the
 * running server's profile cache.
 */
package net.alnevan.csweetcakes.item.custom;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import net.alnevan.csweetcakes.SweetCakes;
import net.alnevan.csweetcakes.data.ModComps;

public class KeyItem extends Item {
    public KeyItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns "Unknown" for a null UUID, when no server runs in this process (such as a client
     * joined to a remote server), when there is no profile cache, or when the cache doesn't hold
     * the UUID.
     */
    public static String getPlayerNameFromUUID(UUID uuid) {
        if (uuid == null) return "Unknown";

        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return "Unknown";

        GameProfileCache profileCache = server.getProfileCache();
        if (profileCache == null) return "Unknown";

        Optional<GameProfile> profile = profileCache.get(uuid);
        if (profile.isPresent()) return profile.get().getName();
        return "Unknown";
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        final ItemStack stack = player.getItemInHand(usedHand);

        // There is no side check, so this runs on client and server alike. Only a crouching use
        // stamps the UUID and returns success; any other use passes.
        if (player.isCrouching()) {
            setUUID(stack, player.getUUID());
            player.playSound(SoundEvents.NOTE_BLOCK_BELL.value(), 1.0f, 2.0f);
            // The true flag shows the message on the action bar instead of in chat.
            player.displayClientMessage(Component.literal("UUID set!").withStyle(ChatFormatting.BOLD).withStyle(ChatFormatting.GREEN), true);
            return InteractionResultHolder.success(stack);
        } else {
            return InteractionResultHolder.pass(stack);
        }
    }

    public UUID getUUID(ItemStack stack) {
        // An unset component reads as "" and gives null. A stored string that fails to parse is
        // logged and replaced by a UUID built from two zero longs.
        String uuidString = stack.getOrDefault(ModComps.UUID_DATA.get(), "");
        if (uuidString.isEmpty()) {
            return null;
        } else {
            try {
                return UUID.fromString(uuidString);
            } catch (IllegalArgumentException e) {
                SweetCakes.LOGGER.warn("Caught illegal UUID while getting");
                return new UUID(0L, 0L);
            }
        }

    }

    public void setUUID(ItemStack stack, UUID value) {
        try {
            // A null value makes toString throw; that is logged and the two-zero-long UUID is
            // stored instead. Otherwise the canonical string is stored, which getUUID parses back.
            String uuidText = value.toString();
            stack.set(ModComps.UUID_DATA.get(), uuidText);
        } catch (NullPointerException e) {
            SweetCakes.LOGGER.warn("Caught illegal UUID while setting");
            stack.set(ModComps.UUID_DATA.get(), new UUID(0L, 0L).toString());
        }

    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Shift is read from the client keyboard state, so the owner line appears only while it is
        // held.
        if (Screen.hasShiftDown()) {
            tooltipComponents.add(Component.literal("Owner: " + getPlayerNameFromUUID(getUUID(stack))).withStyle(ChatFormatting.GRAY));
        } else {
            tooltipComponents.add(Component.literal("Hold ").append(Component.literal("SHIFT").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD)).append(Component.literal(" for technical details").withStyle(ChatFormatting.GRAY)));
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
