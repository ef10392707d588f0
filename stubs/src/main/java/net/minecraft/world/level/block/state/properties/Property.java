// Stand-in for Minecraft's block state Property: a name and its allowed values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) { this.name = name; }

    public String getName() { return name; }
    public abstract List<T> getPossibleValues();
    public abstract String getName(T value);

    /** Host: the name of this property's value in the state. */
    public String valueName(BlockState state) { return getName(state.getValue(this)); }

    public Optional<T> getValue(String s) {
        return getPossibleValues().stream().filter(v -> getName(v).equals(s)).findFirst();
    }

    @Override public String toString() { return name; }
}
