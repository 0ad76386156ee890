/*
 * Plugin entry point: enabling it stores the plugin and a data key in static fields and
 * initializes ItemManager. It then registers four shapeless crafting recipes whose results are
 * ItemManager items, points two commands at CommandManager instances, and registers the structure
 * and drink listeners.
 */
package us.dallavex.brewingnstuff;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.java.JavaPlugin;

public class BrewingNStuff extends JavaPlugin {

    /**
     * Set in onEnable, so it stays null until the plugin is enabled; other classes read it
     * statically.
     */
    public static BrewingNStuff instance;
    public static NamespacedKey knowledgeKey;

    @Override
    public void onEnable() {
        instance = this;
        // The key is tied to this plugin's namespace, so the same string used by another plugin
        // gives a different key.
        knowledgeKey = new NamespacedKey(this, "knowledge_level");

        getLogger().info("Brewing N' Stuff v3.1: Loading recipes and commands...");

        // This call runs before registerRecipes, which uses ItemManager's item fields as recipe
        // results.
        ItemManager.init();

        // Register Recipes
        registerRecipes();

        // Commands
        getCommand("checktier").setExecutor(new CommandManager());
        // Bukkit's getCommand returns null for a name not declared in plugin.yml, so both commands
        // must be declared there; each command gets its own CommandManager.
        getCommand("setbrewingtier").setExecutor(new CommandManager());

        // Events
        getServer().getPluginManager().registerEvents(new StructureListener(), this);
        getServer().getPluginManager().registerEvents(new DrinkListener(), this);
    }

    private void registerRecipes() {
        // 1. Brewing Manual: Book + Bottle
        NamespacedKey manualKey = new NamespacedKey(this, "brewing_manual");
        // In a shapeless recipe the ingredients may sit in any crafting slots, one of each.
        ShapelessRecipe manualRecipe = new ShapelessRecipe(manualKey, ItemManager.MANUAL_BOOK);
        manualRecipe.addIngredient(Material.BOOK);
        manualRecipe.addIngredient(Material.GLASS_BOTTLE);
        getServer().addRecipe(manualRecipe);

        // 2. Dough: Sugar + Water Bucket
        NamespacedKey doughKey = new NamespacedKey(this, "simple_dough");
        ShapelessRecipe doughRecipe = new ShapelessRecipe(doughKey, ItemManager.DOUGH_BALL);
        doughRecipe.addIngredient(Material.SUGAR);
        doughRecipe.addIngredient(Material.WATER_BUCKET);
        getServer().addRecipe(doughRecipe);

        // 3. Dog Pup Cup: Bowl + Milk Bucket + Bone
        NamespacedKey pupcupKey = new NamespacedKey(this, "pup_cup");
        ShapelessRecipe pupcupRecipe = new ShapelessRecipe(pupcupKey, ItemManager.PUPPY_PUP_CUP);
        pupcupRecipe.addIngredient(Material.BOWL);
        pupcupRecipe.addIngredient(Material.MILK_BUCKET);
        pupcupRecipe.addIngredient(Material.BONE);
        getServer().addRecipe(pupcupRecipe);

        // 4. Empty Syringe: Feather + Glass Pane + Iron Nugget
        NamespacedKey syringeKey = new NamespacedKey(this, "empty_syringe");
        ShapelessRecipe syringeRecipe = new ShapelessRecipe(syringeKey, ItemManager.EMPTY_SYRINGE);
        syringeRecipe.addIngredient(Material.FEATHER);
        syringeRecipe.addIngredient(Material.GLASS_PANE);
        syringeRecipe.addIngredient(Material.IRON_NUGGET);
        getServer().addRecipe(syringeRecipe);
    }

    @Override
    public void onDisable() {
        getLogger().info("Brewing N' Stuff disabled.");
    }
}
