// Stand-in for Bukkit's ItemStack: a type, an amount and a meta, handed out and stored as copies.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack implements Cloneable {

    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy of the meta; an empty one of the type's kind when none is set. */
    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        // Air gets an empty meta here; Bukkit gives null for air.
        return type == Material.POTION ? new PotionMeta() : type == Material.WRITTEN_BOOK ? new BookMeta() : new ItemMeta();
    }

    public boolean setItemMeta(ItemMeta meta) {
        this.meta = meta == null ? null : meta.clone();
        return true;
    }

    /** The same type and an equal meta, whatever the amounts. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && getItemMeta().equals(other.getItemMeta());
    }

    @Override
    public ItemStack clone() {
        ItemStack copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    /** Amount, material and the name a player sees: the display name, or a book's title. */
    @Override
    public String toString() {
        ItemMeta shown = getItemMeta();
        String name = shown.hasDisplayName() ? shown.getDisplayName()
                : shown instanceof BookMeta book && book.getTitle() != null ? book.getTitle() : "";
        return amount + " x " + type + (name.isEmpty() ? "" : " \"" + name + "\"");
    }
}
