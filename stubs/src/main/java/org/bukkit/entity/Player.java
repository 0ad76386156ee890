// Stand-in for Bukkit's Player: a named living entity with 36 inventory slots; its messages are printed.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends LivingEntity implements CommandSender {

    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private boolean sneaking;

    public Player(int id, Location location, String name) {
        super(id, EntityType.PLAYER, location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void sendMessage(String message) {
        getWorld().getServer().print("[" + name + "] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * Does nothing here; in Bukkit it plays the sound to this player.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }
}
