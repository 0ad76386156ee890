// Stand-in for Bukkit's EntityType: players and the few mobs the stand-in host spawns.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, COW, PIG, SHEEP, WOLF, VILLAGER, ZOMBIE
}
