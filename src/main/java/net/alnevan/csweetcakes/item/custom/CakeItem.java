/*
 * Block item for cakes that names each stack from its CAKE_DATA component and builds a detailed
 * tooltip. getCakeName and getName run the same steps: read the icing, topping and cake type (all
 * "none" when the stack has no data), treat an empty or case-insensitive "none" value as absent,
 * turn each value into display text with the type helpers, and pick one of four name patterns.
 * getCakeName returns a plain String, while getName wraps the same text in a literal component.
 * appendHoverText only shows a SHIFT hint until shift is held; it then lists the fields, poison
 * and effects, and a config switch replaces the poison and effects details.
 */
package net.alnevan.csweetcakes.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Block;
import net.alnevan.csweetcakes.config.SweetCakesConfig;
import net.alnevan.csweetcakes.data.Cake.CakeData;
import net.alnevan.csweetcakes.data.Cake.CakeType;
import net.alnevan.csweetcakes.data.Cake.FrostingStyle;
import net.alnevan.csweetcakes.data.Cake.FrostingType;
import net.alnevan.csweetcakes.data.Cake.ToppingType;
import net.alnevan.csweetcakes.data.ModComps;

@SuppressWarnings("ALL")
public class CakeItem extends BlockItem {

    /**
     * CakeItem class
     * This class is used to define a custom name and tooltip for cakes. Hold shift to view technical details.
     */

    public CakeItem(Block block, Properties properties) {
        super(block, properties);
    }

    // getCakeName builds a cake name from its data: a cake without frosting or topping is named "Plain ... Cake",
    // otherwise the frosting is put before and the topping after the cake type.

    public static String getCakeName(CakeData cakeData){
        // With null cake data all three values stay "none", so the name falls through to the
        // "Plain " pattern.
        String frosting = "none";
        String topping = "none";
        String cake = "none";
        if(cakeData != null){
            frosting = cakeData.icingType();
            topping = cakeData.topping1();
            cake = cakeData.cakeType();
        }


        // A null, empty or "none" frosting counts as no icing; the topping check below follows the
        // same rule.
        boolean hasIcing = (frosting != null && !"none".equalsIgnoreCase(frosting) && !"".equalsIgnoreCase(frosting));

        boolean hasTopping = (topping != null && !"none".equalsIgnoreCase(topping) && !"".equalsIgnoreCase(topping));

        // Normalises an empty frosting to "none" so the display helper receives "none" rather than
        // an empty string.
        if("".equalsIgnoreCase(frosting) || ("none".equalsIgnoreCase(frosting))){
            frosting = "none";
            hasIcing = false;
        }

        if("".equalsIgnoreCase(topping) || ("none".equalsIgnoreCase(topping))){
            topping = "none";
            hasTopping = false;
        }

        // The cake type only needs normalising, because every name pattern includes the cake type.
        if("".equalsIgnoreCase(cake)){
            cake = "none";
        }

        // The parts are joined with no separators (for example frost + cakeName + "Cake"), so any
        // spacing between words has to come from the strings these helpers return.
        String top = ToppingType.humanReadableString(topping);
        String frost = FrostingType.humanReadableString(frosting);
        String cakeName = CakeType.humanReadableString(cake);

        // Example: with icing but no topping, the second branch returns frost + cakeName + "Cake",
        // with no "with" part at all.
        if (hasIcing && hasTopping) {
            return frost + cakeName + "Cake with " + top;
        } else if (hasIcing && !hasTopping) {
            return frost + cakeName + "Cake";
        } else if (!hasIcing && !hasTopping) {
            return "Plain " + cakeName + "Cake";
        } else if (!hasIcing && hasTopping) {
            return cakeName + "Cake with " + top;
        }
        return "err";
    }

    @Override
    public Component getName(ItemStack stack) {
        // Repeats getCakeName step by step but returns literal components, so any change to how
        // names are built has to be made in both methods to keep them matching.
        CakeData cakeData = stack.get(ModComps.CAKE_DATA.get());

        String frosting = "none";
        String topping = "none";
        String cake = "none";
        if(cakeData != null){
            frosting = cakeData.icingType();
            topping = cakeData.topping1();
            cake = cakeData.cakeType();
        }


        boolean hasIcing = (frosting != null && !"none".equalsIgnoreCase(frosting) && !"".equalsIgnoreCase(frosting));

        boolean hasTopping = (topping != null && !"none".equalsIgnoreCase(topping) && !"".equalsIgnoreCase(topping));

        if("".equalsIgnoreCase(frosting) || ("none".equalsIgnoreCase(frosting))){
            frosting = "none";
            hasIcing = false;
        }

        if("".equalsIgnoreCase(topping) || ("none".equalsIgnoreCase(topping))){
            topping = "none";
            hasTopping = false;
        }

        if("".equalsIgnoreCase(cake)){
            cake = "none";
        }

        String top = ToppingType.humanReadableString(topping);
        String frost = FrostingType.humanReadableString(frosting);
        String cakeName = CakeType.humanReadableString(cake);

        if (hasIcing && hasTopping) {
            return Component.literal(frost + cakeName + "Cake with " + top);
        } else if (hasIcing && !hasTopping) {
            return Component.literal(frost + cakeName + "Cake");
        } else if (!hasIcing && !hasTopping) {
            return Component.literal("Plain " + cakeName + "Cake");
        } else if (!hasIcing && hasTopping) {
            return Component.literal(cakeName + "Cake with " + top);
        }
        return Component.literal("err");
    }

