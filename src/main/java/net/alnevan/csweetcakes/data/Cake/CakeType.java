/*
 * Lists cake base flavours with their serialized names and turns a flavour name into a display
 * prefix.
 */
package net.alnevan.csweetcakes.data.Cake;

import net.minecraft.util.StringRepresentable;

public enum CakeType implements StringRepresentable {
    NONE("none"),
    RED_VELVET("red_velvet"),
    CHOCOLATE("chocolate");

    private final String name;

    CakeType(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }

    /**
     * Matching ignores case. Known names give a prefix ending in a space for joining, so
     * "red_velvet" gives "Red Velvet ". "vanilla" is also accepted, and anything else, "none"
     * included, gives "". A null argument throws.
     */
    public static String humanReadableString(String toConvert){
        String toReturn = "";

        switch(toConvert.toUpperCase()){
            case "CHOCOLATE":
                toReturn = "Chocolate ";
                break;
            case "RED_VELVET":
                toReturn = "Red Velvet ";
                break;
            case "VANILLA":
                toReturn = "Vanilla ";
                break;
            default:
                //do nothing
        }
        return toReturn;
    }
}
