/*
 * Lists frosting flavours, works out which frosting a held item applies, and turns a flavour name
 * into a display prefix.
 */
package net.alnevan.csweetcakes.data.Cake;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.alnevan.csweetcakes.item.custom.PipingBagItem;

public enum FrostingType implements StringRepresentable {
    NONE("none"),
    CHOCOLATE_MILK("chocolate_milk"),
    CHOCOLATE("chocolate"),
    STRAWBERRY("strawberry"),
    VANILLA("vanilla"),
    CARAMEL("caramel"),
    HONEY("honey"),
    BUTTERCREAM("buttercream"),
    MATCHA("matcha");

    private final String name;

    FrostingType(String name) {
        this.name = name;
    }
    /**
     * An empty hand and shears both give "none", and a piping bag gives whatever frosting it
     * stores. Every other item gives "err", which matches no constant's serialized name.
     */
    public static String getTypeFromItem(ItemStack stack) {
        if (stack.isEmpty()) {
            return "none";
        }

        if(stack.getItem() instanceof PipingBagItem)
        {
            return PipingBagItem.getFrosting(stack);
        }
        if (stack.is(Items.SHEARS)) {
            return "none";
        }

        return "err";
    }


    @Override
    public String getSerializedName() {
        return this.name;
    }

    /**
     * Exact case-insensitive match, so "chocolate_milk" gets its own prefix rather than the
     * chocolate one. Each prefix ends in a space for joining, and "none" or unknown names give "".
     */
    public static String humanReadableString(String toConvert){
        String toReturn = "";

        switch(toConvert.toUpperCase()){
            case "STRAWBERRY":
                toReturn = "Strawberry Frosted ";
                break;
            case "VANILLA":
                toReturn = "Vanilla Frosted ";
                break;
            case "CHOCOLATE":
                toReturn = "Chocolate Frosted ";
                break;
            case "MATCHA":
                toReturn = "Matcha Frosted ";
                break;
            case "CARAMEL":
                toReturn = "Caramel Frosted ";
                break;
            case "HONEY":
                toReturn = "Honey Frosted ";
                break;
            case "BUTTERCREAM":
                toReturn = "Buttercream Frosted ";
                break;
            case "CHOCOLATE_MILK":
                toReturn = "Chocolate Milk Frosted ";
                break;
            default:
        }
        return toReturn;
    }
}
