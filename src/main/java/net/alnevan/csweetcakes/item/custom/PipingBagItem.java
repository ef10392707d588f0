/*
 * Stores a frosting name on the stack as a string component. Both the item's display name and its
 * shift tooltip map that value to display text through humanReadableString.
 */
package net.alnevan.csweetcakes.item.custom;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.alnevan.csweetcakes.data.ModComps;

public class PipingBagItem extends Item {
    public PipingBagItem(Properties properties) {
        super(properties);
    }

    public static String humanReadableString(String toConvert) {
        String toReturn = "";
        // Uppercasing first makes matching case-insensitive, so "chocolate_milk" yields "Chocolate
        // Milk Frosting". Any unlisted value yields "err", and a null argument throws on
        // toUpperCase.
        switch (toConvert.toUpperCase()) {
            case "STRAWBERRY":
                toReturn = "Strawberry Frosting";
                break;
            case "VANILLA":
                toReturn = "Vanilla Frosting";
                break;
            case "CHOCOLATE":
                toReturn = "Chocolate Frosting";
                break;
            case "CHOCOLATE_MILK":
                toReturn = "Chocolate Milk Frosting";
                break;
            case "MATCHA":
                toReturn = "Matcha Frosting";
                break;
            case "HONEY":
                toReturn = "Honey Frosting";
                break;
            case "CARAMEL":
                toReturn = "Caramel Frosting";
                break;
            case "BUTTERCREAM":
                toReturn = "Buttercream Frosting";
                break;
            case "NONE":
                toReturn = "None";
                break;
            default:
                toReturn = "err";
        }
        return toReturn;
    }

    public static String getFrosting(ItemStack stack) {
        // A stack with nothing set reads as "none", which getName treats as empty.
        return stack.getOrDefault(ModComps.FROSTING_DATA.get(), "none");
    }

    public static void setFrosting(ItemStack stack, String value) {
        // Stores the value as given, with no check against the names humanReadableString knows.
        stack.set(ModComps.FROSTING_DATA.get(), value);
    }

    @Override
    public Component getName(ItemStack stack) {
        String frosting = getFrosting(stack);
        // "none" in any case and "" both count as empty. "honey" gives "Piping Bag Filled With
        // Honey Frosting", while an unlisted "mint" gives "Piping Bag Filled With err".
        if (!frosting.equalsIgnoreCase("none") && !frosting.equalsIgnoreCase("")) {
            return Component.literal("Piping Bag Filled With " + humanReadableString(frosting));
        } else {
            return Component.literal("Empty Piping Bag");
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        if (Screen.hasShiftDown()) {
            // An unset bag reads "Frosting Type: None" here.
            tooltipComponents.add(Component.literal("Frosting Type: " + humanReadableString(getFrosting(stack))).withStyle(ChatFormatting.GRAY));
        } else {
            tooltipComponents.add(Component.literal("Hold ").append(Component.literal("SHIFT").withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD)).append(Component.literal(" for technical details").withStyle(ChatFormatting.GRAY)));
        }
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }
}
