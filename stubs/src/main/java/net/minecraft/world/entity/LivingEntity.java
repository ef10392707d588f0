// Stand-in for Minecraft's LivingEntity: health and active effects.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private float health = 20;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    protected LivingEntity(Level level) { super(level); }

    /**
     * Every hand gives the main-hand slot here, while Minecraft gives the off-hand slot for the
     * off hand.
     */
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return EquipmentSlot.MAINHAND; }
    public DamageSources damageSources() { return DAMAGE_SOURCES; }
    public float getHealth() { return health; }
    /**
     * Capped at a fixed 20 here, not at Minecraft's max-health attribute.
     */
    private void setHealth(float health) { this.health = Math.clamp(health, 0, 20); }
    public boolean hurt(DamageSource source, float amount) {
        if (amount <= 0) return false;
        setHealth(health - amount);
        return true;
    }
    public void heal(float amount) { setHealth(health + amount); }

    /** Adds the effect, or upgrades one of the same kind when stronger or longer. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect().value());
        if (old != null && old.getAmplifier() > effect.getAmplifier()) return false;
        if (old != null && old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration()) return false;
        effects.put(effect.getEffect().value(), effect);
        return true;
    }
    public Collection<MobEffectInstance> getActiveEffects() { return effects.values(); }
}
