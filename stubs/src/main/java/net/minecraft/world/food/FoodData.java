// Stand-in for Minecraft's FoodData: a player's food level (0..20); saturation is not kept, as nothing reads it.
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;

    public void eat(int nutrition, float saturationModifier) { foodLevel = Math.clamp(foodLevel + nutrition, 0, 20); }
    public void eat(FoodProperties food) { eat(food.nutrition(), 0); }

    public boolean needsFood() { return foodLevel < 20; }
    public int getFoodLevel() { return foodLevel; }
    public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
}
