// Stand-in for NeoForge's ConfigurationScreen: the generic config screen of a mod, titled with its mod id, listing the mod's config files.
package net.neoforged.neoforge.client.gui;

import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;

public class ConfigurationScreen extends Screen {
    private final List<ModConfig> configs;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.literal(container.getModId()));
        this.configs = container.getConfigs();
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        renderBackground(graphics, mouseX, mouseY, partialTick);
        for (int i = 0; i < configs.size(); i++) graphics.drawString(font, Component.literal(configs.get(i).getFileName()), 20, 40 + 12 * i, 0xFFFFFF, false);
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
