// Stand-in for Bukkit's ItemMeta: display name, lore, custom model data and persistent data of an item.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.persistence.PersistentDataContainer;

/**
 * A plain class here, built with new; in Bukkit, ItemMeta is an interface obtained from an item or
 * the item factory.
 */
public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private Integer customModelData;
    private PersistentDataContainer data = new PersistentDataContainer();

    /** "" when no name is set. */
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public boolean hasLore() {
        return lore != null;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public void setCustomModelData(Integer customModelData) {
        this.customModelData = customModelData;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    /** What two metas must share to be equal; a kind of meta adds its own. */
    protected List<Object> fields() {
        return new ArrayList<>(Arrays.asList(getClass(), displayName, lore, customModelData, data));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ItemMeta meta && fields().equals(meta.fields());
    }

    @Override
    public int hashCode() {
        return fields().hashCode();
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.data = data.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
