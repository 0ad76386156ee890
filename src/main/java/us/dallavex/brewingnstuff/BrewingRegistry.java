package us.dallavex.brewingnstuff;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Maps brewing stand contents to a drink. Checks run in a fixed order and the first match wins, so
 * overlapping ingredient sets resolve by position. For example, wheat, sugar and a gold nugget
 * give Dwarven Stout, not Homestead Ale. Chorus fruit with both an end rod and phantom membrane
 * gives Void Lager. Any potion or a water bucket satisfies the base check. Only the presence of an
 * item matters, never its count. Results are the ItemManager fields themselves.
 */
public class BrewingRegistry {

    /**
     * Scans the brewing stand's inventory to determine the potential result.
     * Checked in priority order; the first matching recipe wins.
     */
    public static ItemStack getBrewResult(Inventory inv) {
        // Must have a base potion or water bucket
        if (!inv.contains(Material.WATER_BUCKET) && !inv.contains(Material.POTION))
            return null;

        // Infernal Draught (Blaze Powder + Nether Wart)
        if (inv.contains(Material.NETHER_WART) && inv.contains(Material.BLAZE_POWDER))
            return ItemManager.INFERNAL_DRAUGHT;

        // Dwarven Stout (Wheat + Gold Nugget)
        if (inv.contains(Material.WHEAT) && inv.contains(Material.GOLD_NUGGET))
            return ItemManager.DWARVEN_STOUT;

        // Dragon's Breath Ale (Dragon's Breath + Blaze Powder)
        if (inv.contains(Material.DRAGON_BREATH) && inv.contains(Material.BLAZE_POWDER))
            return ItemManager.DRAGONS_BREATH_ALE;

        // Phoenix Fire Whiskey (Blaze Rod + Ghast Tear)
        if (inv.contains(Material.BLAZE_ROD) && inv.contains(Material.GHAST_TEAR))
            return ItemManager.PHOENIX_FIRE_WHISKEY;

        // Absinthe Verte (Green Dye + Dried Kelp + Sugar)
        if (inv.contains(Material.GREEN_DYE) && inv.contains(Material.DRIED_KELP) && inv.contains(Material.SUGAR))
            return ItemManager.ABSINTHE_VERTE;

        // Shroomshine (Red Mushrooms + Brown Mushrooms + Sugar)
        if (inv.contains(Material.RED_MUSHROOM) && inv.contains(Material.BROWN_MUSHROOM) && inv.contains(Material.SUGAR))
            return ItemManager.SHROOMSHINE;

        // Void Lager (Chorus Fruit + End Rod)
        if (inv.contains(Material.CHORUS_FRUIT) && inv.contains(Material.END_ROD))
            return ItemManager.VOID_LAGER;

        // Toxic Stout (Spider Eye + Fermented Spider Eye)
        if (inv.contains(Material.SPIDER_EYE) && inv.contains(Material.FERMENTED_SPIDER_EYE))
            return ItemManager.TOXIC_STOUT;

        // Fairy Mead
        if (inv.contains(Material.HONEY_BOTTLE) && inv.contains(Material.DANDELION))
            return ItemManager.FAIRY_MEAD;

        // Elven Wine (Chorus Fruit + Phantom Membrane)
        if (inv.contains(Material.CHORUS_FRUIT) && inv.contains(Material.PHANTOM_MEMBRANE))
            return ItemManager.ELVEN_WINE;

        // Mermaid's Tears (Prismarine Shard + Heart of the Sea)
        if (inv.contains(Material.PRISMARINE_SHARD) && inv.contains(Material.HEART_OF_THE_SEA))
            return ItemManager.MERMAIDS_TEARS;

        // Shadow Whiskey (Ink Sac + Sugar + Coal)
        if (inv.contains(Material.INK_SAC) && inv.contains(Material.SUGAR) && inv.contains(Material.COAL))
            return ItemManager.SHADOW_WHISKEY;

        // Void Rum (Sugar + Ender Pearl)
        if (inv.contains(Material.ENDER_PEARL) && inv.contains(Material.SUGAR))
            return ItemManager.VOID_RUM;

        // Homestead Ale
        if (inv.contains(Material.WHEAT) && inv.contains(Material.SUGAR))
            return ItemManager.HOMESTEAD_ALE;

        // Tuber Vodka
        if (inv.contains(Material.POTATO) && inv.contains(Material.SUGAR))
            return ItemManager.TUBER_VODKA;

        // Golden Cider
        if (inv.contains(Material.APPLE) && inv.contains(Material.HONEY_BOTTLE))
            return ItemManager.GOLDEN_CIDER;

        // Forest Wine
        if (inv.contains(Material.SWEET_BERRIES) && inv.contains(Material.GLOW_BERRIES))
            return ItemManager.FOREST_WINE;

        // Goblin Grog
        if (inv.contains(Material.SLIME_BALL) && inv.contains(Material.ROTTEN_FLESH))
            return ItemManager.GOBLIN_GROG;

        // Rice Wine
        if (inv.contains(Material.WHEAT) && inv.contains(Material.WATER_BUCKET))
            return ItemManager.RICE_WINE;

        // Corn Whiskey
        if (inv.contains(Material.DRIED_KELP) && inv.contains(Material.SUGAR))
            return ItemManager.CORN_WHISKEY;

        // Rotgut Moonshine (any one of several crops)
        if (containsAny(inv, Material.CARROT, Material.BEETROOT, Material.MELON_SLICE, Material.PUMPKIN,
                Material.BAMBOO, Material.KELP, Material.CACTUS))
            return ItemManager.ROTGUT_MOONSHINE;

        // Null covers both a missing base liquid and no matching recipe, so callers cannot tell
        // them apart. Rotgut Moonshine is checked just above this, so a lone crop yields it only
        // when nothing else matched.
        return null;
    }

    /**
     * Returns true at the first material present. With no materials given it returns false.
     */
    private static boolean containsAny(Inventory inv, Material... materials) {
        for (Material m : materials) {
            if (inv.contains(m))
                return true;
        }
        return false;
    }
}
