// Stand-in for Bukkit's Entity: a numbered thing in the world, with a place, a name, fire and persistent data.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.persistence.PersistentDataContainer;

public class Entity {

    private final int id;
    private final EntityType type;
    private final PersistentDataContainer data = new PersistentDataContainer();
    private Location location;
    private String customName;
    private int fireTicks;

    public Entity(int id, EntityType type, Location location) {
        this.id = id;
        this.type = type;
        this.location = location;
    }

    public int getEntityId() {
        return id;
    }

    public EntityType getType() {
        return type;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location.clone();
    }

    /**
     * Always succeeds here; Bukkit's teleport returns false when the move fails.
     */
    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public int getFireTicks() {
        return fireTicks;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }
}
