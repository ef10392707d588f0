/*
 * Lists cake toppings, works out which topping a held item adds, and gives plural display labels.
 * Every string getTypeFromItem returns is a constant's serialized name, except "err".
 */
package net.alnevan.csweetcakes.data.Cake;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.alnevan.csweetcakes.data.ModComps;
import net.alnevan.csweetcakes.item.ModItems;

public enum ToppingType implements StringRepresentable {
    NONE("none"),
    STRAWBERRY("strawberry"),
    APPLE("apple"),
    BLUEBERRY("blueberry"),
    SPRINKLE("sprinkle"),
    SWEETBERRY("sweetberry");

    private final String name;

    ToppingType(String name) {
        this.name = name;
    }
    /**
     * Shears give "none". Apples and sweet berries are accepted as they are. Any other item needs
     * the cake decoration component, or it returns "err" at once, and a decorated stack of an
     * unlisted item also gives "err".
     */
    public static String getTypeFromItem(ItemStack stack) {
        // An empty stack counts as removing the topping, the same as shears.
        if (stack.isEmpty()) {
            return "none";
        }

        if (stack.is(Items.SHEARS)) {
            return "none";
        }

        // Only the component's presence is checked; its byte value is never read.
        boolean hasDecorationComp = stack.has(ModComps.CAKE_DECORATION.get());

        if(!(hasDecorationComp) && !(stack.is(Items.SWEET_BERRIES)) && !(stack.is(Items.APPLE))) {
            return "err";
        }

        // These item checks run only after the gate above. A decorated strawberry gives
        // "strawberry", while a plain apple gets past the gate through its own exemption and gives
        // "apple".
        if (stack.is(ModItems.SPRINKLES.get())) return "sprinkle";
        if (stack.is(ModItems.BLUEBERRY.get())) return "blueberry";
        if (stack.is(ModItems.STRAWBERRY.get())) return "strawberry";
        if (stack.is(Items.APPLE)) return "apple";
        if (stack.is(Items.SWEET_BERRIES)) return "sweetberry";

        return "err";
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }

    /**
     * Unlike the other enums, "none" has a label here, "None". Matching ignores case, so
     * "sweetberry" gives "Sweet Berries", and unknown names give "".
     */
    public static String humanReadableString(String toConvert){
        String toReturn = "";

        switch(toConvert.toUpperCase()){
            case "STRAWBERRY":
                toReturn = "Strawberries";
                break;
            case "APPLE":
                toReturn = "Apples";
                break;
            case "BLUEBERRY":
                toReturn = "Blueberries";
                break;
            case "SWEETBERRY":
                toReturn = "Sweet Berries";
                break;
            case "SPRINKLE":
                toReturn = "Sprinkles";
                break;
            case "NONE":
                toReturn = "None";
                break;
            default:
        }
        return toReturn;
    }
}
