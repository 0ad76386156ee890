/*
 * Builds every custom item the plugin hands out and keeps each one in a public static field:
 * ingredients, breads, cookies, cakes, drinks, brews, fizzy drinks, pup-cups and a written manual.
 * init must run before any field is read, because until then every field is null. Each item is a
 * vanilla material with a colour-coded display name and lore lines. The five private helpers
 * differ only in the material they use and the prefix they put on the name.
 * createSyringeFromPotion is separate from init: it builds a new stack on each call from a
 * potion's meta instead of filling a shared field.
 */
package us.dallavex.brewingnstuff;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

/**
 * Each field holds one shared ItemStack reference, so a change made to a stack through its field
 * is seen by every later reader of that field.
 */
public class ItemManager {

    // INGREDIENTS
    public static ItemStack FLOUR, COFFEE_POWDER, DOUGH_BALL, CARAMEL, COOKIE_CRUMBLES;
    /**
     * init leaves FILLED_SYRINGE null; filled syringes are built per potion by
     * createSyringeFromPotion.
     */
    public static ItemStack EMPTY_SYRINGE, FILLED_SYRINGE;

    // BREADS (6)
    public static ItemStack RUSTIC_BREAD, SOURDOUGH, BAGUETTE, CROISSANT, BRIOCHE, PUMPERNICKEL;

    // COOKIES (9)
    public static ItemStack CHOC_CHIP_COOKIE, CARAMEL_COOKIE, DOUBLE_CHOC_COOKIE, OATMEAL_RAISIN_COOKIE,
            SUGAR_COOKIE, SNICKERDOODLE, GINGERBREAD_COOKIE, MACARON, FORTUNE_COOKIE;

    // CAKES (8)
    public static ItemStack RED_VELVET_CAKE, CARROT_CAKE, BERRY_CHEESECAKE, LEMON_DRIZZLE_CAKE,
            DARK_CHOC_CAKE, VANILLA_BEAN_CAKE, ORANGE_CREAM_CAKE, MATCHA_CAKE;

    // NON-ALCOHOLIC DRINKS (13)
    public static ItemStack DARK_ROAST_COFFEE, ICED_LATTE, STRAWBERRY_SHAKE, CHOCOLATE_SHAKE,
            CARAMEL_RIBBON_CRUNCH, MOCHA_COOKIE_CRUNCH, PUMPKIN_SPICE_LATTE, VANILLA_BEAN_FRAPPE,
            ESPRESSO_SHOT, HAZELNUT_LATTE, MATCHA_LATTE, SALTED_CARAMEL_MOCHA, CINNAMON_ROLL_COFFEE;

    // STANDARD BREWS (15)
    public static ItemStack HOMESTEAD_ALE, TUBER_VODKA, GOLDEN_CIDER, FOREST_WINE, VOID_LAGER,
            TOXIC_STOUT, ROTGUT_MOONSHINE, INFERNAL_DRAUGHT, DWARVEN_STOUT, FAIRY_MEAD,
            DRAGONS_BREATH_ALE, ELVEN_WINE, GOBLIN_GROG, MERMAIDS_TEARS, PHOENIX_FIRE_WHISKEY;

    // HALLUCINATION BREWS (4)
    public static ItemStack ABSINTHE_VERTE, SHROOMSHINE, SHADOW_WHISKEY, VOID_RUM;

    // NEW STANDARD BREWS (2)
    public static ItemStack RICE_WINE, CORN_WHISKEY;

    // JUICES AND FIZZY DRINKS (8)
    public static ItemStack ORANGE_JUICE, APPLE_JUICE, BERRY_SODA, COLA, ROOT_BEER,
            LEMON_LIME_SODA, GINGER_ALE, SPARKLING_WATER;

    // PUP-CUPS (3)
    public static ItemStack PUPPY_PUP_CUP, BERRY_PUP_CUP, CHOCO_PUP_CUP;

    /**
     * Assigned by createManual, which init calls last, not in init's own body.
     */
    public static ItemStack MANUAL_BOOK;

