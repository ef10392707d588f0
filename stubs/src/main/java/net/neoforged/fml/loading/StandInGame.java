// Stand-in start: loads the mod from the classpath on the client dist (both sides run), then starts a server and logs a player in.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.*;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.client.extensions.common.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.*;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class StandInGame {
    /**
     * RegisterEvent is posted only for these registries, in this order; NeoForge fires it for
     * every registry, so deferred entries of any registry missing from this list are never bound
     * here.
     */
    public static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(Registries.DATA_COMPONENT_TYPE, Registries.BLOCK,
            Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU, Registries.RECIPE_TYPE, Registries.RECIPE_SERIALIZER, Registries.CREATIVE_MODE_TAB);
    private static StandInGame instance;

    private final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private final List<Class<?>> modClasses = new ArrayList<>();
    private final List<Object> mods = new ArrayList<>();
    private final Map<String, List<Object>> clientRegistrations = new LinkedHashMap<>();
    private String modId;
    private ModContainer container;
    private MinecraftServer server;

    public static synchronized StandInGame start() {
        if (instance == null) {
            instance = new StandInGame();
            instance.load();
        }
        return instance;
    }

    public MinecraftServer server() { return server; }
    public ModContainer container() { return container; }
    public List<Class<?>> modClasses() { return modClasses; }
    public Map<String, List<Object>> clientRegistrations() { return clientRegistrations; }

    private void load() {
        try {
            URL toml = StandInGame.class.getClassLoader().getResource("META-INF/neoforge.mods.toml");
            if (toml == null) throw new IllegalStateException("No META-INF/neoforge.mods.toml on the classpath");
            try (var reader = new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8)) {
                List<Config> entries = new TomlParser().parse(reader).get("mods");
                modId = entries.get(0).get("modId");
            }
            scan(toml);
            container = new ModContainer(modId);
            // 1-3: construct the @Mod classes (common ones first), register the @EventBusSubscriber classes
            List<Class<?>> modTypes = new ArrayList<>(modClasses.stream().filter(c -> c.isAnnotationPresent(Mod.class)
                    && c.getAnnotation(Mod.class).value().equals(modId) && onClient(c.getAnnotation(Mod.class).dist())).toList());
            modTypes.sort(Comparator.comparingInt(c -> -c.getAnnotation(Mod.class).dist().length));
            for (Class<?> c : modTypes) mods.add(construct(c));
            for (Class<?> c : modClasses) {
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                if (sub != null && sub.modid().equals(modId) && onClient(sub.value()))
                    (sub.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c);
            }
            // 4: registration, registry by registry
            for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER) modBus.post(new RegisterEvent(registry(key)));
            // 5: configs and setup
            for (ModConfig config : container.getConfigs()) config.load(Path.of(System.getProperty("standin.configDir", "config")));
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new RegisterPayloadHandlersEvent());
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new EntityRenderersEvent.RegisterRenderers() {
                public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
                    super.registerBlockEntityRenderer(type, provider);
                    log("block entity renderer", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type));
                }
            });
            modBus.post(new RegisterMenuScreensEvent() {
                public <M extends AbstractContainerMenu, U extends Screen> void register(MenuType<? extends M> type, MenuScreens.ScreenConstructor<M, U> constructor) {
                    super.register(type, constructor);
                    log("menu screen", BuiltInRegistries.MENU.getKey(type));
                }
            });
            modBus.post(new RegisterClientExtensionsEvent() {
                public void registerItem(IClientItemExtensions extensions, Item... items) {
                    super.registerItem(extensions, items);
                    for (Item item : items) log("client item extension", BuiltInRegistries.ITEM.getKey(item));
                }
            });
            modBus.post(new ModelEvent.RegisterAdditional() {
                public void register(ModelResourceLocation location) {
                    super.register(location);
                    log("additional model", location.id());
                }
            });
            for (ResourceLocation id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet()) {
                CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(id);
                // The tab's contents are built before the event is posted, so listeners only see
                // and edit the finished lists; NeoForge posts the event while the tab is being
                // built.
                tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
                modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id), tab));
            }
            // 6: the server
            net.minecraft.locale.Language.load("minecraft");
            net.minecraft.locale.Language.load(modId);
            server = new MinecraftServer();
            ServerLifecycleHooks.setCurrentServer(server);
            NeoForge.EVENT_BUS.post(new ServerAboutToStartEvent(server));
            // No ServerStartedEvent follows here, unlike NeoForge, which posts it once the server
            // has started.
            NeoForge.EVENT_BUS.post(new ServerStartingEvent());
            VillagerTrades.TRADES.forEach((profession, trades) -> NeoForge.EVENT_BUS.post(new VillagerTradesEvent(trades, profession)));
            server.logIn("Dev");
        } catch (Exception e) {
            throw new RuntimeException("Stand-in game failed to start", e);
        }
    }

    private void log(String what, Object id) { clientRegistrations.computeIfAbsent(what, k -> new ArrayList<>()).add(id); }

    private static boolean onClient(Dist[] dists) { return Arrays.asList(dists).contains(Dist.CLIENT); }

    @SuppressWarnings("unchecked")
    private static Registry<?> registry(ResourceKey<? extends Registry<?>> key) { return BuiltInRegistries.registry((ResourceKey) key); }

    // finds the classes carrying @Mod, @EventBusSubscriber or @EmiEntrypoint in the mods.toml's classpath root and the classpath's directories
    private void scan(URL toml) throws Exception {
        Set<Path> roots = new LinkedHashSet<>();
        String u = toml.toString();
        if (u.startsWith("jar:")) roots.add(FileSystems.newFileSystem(Path.of(URI.create(u.substring(4, u.indexOf("!/")))), (ClassLoader) null).getPath("/"));
        else roots.add(Path.of(toml.toURI()).getParent().getParent());
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator))
            if (Files.isDirectory(Path.of(entry))) roots.add(Path.of(entry).toAbsolutePath());
        String[] marks = {"Lnet/neoforged/fml/common/Mod;", "Lnet/neoforged/fml/common/EventBusSubscriber;", "Ldev/emi/emi/api/EmiEntrypoint;"};
        Set<String> names = new TreeSet<>();
        for (Path root : roots) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                    String bytes = new String(Files.readAllBytes(f), StandardCharsets.ISO_8859_1);
                    if (Arrays.stream(marks).anyMatch(bytes::contains))
                        names.add(root.relativize(f).toString().replace('\\', '/').replace('/', '.').replaceAll("\\.class$", ""));
                }
            }
        }
        for (String name : names) modClasses.add(Class.forName(name, false, StandInGame.class.getClassLoader()));
    }

    private Object construct(Class<?> c) throws Exception {
        Constructor<?> ctor = c.getDeclaredConstructors()[0];
        // Constructor parameters other than IEventBus and ModContainer get null here, whereas
        // NeoForge also injects the Dist.
        Object[] args = Arrays.stream(ctor.getParameterTypes()).map(t -> t == IEventBus.class ? modBus : t == ModContainer.class ? container : null).toArray();
        ctor.setAccessible(true);
        try {
            return ctor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
        }
    }

    public static void main(String[] args) {
        StandInGame game = start();
        System.out.println("Loaded mod " + game.modId + ": " + game.mods.stream().map(o -> o.getClass().getSimpleName()).toList());
        for (ResourceKey<? extends Registry<?>> key : REGISTRY_ORDER)
            System.out.println(key.location() + ": " + registry(key).keySet().stream().filter(id -> id.getNamespace().equals(game.modId)).map(ResourceLocation::getPath).sorted().toList());
        game.clientRegistrations.forEach((what, ids) -> System.out.println(what + "s (" + ids.size() + "): " + (ids.size() > 12 ? ids.subList(0, 12) + " ..." : ids)));
        System.exit(0);
    }
}
