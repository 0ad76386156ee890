// Stand-in for Bukkit's ShapelessRecipe: a result made from ingredients in any order.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapelessRecipe {

    private final ItemStack result;
    private final List<Material> ingredients = new ArrayList<>();

    /**
     * The key is ignored here, whereas Bukkit's recipe keeps it for getKey.
     */
    public ShapelessRecipe(NamespacedKey key, ItemStack result) {
        this.result = result.clone();
    }

    public ShapelessRecipe addIngredient(Material ingredient) {
        ingredients.add(ingredient);
        return this;
    }

    public List<Material> getIngredients() {
        return ingredients;
    }

    public ItemStack getResult() {
        return result.clone();
    }
}
