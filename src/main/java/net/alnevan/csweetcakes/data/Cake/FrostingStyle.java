/*
 * Lists the three frosting layouts with serialized names and display labels.
 */
package net.alnevan.csweetcakes.data.Cake;

import net.minecraft.util.StringRepresentable;

public enum FrostingStyle implements StringRepresentable {
    DRIP("drip"),
    LITTLE("little"),
    FULL("full");

    private final String name;

    FrostingStyle(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }


    /**
     * Matching ignores case, so "little" is labelled "Piped Style". These labels carry no trailing
     * space, unlike the flavour prefixes, and unknown names give "".
     */
    public static String humanReadableString(String toConvert){
        String toReturn = "";

        switch(toConvert.toUpperCase()){
            case "DRIP":
                toReturn = "Drip Style";
                break;
            case "LITTLE":
                toReturn = "Piped Style";
                break;
            case "FULL":
                toReturn = "Full Style";
                break;
            default:
        }
        return toReturn;
    }
}
