/*
 * Checks, once the mod has started, the exact set of ids it puts in each game registry, that its
 * block items and block entities match their blocks, and that a fresh cake stack carries the
 * default cake data. It then checks what the client side received: renderers and screens in
 * registration order, additional models that all bake from real files, and model files behind
 * every blockstate variant and every item. It also checks the cake item's custom renderer, the
 * piping bag's frosting property and the config screen factory. Expected id lists are compared
 * against ids, which sorts them, so they must stay alphabetical.
 */
package net.alnevan.csweetcakes;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.custom.CakeItem;
import net.alnevan.csweetcakes.item.custom.CakeItemRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import org.junit.jupiter.api.Test;

/** The mod loads through the stand-in start, on both sides. */
class LoadTest extends GameTestBase {

    private static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(SweetCakes.MOD_ID, path); }

    /**
     * Keeps only keys in the mod's namespace and returns their paths sorted, so vanilla entries
     * never count and registration order is irrelevant.
     */
    private static List<String> ids(Registry<?> registry) {
        return registry.keySet().stream().filter(k -> k.getNamespace().equals(SweetCakes.MOD_ID)).map(ResourceLocation::getPath).sorted().toList();
    }

    /** Whether assets/<ns>/<folder>/<path>.json is on the classpath. */
    private static boolean asset(String folder, ResourceLocation id) {
        // getResource returns null for a path that is not on the classpath, which this turns into
        // false.
        return LoadTest.class.getClassLoader().getResource("assets/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json") != null;
    }

    @Test
    void modLoadsOnBothSides() {
        assertEquals(List.of("blueberry_bush", "cake_decorator", "cake_display", "cake_oven", "decoratable_cake", "stacked_decoratable_cake",
                "strawberry_crop", "strawberry_plant_wild", "vanilla_crop", "vanilla_plant_wild"), ids(BLOCK));
        // the 14 of ModItems plus the block items that ModBlocks adds after ModItems.register ran
        assertEquals(List.of("blueberry", "cake_batter", "cake_decorator", "cake_display", "cake_oven", "caramel_bucket", "caramel_bucket_unsmelted",
                "chocolate_bar", "chocolate_cake_batter", "decoratable_cake", "key", "metal_lock", "piping_bag", "red_velvet_cake_batter", "sprinkles",
                "strawberry", "strawberry_plant_wild", "strawberry_seeds", "vanilla_orchid", "vanilla_plant_wild"), ids(ITEM));
        // For these six, the block's item must be the same object as the registered item of that
        // name; blocks such as the crops have no item of their own name in the list above.
        for (String name : List.of("cake_oven", "cake_display", "vanilla_plant_wild", "strawberry_plant_wild", "cake_decorator", "decoratable_cake"))
            assertSame(ITEM.get(id(name)), BLOCK.get(id(name)).asItem(), name);
        assertEquals(List.of("cake_data", "cake_decoration", "frosting_data", "uuid_data"), ids(DATA_COMPONENT_TYPE));
        assertEquals(List.of("cake_decorator_menu", "cake_oven_menu"), ids(MENU));
        assertEquals(List.of("cake_baking"), ids(RECIPE_TYPE));
        assertEquals(List.of("cake_baking"), ids(RECIPE_SERIALIZER));
        assertEquals(List.of("sweet_cakes_tab"), ids(CREATIVE_MODE_TAB));

        Item cake = ITEM.get(id("decoratable_cake"));
        assertInstanceOf(CakeItem.class, cake);
        assertEquals(new CakeData("none", "none", "none", List.of(), false, false, "none", false, "little"), new ItemStack(cake).get(ModComps.CAKE_DATA));

        // Keys are block entity type ids and values the block that should create each; several
        // names differ, as cake_plate belongs to cake_display.
        Map<String, String> blockOfType = Map.of("cake_oven", "cake_oven", "cake_decorator", "cake_decorator", "cake_plate", "cake_display",
                "cake_be", "decoratable_cake", "stacked_decorated_cake_be", "stacked_decoratable_cake");
        assertEquals(blockOfType.keySet().stream().sorted().toList(), ids(BLOCK_ENTITY_TYPE));
        BlockPos pos = new BlockPos(0, 1, 0);
        blockOfType.forEach((type, blockName) -> {
            BlockState state = BLOCK.get(id(blockName)).defaultBlockState();
            // Every type is placed at the same position, so each setBlock replaces the previous
            // block and its block entity.
            level.setBlock(pos, state, 3);
            assertSame(BLOCK_ENTITY_TYPE.get(id(type)), level.getBlockEntity(pos).getType(), type);
            assertTrue(level.getBlockEntity(pos).getType().isValid(state), type);
        });

        // client side
        Map<String, List<Object>> client = GAME.clientRegistrations();
        assertEquals(List.of(id("cake_be"), id("cake_plate"), id("cake_decorator"), id("stacked_decorated_cake_be")), client.get("block entity renderer"));
        assertEquals(List.of(id("cake_oven_menu"), id("cake_decorator_menu")), client.get("menu screen"));
        List<Object> models = client.get("additional model");
        // The count and the distinct count both being 244 means no model is registered twice.
        assertEquals(244, models.size());
        assertEquals(244, models.stream().distinct().count());
        ModelManager manager = Minecraft.getInstance().getModelManager();
        for (Object model : models) // baked from a model file, not the missing model
            assertNotSame(manager.getMissingModel(), manager.getModel(ModelResourceLocation.standalone((ResourceLocation) model)), model.toString());
        for (String block : ids(BLOCK)) {
            String state = "assets/csweetcakes/blockstates/" + block + ".json";
            // Each mod block needs a blockstate file under its own name with a variants object;
            // every variant's model id is parsed with its own namespace and must resolve to a
            // model file.
            JsonObject variants = JsonParser.parseReader(new InputStreamReader(getClass().getClassLoader().getResourceAsStream(state))).getAsJsonObject();
            for (Map.Entry<String, JsonElement> variant : variants.getAsJsonObject("variants").entrySet())
                assertTrue(asset("models", ResourceLocation.parse(variant.getValue().getAsJsonObject().get("model").getAsString())), block);
        }
        // Item models are looked up as item/<name> in the mod's namespace, one per mod item.
        for (String item : ids(ITEM)) assertTrue(asset("models", id("item/" + item)), item);
        assertSame(CakeItemRenderer.INSTANCE, Minecraft.getInstance().getItemRenderer().extensions.get(cake).getCustomRenderer());
        // registered by onClientSetup's queued work
        ItemStack bag = new ItemStack(ITEM.get(id("piping_bag")));
        assertNotNull(ItemProperties.getProperty(bag, id("frosting")));
        // orElseThrow fails the test when no config screen factory is registered; the screen is
        // built with a null parent.
        IConfigScreenFactory factory = GAME.container().getExtensionPoint(IConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(GAME.container(), null));
    }
}
