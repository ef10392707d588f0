/*
 * Declares the mod's two menu types in a deferred register under the csweetcakes namespace;
 * register must be called with the event bus before the holders, which the menu constructors read,
 * can resolve. Each type builds its menu through the two-argument constructor, the client-side
 * form.
 */
package net.alnevan.csweetcakes.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(
            Registries.MENU, "csweetcakes"
    );

    public static final DeferredHolder<MenuType<?>, MenuType<CakeOvenMenu>> CAKE_OVEN_MENU = MENUS.register(
            "cake_oven_menu", () -> new MenuType<>(CakeOvenMenu::new, FeatureFlags.VANILLA_SET)
    );
    public static final DeferredHolder<MenuType<?>, MenuType<CakeDecoratorMenu>> CAKE_DECORATOR_MENU = MENUS.register(
            "cake_decorator_menu", () -> new MenuType<>(CakeDecoratorMenu::new, FeatureFlags.VANILLA_SET));

    public static void register(IEventBus eventBus) {
        MENUS.register(eventBus);
    }
}