    /**
     * Each call builds new stacks for every field, so calling init again replaces all references
     * that were handed out before. The assignments do not depend on each other, so their order
     * matters only for readability.
     */
    public static void init() {
        // INGREDIENTS
        FLOUR = createItem(Material.SUGAR, "§fSack of Flour", "§7Ground from wheat.", "§eIngredient");
        // The material is the vanilla base the item is built on. Coffee Grounds therefore uses the
        // gunpowder item and is told apart from real gunpowder only by its name and lore.
        COFFEE_POWDER = createItem(Material.GUNPOWDER, "§6Coffee Grounds", "§7Rich and dark.", "§eIngredient");
        DOUGH_BALL = createItem(Material.CLAY_BALL, "§fRaw Dough", "§7Mix Flour + Water.", "§eIngredient");
        CARAMEL = createItem(Material.HONEYCOMB, "§6Sticky Caramel", "§7Melted sugar.", "§eIngredient");
        COOKIE_CRUMBLES = createItem(Material.COCOA_BEANS, "§6Cookie Crumbles", "§7Crunchy topping.", "§eIngredient");

        // Syringes
        EMPTY_SYRINGE = createItem(Material.FEATHER, "§fMedical Syringe", "§7Can be filled with fluids.", "§cEmpty", "§eIngredient");
        // Set explicitly, so after init this field is null rather than left over from an earlier
        // init.
        FILLED_SYRINGE = null;

        // BREADS (6)
        RUSTIC_BREAD = createItem(Material.BREAD, "§fRustic Bread", "§7Crunchy and simple.", "§aTier 1");
        // Lore lines are passed in display order. Baguette puts its Knockback line before the tier
        // line, so it has three lore lines instead of the usual two.
        BAGUETTE = createItem(Material.BREAD, "§fBaguette", "§7Long and crunchy.", "§7Knockback I", "§aTier 1");
        // "Tier 2 Required" and "Tier 1" are only lore text here; nothing in this method checks or
        // enforces a tier.
        SOURDOUGH = createItem(Material.BREAD, "§6Sourdough", "§7Tangy and complex.", "§cTier 2 Required");
        CROISSANT = createItem(Material.BREAD, "§6Croissant", "§7Flaky and buttery.", "§aTier 1");
        BRIOCHE = createItem(Material.BREAD, "§eBrioche Bun", "§7Rich and sweet.", "§aTier 1");
        PUMPERNICKEL = createItem(Material.BREAD, "§8Pumpernickel", "§7Dark and hearty.", "§aTier 1");

        // COOKIES (9)
        CHOC_CHIP_COOKIE = createItem(Material.COOKIE, "§6Chunky Chip Cookie", "§7Packed with chocolate.", "§aTier 1");
        CARAMEL_COOKIE = createItem(Material.COOKIE, "§6Caramel Drizzle Cookie", "§7Gooey and sweet.", "§aTier 1");
        DOUBLE_CHOC_COOKIE = createItem(Material.COOKIE, "§8Double Choc Cookie", "§7Dark chocolate overload.", "§aTier 1");
        OATMEAL_RAISIN_COOKIE = createItem(Material.COOKIE, "§eOatmeal Raisin Cookie", "§7Healthy... unfortunately.", "§aTier 1");
        SUGAR_COOKIE = createItem(Material.COOKIE, "§fSugar Cookie", "§7Simple and sweet.", "§aTier 1");
        SNICKERDOODLE = createItem(Material.COOKIE, "§eSnickerdoodle", "§7Cinnamon sugar goodness.", "§aTier 1");
        GINGERBREAD_COOKIE = createItem(Material.COOKIE, "§6Gingerbread Cookie", "§7Spiced and festive.", "§aTier 1");
        MACARON = createItem(Material.COOKIE, "§dMacaron", "§7Delicate French treat.", "§cTier 2 Required");
        FORTUNE_COOKIE = createItem(Material.COOKIE, "§fFortune Cookie", "§7Contains a wise message.", "§aTier 1");

        // CAKES (8)
        RED_VELVET_CAKE = createItem(Material.CAKE, "§cRed Velvet Cake", "§7Rich and creamy.", "§cTier 2 Required");
        CARROT_CAKE = createItem(Material.CAKE, "§6Carrot Cake", "§7Moist and sweet.", "§cTier 2 Required");
        BERRY_CHEESECAKE = createItem(Material.CAKE, "§dBerry Cheesecake", "§7Thick and fruity.", "§cTier 2 Required");
        LEMON_DRIZZLE_CAKE = createItem(Material.CAKE, "§eLemon Drizzle Cake", "§7Zesty!", "§cTier 2 Required");
        DARK_CHOC_CAKE = createItem(Material.CAKE, "§8Dark Chocolate Cake", "§7Decadent.", "§cTier 2 Required");
        VANILLA_BEAN_CAKE = createItem(Material.CAKE, "§fVanilla Bean Cake", "§7Simple and classic.", "§cTier 2 Required");
        ORANGE_CREAM_CAKE = createItem(Material.CAKE, "§6Orange Cream Cake", "§7Citrusy delight.", "§cTier 2 Required");
        MATCHA_CAKE = createItem(Material.CAKE, "§aMatcha Cake", "§7Green tea flavored.", "§cTier 2 Required");

        // DRINKS (Non-alcoholic)
        DARK_ROAST_COFFEE = createDrink("Dark Roast Coffee", "§7Pure arabica beans", "§eCaffeine: 95mg", "§7Calories: 5");
        ICED_LATTE = createDrink("Iced Latte", "§7Cold milk and espresso", "§eCaffeine: 75mg", "§7Calories: 120");
        STRAWBERRY_SHAKE = createDrink("Strawberry Milkshake", "§dFresh strawberries", "§7Sugar: 45g", "§7Calories: 380");
        CHOCOLATE_SHAKE = createDrink("Chocolate Milkshake", "§6Rich chocolate", "§7Sugar: 52g", "§7Calories: 420");
        CARAMEL_RIBBON_CRUNCH = createDrink("Caramel Ribbon Crunch", "§6Minebucks Special", "§7Sugar: 68g", "§7Calories: 480");
        MOCHA_COOKIE_CRUNCH = createDrink("Mocha Cookie Crunch", "§6Minebucks Special", "§7Sugar: 62g", "§7Calories: 450");
        PUMPKIN_SPICE_LATTE = createDrink("Pumpkin Spice Latte", "§6Seasonal Favorite", "§7Sugar: 50g", "§7Calories: 380");
        VANILLA_BEAN_FRAPPE = createDrink("Vanilla Bean Frappe", "§fPure vanilla", "§7Sugar: 70g", "§7Calories: 410");
        ESPRESSO_SHOT = createDrink("Espresso Shot", "§8Concentrated coffee", "§eCaffeine: 64mg", "§7Calories: 3");
        HAZELNUT_LATTE = createDrink("Hazelnut Latte", "§6Toasted hazelnuts", "§eCaffeine: 80mg", "§7Calories: 210");
        MATCHA_LATTE = createDrink("Matcha Latte", "§aGreen tea powder", "§eCaffeine: 70mg", "§7Calories: 240");
        SALTED_CARAMEL_MOCHA = createDrink("Salted Caramel Mocha", "§6Sweet and salty", "§eCaffeine: 85mg", "§7Calories: 350");
        CINNAMON_ROLL_COFFEE = createDrink("Cinnamon Roll Coffee", "§cSpiced coffee", "§eCaffeine: 75mg", "§7Calories: 280");

        // BREWS (Alcoholic) - Standard
        HOMESTEAD_ALE = createBrew("Homestead Ale", "§eStandard wheat brew", "§7Alcohol: 4.2%", "§7Calories: 153");
        TUBER_VODKA = createBrew("Tuber Vodka", "§fDistilled from potatoes", "§7Alcohol: 40%", "§7Calories: 231");
        GOLDEN_CIDER = createBrew("Golden Cider", "§6Sparkling apple drink", "§7Alcohol: 6.5%", "§7Calories: 210");
        FOREST_WINE = createBrew("Forest Wine", "§dSweet berry blend", "§7Alcohol: 12%", "§7Calories: 125");
        VOID_LAGER = createBrew("Void Lager", "§5Brewed in the End", "§7Alcohol: 8%", "§7Calories: 180");
        TOXIC_STOUT = createBrew("Toxic Stout", "§2Bubbling with venom", "§7Alcohol: 9%", "§7Calories: 210");
        ROTGUT_MOONSHINE = createBrew("Rotgut Moonshine", "§8Unknown crop swill", "§7Alcohol: 50%", "§7Calories: 300");
        // "§4§l" stacks two formatting codes, a colour and then bold, on the same lore line.
        INFERNAL_DRAUGHT = createBrew("Infernal Draught", "§4§lTHE POTENT BREW", "§7Alcohol: 75%", "§7Calories: 450");
        DWARVEN_STOUT = createBrew("Dwarven Stout", "§8Thick and heavy", "§7Alcohol: 8.5%", "§7Calories: 280");
        FAIRY_MEAD = createBrew("Fairy Mead", "§dGlowing and light", "§7Alcohol: 14%", "§7Calories: 180");
        DRAGONS_BREATH_ALE = createBrew("Dragon's Breath Ale", "§4Fiery and strong", "§7Alcohol: 11%", "§7Calories: 320");
        ELVEN_WINE = createBrew("Elven Wine", "§aAncient recipe", "§7Alcohol: 16%", "§7Calories: 165");
        GOBLIN_GROG = createBrew("Goblin Grog", "§2Mysterious brew", "§7Alcohol: 35%", "§7Calories: 275");
        MERMAIDS_TEARS = createBrew("Mermaid's Tears", "§bOceanic liqueur", "§7Alcohol: 30%", "§7Calories: 220");
        PHOENIX_FIRE_WHISKEY = createBrew("Phoenix Fire Whiskey", "§c§lREBIRTH BREW", "§7Alcohol: 60%", "§7Calories: 420");

        // BREWS - Hallucination
        ABSINTHE_VERTE = createBrew("Absinthe Verte", "§aThe Green Fairy", "§7Alcohol: 68%", "§7Thujone: High", "§cHallucinogenic");
        SHROOMSHINE = createBrew("Shroomshine", "§2Mushroom Moonshine", "§7Alcohol: 55%", "§7Psilocybin: Medium", "§cPsychoactive");
        SHADOW_WHISKEY = createBrew("Shadow Whiskey", "§8Whiskey of darkness", "§7Alcohol: 45%", "§7Calories: 310", "§cEthereal");
        VOID_RUM = createBrew("Void Rum", "§5Rum from nothingness", "§7Alcohol: 50%", "§7Calories: 290", "§cDisorienting");

        // BREWS - New Standard
        RICE_WINE = createBrew("Rice Wine", "§fTraditional sake", "§7Alcohol: 15%", "§7Calories: 200");
        CORN_WHISKEY = createBrew("Corn Whiskey", "§eSouthern classic", "§7Alcohol: 40%", "§7Calories: 245");

        // JUICES AND FIZZY DRINKS
        ORANGE_JUICE = createDrink("Orange Juice", "§6Fresh squeezed OJ", "§7Vitamin C: 100%", "§7Calories: 112");
        APPLE_JUICE = createDrink("Apple Juice", "§aSweet apple nectar", "§7Vitamin C: 20%", "§7Calories: 114");
        BERRY_SODA = createFizzy("Berry Soda", "§dSparkling berry drink", "§7Sugar: 39g", "§7Calories: 150");
        COLA = createFizzy("Cola", "§8Classic cola", "§7Sugar: 33g", "§7Calories: 140");
        ROOT_BEER = createFizzy("Root Beer", "§6Creamy root beer", "§7Sugar: 42g", "§7Calories: 160");
        LEMON_LIME_SODA = createFizzy("Lemon Lime Soda", "§eCitrus soda", "§7Sugar: 38g", "§7Calories: 148");
        GINGER_ALE = createFizzy("Ginger Ale", "§fSpicy ginger soda", "§7Sugar: 32g", "§7Calories: 124");
        // Sparkling Water puts Calories before Sodium, the reverse of the order the other fizzy
        // drinks use for their two figures.
        SPARKLING_WATER = createFizzy("Sparkling Water", "§bBubbly water", "§7Calories: 0", "§7Sodium: 10mg");

        // PUP-CUPS
        PUPPY_PUP_CUP = createPupCup("Puppy Pup-Cup", "§6Vanilla doggy treat", "§7Calories: 120", "§7Protein: 3g");
        BERRY_PUP_CUP = createPupCup("Berry Pup-Cup", "§dMixed berry delight", "§7Calories: 95", "§7Antioxidants: High");
        CHOCO_PUP_CUP = createPupCup("Choco Pup-Cup", "§8Chocolate doggy treat", "§7Calories: 180", "§7Theobromine: Safe");

        // Manual
        createManual();
    }

