// Stand-in for Minecraft's PlayerAdvancements: one player's progress per advancement, and the ones completed.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.ResourceLocation;

public class PlayerAdvancements {
    private final Map<ResourceLocation, AdvancementProgress> progress = new LinkedHashMap<>();
    private final List<ResourceLocation> completed = new ArrayList<>();

    public AdvancementProgress getOrStartProgress(AdvancementHolder holder) {
        return progress.computeIfAbsent(holder.id(), id -> new AdvancementProgress(holder.criteria()));
    }

    public boolean award(AdvancementHolder holder, String criterion) {
        AdvancementProgress p = getOrStartProgress(holder);
        boolean wasDone = p.isDone(), granted = p.grantProgress(criterion);
        // Completing an advancement here only records its id, whereas Minecraft also grants its
        // rewards and may announce it.
        if (!wasDone && p.isDone()) completed.add(holder.id());
        return granted;
    }

    /** Host: the advancements completed, in order. */
    public List<ResourceLocation> completed() { return Collections.unmodifiableList(completed); }
}
