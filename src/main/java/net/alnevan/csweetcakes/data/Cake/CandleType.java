/*
 * Names the candle colours a cake can carry and converts between them and candle item ids. Each id
 * is the colour's serialized name plus "_candle", except PLAIN, whose id is just "candle". NONE
 * stands for no candle and maps to the empty id.
 */
package net.alnevan.csweetcakes.data.Cake;

import net.minecraft.util.StringRepresentable;

public enum CandleType implements StringRepresentable {
    NONE("none"),
    PLAIN("plain"),
    WHITE("white"),
    ORANGE("orange"),
    MAGENTA("magenta"),
    LIGHT_BLUE("light_blue"),
    YELLOW("yellow"),
    LIME("lime"),
    PINK("pink"),
    GRAY("gray"),
    LIGHT_GRAY("light_gray"),
    CYAN("cyan"),
    PURPLE("purple"),
    BLUE("blue"),
    BROWN("brown"),
    GREEN("green"),
    BLACK("black"),
    RED("red");

    private final String name;

    CandleType(String name) {
        this.name = name;
    }


    /**
     * Maps an item path such as "lime_candle" to LIME. Matching is case-sensitive, any unknown or
     * empty id falls to NONE, and a null id throws.
     */
    public static CandleType candleType(String id) {
        return switch (id) {
            case "candle" -> PLAIN;
            case "white_candle" -> WHITE;
            case "orange_candle" -> ORANGE;
            case "magenta_candle" -> MAGENTA;
            case "light_blue_candle" -> LIGHT_BLUE;
            case "yellow_candle" -> YELLOW;
            case "lime_candle" -> LIME;
            case "pink_candle" -> PINK;
            case "gray_candle" -> GRAY;
            case "light_gray_candle" -> LIGHT_GRAY;
            case "cyan_candle" -> CYAN;
            case "purple_candle" -> PURPLE;
            case "blue_candle" -> BLUE;
            case "brown_candle" -> BROWN;
            case "green_candle" -> GREEN;
            case "black_candle" -> BLACK;
            case "red_candle" -> RED;
            default -> NONE;
        };
    }
    /**
     * Inverse of candleType. NONE gives "", which candleType maps back to NONE, so every constant
     * round-trips through both methods. The switch has no default, so adding a constant without a
     * case here fails to compile.
     */
    public static String getCandleItemId(CandleType type) {
        return switch (type) {
            case NONE -> "";
            case PLAIN -> "candle";
            case WHITE -> "white_candle";
            case ORANGE -> "orange_candle";
            case MAGENTA -> "magenta_candle";
            case LIGHT_BLUE -> "light_blue_candle";
            case YELLOW -> "yellow_candle";
            case LIME -> "lime_candle";
            case PINK -> "pink_candle";
            case GRAY -> "gray_candle";
            case LIGHT_GRAY -> "light_gray_candle";
            case CYAN -> "cyan_candle";
            case PURPLE -> "purple_candle";
            case BLUE -> "blue_candle";
            case BROWN -> "brown_candle";
            case GREEN -> "green_candle";
            case BLACK -> "black_candle";
            case RED -> "red_candle";
        };
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }
}
