/*
 * Drives each station end to end through ServerTest's typed actions and checks the exact console
 * text: crafted and picked-up items, what a station holds after a run, player messages and
 * remaining effects. JUnit builds a new instance, and with it a new server, for each test, so
 * tiers, inventories and station contents never carry over.
 */
package us.dallavex.brewingnstuff;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** One test a job, played as Steve in the stand-in server. */
class JobsTest extends ServerTest {

    JobsTest() throws Exception {
    }

    @Test
    void craftingTheBrewingManual() {
        // Both ingredients must be used up, so the inventory may hold only the book, in slot 0.
        String out = act("give BOOK", "give GLASS_BOTTLE", "craft BOOK GLASS_BOTTLE", "inv");
        assertTrue(out.contains("crafted 1 x WRITTEN_BOOK \"Master Chef Guide v3.1\""), out);
        assertTrue(out.contains("Steve slot 0: 1 x WRITTEN_BOOK") && !out.contains("slot 1"), out);
    }

    @Test
    void checktierTellsANewPlayerTierOne() {
        assertEquals("[Steve] [Brewing] Your brewing tier is 1\n", act("/checktier"));
    }

    @Test
    void setbrewingtierChangesAPlayersTier() {
        // Alex must exist as a player first, since setbrewingtier finds its target by exact name
        // among the online players.
        act("spawn PLAYER Alex");
        String out = act("/setbrewingtier Alex 3");
        assertTrue(out.contains("[Steve] [Brewing] Set Alex's brewing tier to 3"), out);
        assertTrue(out.contains("[Alex] [Brewing] Your brewing tier is now 3"), out);
        act("/setbrewingtier Steve 2");
        assertEquals("[Steve] [Brewing] Your brewing tier is 2\n", act("/checktier"));
    }

    @Test
    void grinderTurnsWheatIntoFlour() {
        // Two wheat go in, so the grind that uses one leaves one in the dispenser for the look
        // below.
        load(GRINDER, "WHEAT 2");
        assertEquals("Steve picked up 1 x SUGAR \"Sack of Flour\"\n", act(GRIND));
        assertEquals("0 64 0 slot 0: 1 x WHEAT\n", act("look " + GRINDER));
    }

    @Test
    void mixerBrewsCoffeeAndUsesUpTheGrounds() {
        load(GRINDER, "COCOA_BEANS");
        act(GRIND, "give WATER_BUCKET");
        assertTrue(act(MIX).contains("picked up 1 x POTION \"☕ Dark Roast Coffee\""));
        // An empty string means the second click did nothing, since the first one spent the
        // grounds.
        assertEquals("", act(MIX));
        assertFalse(act("inv").contains("Coffee Grounds"));
        // One berry is not the three a Strawberry Milkshake takes: the frappe is made instead.
        assertTrue(act("give MILK_BUCKET", "give SWEET_BERRIES", "give ICE", "give SUGAR 2", MIX).contains("Vanilla Bean Frappe"));
    }

    @Test
    void ovenBakesDoughIntoBread() {
        // Two crafts from sugar and water make the dough; one bake turns one dough into bread and
        // leaves one Raw Dough in the oven.
        act("give SUGAR 2", "give WATER_BUCKET", "craft SUGAR WATER_BUCKET", "give WATER_BUCKET",
                "craft SUGAR WATER_BUCKET", "put " + OVEN + " 2");
        String out = act(BAKE);
        assertTrue(out.contains("picked up 1 x BREAD"), out);
        assertEquals("20 64 0 slot 0: 1 x CLAY_BALL \"Raw Dough\"\n", act("look " + OVEN));
    }

    @Test
    void fermenterBrewsHomesteadAle() {
        // At a new player's tier of one this brew succeeds, and the ale stays in the barrel
        // instead of being dropped to Steve.
        load(FERMENTER, "WHEAT", "SUGAR", "WATER_BUCKET");
        assertTrue(act(FERMENT).contains("Fermentation complete"));
        assertEquals("30 64 0 slot 0: 1 x POTION \"🍺 Homestead Ale\"\n", act("look " + FERMENTER));
    }

