// Stand-in host part: opens a menu for a player (server menu, client menu through its MenuType, screen), syncs stacks, closes it.
package net.minecraft.world.inventory;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class MenuHost {
    private static int nextId;

    private MenuHost() { }

    /** ServerPlayer.openMenu: the server menu from the provider, the client menu from the MenuType, the screen from MenuScreens. */
    public static void open(ServerPlayer player, MenuProvider provider) {
        if (player.containerMenu != null) close(player);
        int id = ++nextId;
        AbstractContainerMenu menu = provider.createMenu(id, player.getInventory(), player);
        if (menu == null) return;
        player.containerMenu = menu;
        Player client = Minecraft.getInstance().player = player.clientPlayer();
        AbstractContainerMenu clientMenu = menu.getType().create(id, client.getInventory());
        client.containerMenu = clientMenu;
        menu.remote = clientMenu;
        MenuScreens.create(menu.getType(), clientMenu, client.getInventory(), provider.getDisplayName());
        menu.sendAllDataToRemote();
    }

    /** Closes the player's menu on both sides (removed), and the screen. */
    public static void close(ServerPlayer player) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu == null) return;
        player.containerMenu = null;
        menu.removed(player);
        Minecraft mc = Minecraft.getInstance();
        if (menu.remote != null && mc.player != null && mc.player.containerMenu == menu.remote) {
            mc.player.containerMenu = null;
            menu.remote.removed(mc.player);
            mc.setScreen(null);
        }
    }

    /** Per server tick: closes a menu that is no longer valid, else sends its changes. */
    public static void tick(ServerPlayer player) {
        AbstractContainerMenu menu = player.containerMenu;
        if (menu == null) return;
        if (!menu.stillValid(player)) close(player);
        else menu.broadcastChanges();
    }

    /** A stack as the client gets it: written and read through the item stream codec. */
    public static ItemStack sendStack(ItemStack stack) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        ByteBuf buf = Unpooled.buffer();
        ItemStack.STREAM_CODEC.encode(buf, stack);
        return ItemStack.STREAM_CODEC.decode(buf);
    }
}
