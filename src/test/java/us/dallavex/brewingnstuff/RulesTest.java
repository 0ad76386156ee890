/*
 * Checks the limits the jobs rest on: brews without a base, recipe order, tier gates on cakes and
 * strong brews, what the centrifuge says when inputs are missing, the fountain's glass, bad
 * command arguments, and the remaining oven, fountain and mixer recipes. Each test starts from a
 * new server set up by ServerTest.
 */
package us.dallavex.brewingnstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.Test;

/** The rules, refusals and error paths that the jobs rest on. */
class RulesTest extends ServerTest {

    RulesTest() throws Exception {
    }

    /**
     * Raises Steve to tier 3 so no brew is refused for its tier, ferments the ingredients and
     * returns the fermenter's contents.
     */
    private String brew(String... ingredients) {
        act("/setbrewingtier Steve 3");
        load(FERMENTER, ingredients);
        act(FERMENT);
        String out = act("look " + FERMENTER);
        // Placing a barrel again gives the fermenter a new, empty inventory, so the next brew in
        // the same test starts clean.
        act("block " + FERMENTER + " BARREL");
        return out;
    }

    @Test
    void brewsNeedABaseAndTheFirstMatchingRecipeWins() {
        // Without water or a potion as base nothing brews, and both ingredients stay in the barrel
        // unchanged.
        assertEquals("30 64 0 slot 0: 1 x WHEAT\n30 64 0 slot 1: 1 x SUGAR\n", brew("WHEAT", "SUGAR"));
        assertTrue(brew("WHEAT", "SUGAR", "POTION").contains("Homestead Ale"));
        // Homestead Ale's wheat, sugar and water are all here, yet Dwarven Stout is made, being
        // the first match.
        assertTrue(brew("WHEAT", "SUGAR", "GOLD_NUGGET", "WATER_BUCKET").contains("Dwarven Stout"));
        assertTrue(brew("WHEAT", "WATER_BUCKET").contains("Rice Wine"));
        assertTrue(brew("CARROT", "WATER_BUCKET").contains("Rotgut Moonshine"));
    }

    @Test
    void cakesAndStrongBrewsWaitForTheirTier() {
        load(OVEN, "CAKE", "RED_DYE");
        assertTrue(act(BAKE).contains("[Steve] You need Cooking Level 2 to bake cakes!"));
        load(FERMENTER, "WATER_BUCKET", "NETHER_WART", "BLAZE_POWDER");
        assertEquals("[Steve] You are not skilled enough for this recipe yet!\n[Steve] Current Level: 1 | Required: 3\n", act(FERMENT));
        // A refused bake or brew uses up nothing: the same loaded oven and barrel are worked again
        // below once the tier is raised.
        act("/setbrewingtier Steve 2");
        assertTrue(act(BAKE).contains("picked up 1 x CAKE \"Red Velvet Cake\""));
        assertTrue(act(FERMENT).contains("Required: 3"));
        act("/setbrewingtier Steve 3");
        assertTrue(act(FERMENT).contains("Fermentation complete"));
        assertEquals("30 64 0 slot 0: 1 x POTION \"🍺 Infernal Draught\"\n", act("look " + FERMENTER));
    }

    @Test
    void centrifugeSaysWhatIsMissing() {
        // With both inputs missing, the syringe is named before the potions.
        assertEquals("[Steve] Centrifuge needs: 1 Empty Syringe\n[Steve] Centrifuge needs: 1 or more Potions\n", act(SPIN));
        load(CENTRIFUGE, "POTION SPEED:600:0");
        assertEquals("[Steve] Centrifuge needs: 1 Empty Syringe\n", act(SPIN));
        act("take " + CENTRIFUGE + " 0", "give FEATHER", "give GLASS_PANE", "give IRON_NUGGET",
                "craft FEATHER GLASS_PANE IRON_NUGGET", "put " + CENTRIFUGE + " 1");
        assertEquals("[Steve] Centrifuge needs: 1 or more Potions\n", act(SPIN));
    }

    @Test
    void sodaFountainNeedsTwoGlass() {
        // Removing the west glass leaves one pane; glass added south of the cauldron makes two
        // again.
        act("block 49 64 0 AIR", "give WATER_BUCKET", "give GLOWSTONE_DUST");
        assertEquals("", act(POUR));
        act("block 50 64 1 GLASS");
        assertTrue(act(POUR).contains("Sparkling Water"));
    }

    @Test
    void commandsRefuseBadArgumentsAndChangeNothing() {
        assertEquals("[Steve] The tier must be a whole number, not x.\n", act("/setbrewingtier Steve x"));
        assertEquals("[Steve] Player Nobody is not online.\n", act("/setbrewingtier Nobody 2"));
        // No arguments and three arguments both get the usage, and the tier checked after is still
        // 1.
        assertEquals("[Steve] /setbrewingtier <player> <tier>\n", act("/setbrewingtier"));
        assertEquals("[Steve] /setbrewingtier <player> <tier>\n", act("/setbrewingtier Steve 2 3"));
        assertEquals("[Steve] [Brewing] Your brewing tier is 1\n", act("/checktier"));
        List<String> console = new ArrayList<>();
        // A non-player sender that keeps raw messages, so the colour code in the refusal is still
        // there.
        host.command(new CommandSender() {
            public void sendMessage(String message) {
                console.add(message);
            }

            public String getName() {
                return "CONSOLE";
            }
        }, "checktier");
        assertEquals(List.of("§cOnly players have a brewing tier."), console);
    }

    @Test
    void ovenAndFountainReachEveryRecipe() {
        load(OVEN, "COOKIE", "SUGAR");
        assertTrue(act(BAKE).contains("picked up 1 x COOKIE \"Sugar Cookie\""));
        load(OVEN, "COOKIE", "EGG", "SUGAR");
        assertTrue(act(BAKE).contains("picked up 1 x COOKIE \"Snickerdoodle\""));
        act("/setbrewingtier Steve 2");
        load(OVEN, "COOKIE", "PAPER", "EGG", "SUGAR 2");
        assertTrue(act(BAKE).contains("picked up 1 x COOKIE \"Macaron\""));
        // Sugar alone makes Sticky Caramel, and the oven is empty afterwards.
        load(OVEN, "SUGAR");
        assertTrue(act(BAKE).contains("picked up 1 x HONEYCOMB \"Sticky Caramel\""));
        assertTrue(act("look " + OVEN).contains("empty"));
        String out = act("give BROWN_DYE 2", "give SUGAR 2", "give WATER_BUCKET", "give GLOWSTONE_DUST", POUR,
                "give WATER_BUCKET", POUR);
        assertTrue(out.contains("\"⚡ Ginger Ale\"") && out.contains("\"⚡ Root Beer\""), out);
    }

    @Test
    void mixerUsesUpThePluginsOwnIngredients() {
        load(GRINDER, "COCOA_BEANS 3");
        act(GRIND, GRIND, GRIND, "give WATER_BUCKET");
        assertTrue(act(MIX).contains("Espresso Shot"));
        act("give MILK_BUCKET", "give HONEY_BOTTLE");
        assertTrue(act(MIX).contains("Hazelnut Latte"));
        String out = act("inv");
        // The honey check matches only an unnamed honey bottle, by the newline straight after its
        // material.
        assertTrue(!out.contains("Coffee Grounds") && !out.contains("HONEY_BOTTLE\n"), out);
    }
}