    @Test
    void centrifugeFillsASyringeWithThePotionsEffects() {
        // The potion carries two effects, SPEED for 600 ticks at amplifier 1 and NIGHT_VISION for
        // 1200 at 0; both must be counted and the centrifuge left empty.
        String out = fillSyringe("POTION SPEED:600:1 NIGHT_VISION:1200:0");
        assertTrue(out.contains("Extracted 1 potion(s) into syringe!") && out.contains("Preserved 2 individual effect(s)"), out);
        assertEquals("Steve slot 0: 1 x FEATHER \"Filled Syringe (1x)\"\n", act("inv"));
        assertTrue(act("look " + CENTRIFUGE).contains("empty"));
        // A brewed potion's effects are its base type's; of two syringes in one slot, one is filled.
        act("put " + CENTRIFUGE + " 0");
        load(CENTRIFUGE, "POTION SWIFTNESS");
        act("give FEATHER 2", "give GLASS_PANE 2", "give IRON_NUGGET 2", "craft FEATHER GLASS_PANE IRON_NUGGET",
                "craft FEATHER GLASS_PANE IRON_NUGGET", "put " + CENTRIFUGE + " 3");
        assertTrue(act(SPIN).contains("Preserved 1 individual effect(s)"));
        // The two crafted syringes shared slot 2, and one Medical Syringe is still there after the
        // spin.
        assertTrue(act("look " + CENTRIFUGE).contains("slot 2: 1 x FEATHER \"Medical Syringe\"\n"));
    }

    @Test
    void sodaFountainPoursAppleJuice() {
        assertTrue(act("give APPLE", "give WATER_BUCKET", POUR).contains("picked up 1 x POTION \"☕ Apple Juice\""));
        assertEquals("Steve slot 0: 1 x BUCKET\nSteve slot 1: 1 x POTION \"☕ Apple Juice\"\n", act("inv"));
        // One cocoa bean and one sugar make neither a Cola nor a Choco Pup-Cup, which take two.
        act("give COCOA_BEANS", "give SUGAR", "give WATER_BUCKET");
        assertEquals("", act(POUR));
        act("give MILK_BUCKET");
        assertEquals("", act(POUR));
        // One click pours one juice, though the server calls the event for each hand.
        act("give APPLE 2", "give WATER_BUCKET");
        assertEquals("Steve picked up 1 x POTION \"☕ Apple Juice\"\n[Steve] Fresh Apple Juice!\n", act(POUR));
    }

    @Test
    void injectionGivesAMobTheStoredEffects() {
        fillTwoSyringes("POTION SPEED:600:1 NIGHT_VISION:1200:0");
        act("spawn ZOMBIE Bob");
        assertEquals("[Steve] You injected Bob with a syringe!\n", act("inject Bob"));
        // Durations show in seconds at 20 ticks each and levels as amplifier plus one: SPEED:600:1
        // becomes SPEED 2 with 30 s, NIGHT_VISION:1200:0 level 1 with 60 s.
        assertEquals("ZOMBIE Bob at 0.0 64.0 0.0\n  SPEED 2, 30 s left\n  NIGHT_VISION 1, 60 s left\n", act("effects Bob"));
        // The injection took one syringe from the stack of two.
        assertEquals("Steve slot 0: 1 x FEATHER \"Filled Syringe (1x)\"\n", act("inv"));
    }

    @Test
    void selfInjectionWhileSneaking() {
        fillTwoSyringes("POTION STRENGTH:400:2");
        // Using a syringe without sneaking does nothing and prints nothing.
        assertEquals("", act("use"));
        String out = act("sneak", "use", "effects", "inv");
        assertTrue(out.contains("[Steve] Applied 1 effect(s) from 1 potion(s)"), out);
        // STRENGTH:400:2 shows as level 3 with 20 s, and one of the two syringes is used.
        assertTrue(out.contains("  STRENGTH 3, 20 s left\nSteve slot 0: 1 x FEATHER \"Filled Syringe (1x)\"\n"), out);
    }

    @Test
    void drinkingShroomshineGivesItsEffectsAndAVisionLater() {
        act("/setbrewingtier Steve 3");
        load(FERMENTER, "RED_MUSHROOM", "BROWN_MUSHROOM", "SUGAR", "WATER_BUCKET");
        act(FERMENT, "take " + FERMENTER + " 0");
        String out = act("drink", "effects");
        assertTrue(out.contains("NAUSEA 4, 180 s left\n  POISON 1, 20 s left\n  JUMP_BOOST 3, 60 s left\n  SPEED 2, 40 s left"), out);
        act("wait 29");
        // Only the last wait step's output is checked: exactly one message to Steve, whose text
        // must start with a non-space character.
        assertTrue(act("wait 1").matches("\\[Steve\\] \\S.*\n"));
    }
}
