/*
 * Checks how the decoratable cake item and the piping bag present themselves on the client. It
 * builds stacks with chosen data components and compares the exact strings and model names they
 * produce. cake() fills every cake-data field from its arguments, and bag() either sets or leaves
 * out the frosting component. tooltip() sets the shared shift flag before reading the lines, and
 * releaseShift() clears it after each test. models() renders a stack in the GUI context and reads
 * back the model draws logged for it.
 */
package net.alnevan.csweetcakes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import net.alnevan.csweetcakes.block.ModBlocks;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderLog;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.fml.config.ModConfig;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Cake item and piping bag: shown names, tooltips, the bag's item property and the cake's item renderer. */
class CakeItemTest extends GameTestBase {
    /**
     * Expected second line whenever shift is up; with shift held the detail lines appear instead
     * of it.
     */
    private static final String HINT = "Hold SHIFT for technical details";

    /**
     * Screen.setShiftDown is global state, so without this reset a test that ends with shift held
     * would change the tooltips of the next test.
     */
    @AfterEach
    void releaseShift() {
        Screen.setShiftDown(false);
    }

    /**
     * Only icing, topping, cake type, poison flag, style and effects vary here; the candle is
     * "none" and the two flags after the effects are false. Effects are varargs wrapped with
     * List.of, so passing none gives an empty list.
     */
    private static ItemStack cake(String icing, String topping, String type, boolean poison, String style, MobEffectInstance... effects) {
        ItemStack stack = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
        stack.set(ModComps.CAKE_DATA.get(), new CakeData(icing, topping, "none", List.of(effects), false, false, type, poison, style));
        return stack;
    }

    /**
     * A null frosting leaves the component unset; any other string, "" included, is stored as
     * given, which pipingBagRules relies on.
     */
    private static ItemStack bag(String frosting) {
        ItemStack stack = new ItemStack(ModItems.PIPING_BAG.get());
        if (frosting != null) stack.set(ModComps.FROSTING_DATA.get(), frosting);
        return stack;
    }

    /** The tooltip as the client shows it, hover name first, with shift held or not. */
    private List<String> tooltip(ItemStack stack, boolean shift) {
        Screen.setShiftDown(shift);
        // TooltipContext.EMPTY with the NORMAL flag gives the ordinary, non-advanced tooltip; each
        // line is flattened to plain text so whole strings can be compared.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, player.clientPlayer(), TooltipFlag.NORMAL)
                .stream().map(Component::getString).toList();
    }

    private static List<String> models(ItemStack stack) {
        // Only the GUI display context is rendered, so the asserted names are the ones drawn for
        // an inventory icon.
        RenderLog.item(stack, ItemDisplayContext.GUI);
        return RenderLog.names("model");
    }

