// Stand-in for Bukkit's PlayerInventory: a player's 36 slots, the first 9 of them the hotbar, one of them held.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    private int heldSlot;

    public PlayerInventory() {
        // Bukkit's also has the armour and off-hand slots.
        super(36);
    }

    /** The live stack in the held slot, or air. */
    public ItemStack getItemInMainHand() {
        ItemStack held = getItem(heldSlot);
        return held != null ? held : new ItemStack(Material.AIR);
    }

    public void setHeldItemSlot(int slot) {
        if (slot < 0 || slot > 8) throw new IllegalArgumentException("hotbar slot " + slot);
        heldSlot = slot;
    }
}
