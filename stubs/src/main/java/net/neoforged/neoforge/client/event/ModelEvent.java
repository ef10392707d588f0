// Stand-in for NeoForge's ModelEvent: the mod-bus event where standalone models are registered for baking.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class ModelEvent extends Event implements IModBusEvent {
    public static class RegisterAdditional extends ModelEvent {
        public void register(ModelResourceLocation location) { Minecraft.getInstance().getModelManager().register(location); }
    }
}
