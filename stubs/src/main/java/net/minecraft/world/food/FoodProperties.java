// Stand-in for Minecraft's FoodProperties: the nutrition that eating an item gives.
package net.minecraft.world.food;

public record FoodProperties(int nutrition) {
    public static class Builder {
        private int nutrition;

        public Builder nutrition(int nutrition) { this.nutrition = nutrition; return this; }
        public Builder saturationModifier(float saturationModifier) { return this; }
        public FoodProperties build() { return new FoodProperties(nutrition); }
    }
}