    /**
     * The cast to BookMeta holds because a WRITTEN_BOOK stack's meta is book meta. The meta is
     * edited as a separate object and only reaches the stack through setItemMeta at the end.
     */
    private static void createManual() {
        MANUAL_BOOK = new ItemStack(Material.WRITTEN_BOOK);
        BookMeta meta = (BookMeta) MANUAL_BOOK.getItemMeta();
        // The title and author are what the written book shows. The version text in the title and
        // in the first page are separate strings and must be edited together.
        meta.setTitle("§6Master Chef Guide v3.1");
        meta.setAuthor("Head Baker");

        // Pages are shown in list order. Inside a page, "\n" breaks lines, and "§l" and "§r" turn
        // bold on and off.
        List<String> pages = new ArrayList<>();
        pages.add("§1§lBrewing N' Stuff v3.1\n§0\nComplete Recipe Guide.\n\nNew Additions:\n- Hallucination Brews\n- Nutrient Information\n- Slurred Speech Effects");
        pages.add("§lAlcohol Content Key§r\n\n§7Low: 4-8% (Beers)\n§7Medium: 9-20% (Wines)\n§7High: 21-40% (Spirits)\n§7Extreme: 41-75% (Moonshine)\n\n§cHallucinogenic brews marked");

        // The recipes listed on these pages are only text; the code that actually brews these
        // items is not in this class.
        pages.add("§lNew Hallucination Brews§r\n(Fermenter)\n\n§aAbsinthe Verte:§r\nGreen Dye + Wormwood\n§2Shroomshine:§r\nRed+Brown Mushrooms\n§8Shadow Whiskey:§r\nInk Sac + Coal\n§5Void Rum:§r\nEnder Pearl");

        pages.add("§lCaffeine Content§r\n(Mixer)\n\n§8Espresso: 64mg\n§6Coffee: 95mg\n§aLatte: 75-85mg\n§7Decaf: <5mg\n\n§eEnergy drinks have highest caffeine");

        pages.add("§lNutrient Information§r\n\nDrinks now show:\n- Calories\n- Sugar/Caffeine\n- Alcohol %\n- Special compounds\n\nEffects are hidden - experiment!");

        pages.add("§lDrunken Effects§r\n\nHigh alcohol content causes:\n- Slurred speech\n- Nausea/Confusion\n- Hallucinations (certain brews)\n- Random messages\n\n§cDrink responsibly!");

        pages.add("§lNew Standard Brews§r\n\n§fRice Wine: Wheat+Water\n§eCorn Whiskey: Kelp+Sugar\n§8Shadow Whiskey: Ink+Coal\n§5Void Rum: Ender Pearl\n\nAll have hidden effects!");

        // Centrifuge page
        pages.add("§lNEW: Centrifuge§r\n\nStructure:\n- Barrel\n- Brewing Stand on top\n- Tripwire Hook attached\n\nUses: 2 Potions + Glass Bottle\nCreates: Filled Syringe\n\n§cSyringes can inject effects!");

        // The pages must be set before setItemMeta, or the stack is written back without them.
        meta.setPages(pages);
        // Without this write-back, MANUAL_BOOK would stay a blank written book.
        MANUAL_BOOK.setItemMeta(meta);
    }

