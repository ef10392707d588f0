// Stand-in for EMI's widget holder: records the slots and arrows a recipe lays out.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.stack.EmiIngredient;
import java.util.ArrayList;
import java.util.List;

public class WidgetHolder {
    public record FillingArrow(int x, int y, int time) {}

    public final List<SlotWidget> slots = new ArrayList<>();
    public final List<FillingArrow> arrows = new ArrayList<>();

    public SlotWidget addSlot(EmiIngredient ingredient, int x, int y) {
        SlotWidget slot = new SlotWidget(ingredient, x, y);
        slots.add(slot);
        return slot;
    }

    public void addFillingArrow(int x, int y, int time) { arrows.add(new FillingArrow(x, y, time)); }
}
