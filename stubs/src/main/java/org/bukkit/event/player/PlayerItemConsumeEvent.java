// Stand-in for Bukkit's PlayerItemConsumeEvent: a player drinks or eats an item.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class PlayerItemConsumeEvent extends PlayerEvent {

    private final ItemStack item;

    public PlayerItemConsumeEvent(Player player, ItemStack item) {
        super(player);
        this.item = item.clone();
    }

    /** A copy of the item, as Bukkit gives. */
    public ItemStack getItem() {
        return item.clone();
    }
}
