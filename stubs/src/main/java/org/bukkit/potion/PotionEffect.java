// Stand-in for Bukkit's PotionEffect: a type, a duration in ticks and an amplifier (level - 1).
package org.bukkit.potion;

public record PotionEffect(PotionEffectType type, int duration, int amplifier) {

    public PotionEffectType getType() {
        return type;
    }

    public int getDuration() {
        return duration;
    }

    public int getAmplifier() {
        return amplifier;
    }
}
