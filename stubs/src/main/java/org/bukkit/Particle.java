// Stand-in for Bukkit's Particle: the particles Brewing N' Stuff spawns. The stand-in server shows none of them.
package org.bukkit;

public enum Particle {
    DUST, HAPPY_VILLAGER, HEART, SMOKE, WITCH;

    public record DustOptions(Color color, float size) {
    }
}