    /**
     * Turns a zero-based amplifier into a Roman numeral: 0 gives "I" and 1 gives "II", up to 9
     * giving "X". Any other value gives "<?>".
     */
    public String amplifierCorrector(int amp){
        return switch (amp) {
            case 0 -> "I";
            case 1 -> "II";
            case 2 -> "III";
            case 3 -> "IV";
            case 4 -> "V";
            case 5 -> "VI";
            case 6 -> "VII";
            case 7 -> "VIII";
            case 8 -> "IX";
            case 9 -> "X";
            default -> "<?>";
        };
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // A stack without CAKE_DATA gets no cake lines at all; only the lines added by the super
        // call at the end appear.
        var cakeData = stack.get(ModComps.CAKE_DATA.get());
        if (cakeData != null) {
            if (Screen.hasShiftDown()) {
                String top = ToppingType.humanReadableString(cakeData.topping1());
                String cakeType = CakeType.humanReadableString(cakeData.cakeType());
                String frost = FrostingType.humanReadableString(cakeData.icingType());
                String frostStyle = FrostingStyle.humanReadableString(cakeData.frostingStyle());
                boolean poisoned = cakeData.poison();
                List<MobEffectInstance> effects = cakeData.effects();

                // If a helper returns an empty string, it is shown as "None" in the tooltip.
                if (cakeType.equalsIgnoreCase("")){
                    cakeType = "None";
                }
                if (frost.equalsIgnoreCase("")){
                    frost = "None";
                }
                if (top.equalsIgnoreCase("")){
                    top = "None";
                }

                // Removes the word "frosted" in any case along with the whitespace before it, then
                // trims the result. For example, "Vanilla Frosted " becomes "Vanilla " and then
                // "Vanilla".
                String cleanFrost = frost.equalsIgnoreCase("none") || frost.isEmpty() ? "None" : frost.replaceAll("(?i)\\s*frosted", "").trim();

                tooltipComponents.add(Component.literal("Cake Type: " + cakeType).withStyle(ChatFormatting.GRAY));
                tooltipComponents.add(Component.literal("Topping Type: " + top).withStyle(ChatFormatting.GRAY));
                tooltipComponents.add(Component.literal("Frosting Type: " + cleanFrost).withStyle(ChatFormatting.GRAY));
                tooltipComponents.add(Component.literal("Frosting Style: " + frostStyle).withStyle(ChatFormatting.GRAY));

                // The config switch is checked each time the tooltip is built, so the poisoned
                // line follows the current setting.
                if (!SweetCakesConfig.isPotionsDisabled()) {
                    tooltipComponents.add(Component.literal("Poisoned: " + poisoned).withStyle(ChatFormatting.GRAY));
                } else {
                    tooltipComponents.add(Component.literal("Poisoned: Disabled by config").withStyle(ChatFormatting.GRAY));
                }

                if (effects != null && !effects.isEmpty()) {
                    if (!SweetCakesConfig.isPotionsDisabled()) {
                        tooltipComponents.add(Component.literal("Effects: {").withStyle(ChatFormatting.GRAY));
                        for (MobEffectInstance effect : effects) {
                            Component effectName = effect.getEffect().value().getDisplayName();
                            // Amplifier 0 shows only the effect name, so the numeral is added only
                            // from level II upward.
                            if (effect.getAmplifier() > 0) {
                                Component effectAmplifier = Component.literal(amplifierCorrector(effect.getAmplifier()));
                                effectName = Component.empty().append(effectName).append(" ").append(effectAmplifier);
                            }
                            tooltipComponents.add(Component.literal("Effect: ").withStyle(ChatFormatting.GRAY).append(effectName));
                        }
                        tooltipComponents.add(Component.literal("}").withStyle(ChatFormatting.GRAY));
                    }
                } else {
                    if (!SweetCakesConfig.isPotionsDisabled()) {
                        tooltipComponents.add(Component.literal("Effects: None").withStyle(ChatFormatting.GRAY));
                    } else {
                        tooltipComponents.add(Component.literal("Effects: Disabled by config").withStyle(ChatFormatting.GRAY));
                    }
                }

            } else {
                // Without shift held, this single hint line replaces every technical line above.
                tooltipComponents.add(Component.literal("Hold ").withStyle(ChatFormatting.GRAY)
                        .append(Component.literal("SHIFT").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD))
                        .append(Component.literal(" for technical details").withStyle(ChatFormatting.GRAY)));
            }
        }
        // The super call runs last, so any lines the parent class adds come after the cake
        // details.
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

}