    // Builds a filled syringe describing the given potion's effects
    public static ItemStack createSyringeFromPotion(PotionMeta potionMeta) {
        // Built on FEATHER, the same material as EMPTY_SYRINGE, so a filled syringe differs only
        // by its display name, its lore and possibly its custom model data.
        ItemStack syringe = new ItemStack(Material.FEATHER);
        ItemMeta meta = syringe.getItemMeta();

        List<String> lore = new ArrayList<>();
        lore.add("§7Filled syringe");
        lore.add("§cMedical use only");
        // The empty string adds a blank lore line that separates the header from the effect list.
        lore.add("");

        // List the potion's effects, its own and its base type's, in the lore
        List<PotionEffect> effects = new ArrayList<>(potionMeta.getCustomEffects());
        // The potion's own effects come first, then those of its base type. If the base type is
        // null, only the custom effects are listed. For example, a potion whose base type has one
        // effect and that has no custom effects produces exactly one effect line.
        if (potionMeta.getBasePotionType() != null) effects.addAll(potionMeta.getBasePotionType().getPotionEffects());
        if (!effects.isEmpty()) {
            for (PotionEffect effect : effects) {
                // Only underscores are replaced and the case is kept, so a type named
                // "FIRE_RESISTANCE" is shown as "FIRE RESISTANCE".
                String effectName = effect.getType().getName().replace("_", " ");
                // The amplifier starts at zero, so 1 is added to get the level shown. An amplifier
                // of 0 is shown as level 1, and 1 as level 2.
                lore.add("§7" + effectName + " " + (effect.getAmplifier() + 1));
            }
        } else {
            // Reached when the potion has no custom effects and its base type adds none, or when
            // the base type is null.
            lore.add("§7Basic fluid");
        }

        // The second blank line separates the effect list from the usage hint.
        lore.add("");
        lore.add("§cRight-click player to inject");

        meta.setDisplayName("§cFilled Syringe");
        meta.setLore(lore);

        // The model data is set only when at least one effect was listed, so a "Basic fluid"
        // syringe has none.
        if (!effects.isEmpty()) {
            meta.setCustomModelData(1); // Marker for a syringe carrying effects
        }

        // Without this write-back, the name, lore and model data would not reach the returned
        // stack.
        syringe.setItemMeta(meta);
        return syringe;
    }

