// Stand-in for Bukkit's World: one world of blocks by x, y, z, air where nothing was set.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class World {

    private final Server server;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public World(Server server) {
        this.server = server;
    }

    public Server getServer() {
        return server;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(List.of(x, y, z), k -> new Block(this, x, y, z));
    }

    /** A dropped item is picked up at once by the player whose action dropped it. */
    public void dropItemNaturally(Location location, ItemStack item) {
        // Bukkit spawns an item entity there; this stub gives the item to the actor.
        Player player = server.getActor();
        player.getInventory().addItem(item);
        server.print(player.getName() + " picked up " + item);
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    public void spawnParticle(Particle particle, Location location, int count) {
    }

    public void spawnParticle(Particle particle, Location location, int count,
                              double offsetX, double offsetY, double offsetZ, double extra) {
    }

    public <T> void spawnParticle(Particle particle, Location location, int count,
                                  double offsetX, double offsetY, double offsetZ, double extra, T data) {
    }
}
