// Stand-in for Bukkit's EquipmentSlot: the hands an interact event is called for.
package org.bukkit.inventory;

public enum EquipmentSlot {
    /**
     * Hands only; Bukkit also lists the armour slots.
     */
    HAND, OFF_HAND
}