    /**
     * The lore lines are copied into a new list in the order given. An empty varargs call gives an
     * item with an empty lore list.
     */
    private static ItemStack createItem(Material mat, String name, String... loreLines) {
        ItemStack item = new ItemStack(mat);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        java.util.List<String> lore = new java.util.ArrayList<>();
        for (String line : loreLines) lore.add(line);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Wraps the name as "§d☕ " + name, so callers pass the bare name without any formatting code.
     */
    private static ItemStack createDrink(String name, String... loreLines) {
        ItemStack item = new ItemStack(Material.POTION);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§d☕ " + name);
        java.util.List<String> lore = new java.util.ArrayList<>();
        for (String line : loreLines) lore.add(line);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Same as createDrink except for the beer-mug prefix and its colour code, so a brew and a
     * drink given the same name would differ only in that prefix.
     */
    private static ItemStack createBrew(String name, String... loreLines) {
        ItemStack item = new ItemStack(Material.POTION);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§b🍺 " + name);
        java.util.List<String> lore = new java.util.ArrayList<>();
        for (String line : loreLines) lore.add(line);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Uses HONEY_BOTTLE instead of POTION, so fizzy drinks are a different material from the other
     * drinks and brews.
     */
    private static ItemStack createFizzy(String name, String... loreLines) {
        ItemStack item = new ItemStack(Material.HONEY_BOTTLE);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§b⚡ " + name);
        java.util.List<String> lore = new java.util.ArrayList<>();
        for (String line : loreLines) lore.add(line);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Uses MUSHROOM_STEW with a paw prefix; apart from that it builds the name and lore the same
     * way as the other helpers.
     */
    private static ItemStack createPupCup(String name, String... loreLines) {
        ItemStack item = new ItemStack(Material.MUSHROOM_STEW);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName("§e🐾 " + name);
        java.util.List<String> lore = new java.util.ArrayList<>();
        for (String line : loreLines) lore.add(line);
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }
}
