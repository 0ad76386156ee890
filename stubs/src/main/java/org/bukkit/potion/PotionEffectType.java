// Stand-in for Bukkit's PotionEffectType: the effects Brewing N' Stuff gives.
package org.bukkit.potion;

import java.util.Locale;

public enum PotionEffectType {
    ABSORPTION, BLINDNESS, DOLPHINS_GRACE, FIRE_RESISTANCE, GLOWING, HASTE, INVISIBILITY, JUMP_BOOST, LEVITATION,
    LUCK, NAUSEA, NIGHT_VISION, POISON, REGENERATION, RESISTANCE, SATURATION, SLOWNESS, SLOW_FALLING, SPEED,
    STRENGTH, WATER_BREATHING, WEAKNESS;

    public String getName() {
        return name();
    }

    /** The type of that name in any case, or null. */
    public static PotionEffectType getByName(String name) {
        for (PotionEffectType type : values())
            if (type.name().equals(name.toUpperCase(Locale.ROOT))) return type;
        return null;
    }
}