    @Test
    void cakeNamesFollowFrostingTypeAndTopping() {
        // A freshly made stack, with whatever cake data it carries by default, must read as the
        // plain name.
        assertEquals("Plain Cake", new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get()).getHoverName().getString());
        // "" and any-case "none" count as absent
        assertEquals("Plain Chocolate Cake", cake("", "NONE", "chocolate", false, "drip").getHoverName().getString());
        // Name order is frosting, then cake type, then topping: "strawberry" becomes "Strawberry
        // Frosted", "red_velvet" becomes "Red Velvet" and "sprinkle" becomes "with Sprinkles".
        assertEquals("Strawberry Frosted Red Velvet Cake with Sprinkles",
                cake("strawberry", "sprinkle", "red_velvet", false, "drip").getHoverName().getString());
        // Each part drops out on its own: no type leaves "Frosted Cake", and no frosting leaves
        // "Cake with ...".
        assertEquals("Vanilla Frosted Cake", cake("vanilla", "none", "none", false, "drip").getHoverName().getString());
        assertEquals("Cake with Apples", cake("none", "apple", "none", false, "drip").getHoverName().getString());
    }

    @Test
    void shiftTooltipListsCakeDetailsAndEffects() {
        // Poison at amplifier 1 must print as "Poison II", while Instant Health at amplifier 0
        // gets no numeral.
        ItemStack stack = cake("chocolate_milk", "apple", "chocolate", true, "little",
                new MobEffectInstance(MobEffects.POISON, 200, 1), new MobEffectInstance(MobEffects.HEAL, 1, 0));
        assertEquals(List.of("Chocolate Milk Frosted Chocolate Cake with Apples", "Cake Type: Chocolate ", "Topping Type: Apples",
                "Frosting Type: Chocolate Milk", "Frosting Style: Piped Style", "Poisoned: true",
                "Effects: {", "Effect: Poison II", "Effect: Instant Health", "}"), tooltip(stack, true));
    }

    @Test
    void tooltipBranches() {
        // without shift only the hint; without effects "None"; without cake data neither
        assertEquals(List.of("Plain Cake", HINT), tooltip(new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get()), false));
        // With shift held and every field "none", each detail line still appears and reads None,
        // "drip" shows as "Drip Style", and the effects block collapses to one line.
        assertEquals(List.of("Plain Cake", "Cake Type: None", "Topping Type: None", "Frosting Type: None",
                "Frosting Style: Drip Style", "Poisoned: false", "Effects: None"), tooltip(cake("none", "none", "none", false, "drip"), true));
        // Removing the component, unlike setting all-none data, drops every detail line and the
        // hint too.
        ItemStack bare = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
        bare.remove(ModComps.CAKE_DATA.get());
        assertEquals(List.of("Plain Cake"), tooltip(bare, false));
        // the amplifier numeral runs to X; past it "<?>"
        List<String> lines = tooltip(cake("none", "none", "none", false, "drip",
                new MobEffectInstance(MobEffects.HARM, 1, 9), new MobEffectInstance(MobEffects.HARM, 1, 10)), true);
        // Entries 0 to 6 are the name, five detail lines and "Effects: {", so entries 7 and 8 are
        // the two effects: amplifier 9 prints X and amplifier 10 prints "<?>".
        assertEquals(List.of("Effect: Instant Damage X", "Effect: Instant Damage <?>"), lines.subList(7, 9));
    }

    @Test
    void disabledPotionsHideEffectsAndPoison() {
        // The server switch is set through the test base; the potion-related detail lines then
        // report the config instead of values.
        setConfig(ModConfig.Type.SERVER, "disabled_potions", true);
        List<String> plain = tooltip(cake("none", "none", "none", true, "full"), true);
        // Entries 5 and 6 follow the name and the four type and style lines.
        assertEquals(List.of("Poisoned: Disabled by config", "Effects: Disabled by config"), plain.subList(5, 7));
        List<String> withEffects = tooltip(cake("none", "none", "none", true, "full", new MobEffectInstance(MobEffects.POISON, 20)), true);
        // With an effect present, the list ends right after the poison line: six entries and no
        // effects line at all.
        assertEquals(List.of("Frosting Style: Full Style", "Poisoned: Disabled by config"), withEffects.subList(4, 6));
        assertEquals(6, withEffects.size());
    }

    @Test
    void pipingBagNameTooltipAndFrostingProperty() {
        assertEquals(List.of("Empty Piping Bag", HINT), tooltip(bag(null), false));
        // With shift held, a filled bag shows a single detail line naming its frosting.
        assertEquals(List.of("Piping Bag Filled With Honey Frosting", "Frosting Type: Honey Frosting"), tooltip(bag("honey"), true));
        // The property is looked up once from an empty bag and then called on other stacks, so it
        // must read the frosting from the stack passed to call.
        ItemProperties.PropertyFunction frosting = ItemProperties.getProperty(bag(null),
                ResourceLocation.fromNamespaceAndPath("csweetcakes", "frosting"));
        // An empty bag gives 0 and honey gives 7; the render checks below show the bag's model
        // overrides switching on these values.
        assertEquals(0f, frosting.call(bag(null), Minecraft.getInstance().level, player.clientPlayer(), 0));
        assertEquals(7f, frosting.call(bag("honey"), Minecraft.getInstance().level, player.clientPlayer(), 0));
        // the bag's model overrides pick the frosting's model through that property
        RenderLog.item(bag("honey"), ItemDisplayContext.GUI);
        assertEquals(List.of("csweetcakes:item/piping_bag_honey"), RenderLog.names("item"));
        RenderLog.item(bag(null), ItemDisplayContext.GUI);
        assertEquals(List.of("csweetcakes:item/piping_bag"), RenderLog.names("item"));
    }

    @Test
    void pipingBagRules() {
        // "" is empty; an unlisted frosting still counts as filled
        assertEquals("Empty Piping Bag", bag("").getHoverName().getString());
        // Any non-empty string counts as filled, but a frosting without a display name puts "err"
        // in the name.
        assertEquals("Piping Bag Filled With err", bag("cherry").getHoverName().getString());
        ItemProperties.PropertyFunction frosting = ItemProperties.getProperty(bag(null),
                ResourceLocation.fromNamespaceAndPath("csweetcakes", "frosting"));
        // "MATCHA" in capitals still gives 3, so the lookup ignores case at least for that name.
        Map<String, Float> values = Map.of("strawberry", 1f, "chocolate_milk", 2f, "MATCHA", 3f, "vanilla", 4f,
                "caramel", 5f, "buttercream", 6f, "chocolate", 8f);
        // Map.of has no fixed iteration order, so each failure names its frosting through the
        // message argument; a null level and a null entity must be accepted.
        values.forEach((name, value) -> assertEquals(value, frosting.call(bag(name), null, null, 0), name));
        ItemStack bare = bag(null);
        bare.remove(ModComps.FROSTING_DATA.get());
        // With the component removed altogether, the property still answers 0, the same as an
        // empty bag.
        assertEquals(0f, frosting.call(bare, null, null, 0));
    }

    @Test
    void cakeItemDrawsBaseFrostingAndTopping() {
        // Layers come back in draw order: base cake, then frosting in the "little" style at slice
        // 0, then topping. The "chocolate" type resolves to chocolate_cake and "sprinkles"
        // resolves to the sprinkle model.
        assertEquals(List.of("csweetcakes:block/cakes/chocolate_cake", "csweetcakes:block/cakes/frostingstyles/little/vanilla/slice0",
                        "csweetcakes:block/cakes/toppings/sprinkle/sprinkle"),
                models(cake("vanilla", "sprinkles", "chocolate", false, "little")));
        // An unknown type such as "lemon" draws the plain base, and all-none frosting and topping
        // add no layers.
        assertEquals(List.of("csweetcakes:block/cakes/plain_cake"), models(cake("none", "none", "lemon", false, "drip")));
    }

    @Test
    void cakeItemRendererRules() {
        // style "none" falls back to drip, names are lowercased, sweet_berries -> sweetberry
        assertEquals(List.of("csweetcakes:block/cakes/red_velvet", "csweetcakes:block/cakes/frostingstyles/drip/honey/slice0",
                        "csweetcakes:block/cakes/toppings/sweetberry/sweetberry"),
                models(cake("Honey", "sweet_berries", "RED_VELVET", false, "none")));
        // a layer with no registered model is skipped; no cake data draws the plain base
        assertEquals(List.of("csweetcakes:block/cakes/chocolate_cake"), models(cake("lemon", "cherry", "chocolate_cake", false, "drip")));
        ItemStack bare = new ItemStack(ModBlocks.DECORATABLE_CAKE_BI.get());
        bare.remove(ModComps.CAKE_DATA.get());
        assertEquals(List.of("csweetcakes:block/cakes/plain_cake"), models(bare));
    }
}
