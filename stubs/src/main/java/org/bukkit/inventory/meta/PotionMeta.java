// Stand-in for Bukkit's PotionMeta: a potion's base type and custom effects. No custom colour is ever set here, so
// getColor gives null, as Bukkit does for a potion without one.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Color;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionType;

public class PotionMeta extends ItemMeta {

    private PotionType baseType;
    private List<PotionEffect> effects = List.of();

    /** The base type, or null for a potion that has none. */
    public PotionType getBasePotionType() {
        return baseType;
    }

    public void setBasePotionType(PotionType baseType) {
        this.baseType = baseType;
    }

    public boolean hasCustomEffects() {
        return !effects.isEmpty();
    }

    public List<PotionEffect> getCustomEffects() {
        return effects;
    }

    /** Adds an effect; one of the same type is replaced only when overwrite is set. */
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        List<PotionEffect> changed = new ArrayList<>(effects);
        if (changed.removeIf(old -> old.getType() == effect.getType()) && !overwrite) return false;
        changed.add(effect);
        effects = List.copyOf(changed);
        return true;
    }

    public Color getColor() {
        return null;
    }

    @Override
    protected List<Object> fields() {
        List<Object> fields = super.fields();
        fields.add(baseType);
        fields.add(effects);
        return fields;
    }
}
