// Stand-in for NeoForge's RegisterClientExtensionsEvent: the mod-bus event that gives items their client extensions.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterClientExtensionsEvent extends Event implements IModBusEvent {
    public void registerItem(IClientItemExtensions extensions, Item... items) {
        for (Item item : items) Minecraft.getInstance().getItemRenderer().extensions.put(item, extensions);
    }
}
