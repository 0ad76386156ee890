// Stand-in for Bukkit's PotionType: a brewed potion's base type and the effects it gives; a few types only.
package org.bukkit.potion;

import java.util.List;

public enum PotionType {
    WATER, AWKWARD,
    SWIFTNESS(new PotionEffect(PotionEffectType.SPEED, 3600, 0)),
    STRONG_SWIFTNESS(new PotionEffect(PotionEffectType.SPEED, 1800, 1)),
    NIGHT_VISION(new PotionEffect(PotionEffectType.NIGHT_VISION, 3600, 0)),
    REGENERATION(new PotionEffect(PotionEffectType.REGENERATION, 900, 0));

    private final List<PotionEffect> effects;

    PotionType(PotionEffect... effects) {
        this.effects = List.of(effects);
    }

    public List<PotionEffect> getPotionEffects() {
        return effects;
    }
}
