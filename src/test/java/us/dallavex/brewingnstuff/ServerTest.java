package us.dallavex.brewingnstuff;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.Host;

import static org.junit.jupiter.api.Assertions.assertTrue;

/** Starts the stand-in server with this plug-in, as its host does from plugin.yml, and types Steve's actions. */
abstract class ServerTest {

    // The stations' containers, and the right-clicks that work them.
    static final String GRINDER = "0 64 0", OVEN = "20 64 0", FERMENTER = "30 64 0", CENTRIFUGE = "40 64 0";
    /**
     * Each click is on the station's working block, not its container; the mixer and the fountain
     * are worked at their cauldron.
     */
    static final String GRIND = "click 0 65 0", MIX = "click 10 64 0", BAKE = "click 20 65 0",
            FERMENT = "click 31 64 0", SPIN = "click 40 65 0", POUR = "click 50 64 0";

    private final ByteArrayOutputStream console = new ByteArrayOutputStream();
    final Host host;

    ServerTest() throws Exception {
        host = new Host(getClass().getClassLoader(), new PrintStream(console, true, StandardCharsets.UTF_8));
        // The fountain's only glass is at 49 64 0 and 51 64 0; RulesTest moves one of them to test
        // the two-glass rule.
        act("block 0 64 0 DISPENSER", "block 0 65 0 GRINDSTONE",
                "block 10 64 0 CAULDRON", "block 10 66 0 GLASS",
                "block 20 63 0 CAMPFIRE", "block 20 64 0 BARREL", "block 20 65 0 SMOKER",
                "block 30 64 0 BARREL", "block 31 64 0 TRIPWIRE_HOOK EAST",
                "block 40 63 0 REDSTONE_BLOCK", "block 40 64 0 BARREL", "block 40 65 0 BREWING_STAND",
                "block 50 64 0 CAULDRON", "block 50 65 0 REDSTONE_BLOCK", "block 49 64 0 GLASS", "block 51 64 0 GLASS");
    }

    /** Types the actions; returns what the server printed meanwhile. */
    String act(String... actions) {
        // Cleared first, so each call returns only the output of its own actions.
        console.reset();
        for (String action : actions) host.act(action);
        return console.toString(StandardCharsets.UTF_8);
    }

    /** Gives Steve each item and puts it, from whichever slot it landed in, into the container. */
    void load(String container, String... items) {
        for (String item : items) {
            act("give " + item);
            // Only the material, the first word, is matched, and the line must end after it, so a
            // named item of that material is passed over; find takes the first listed slot.
            Matcher slot = Pattern.compile("slot (\\d+): \\d+ x " + item.split(" ")[0] + "\n").matcher(act("inv"));
            assertTrue(slot.find());
            act("put " + container + " " + slot.group(1));
        }
    }

    /** A Filled Syringe made in the centrifuge from the potion, in Steve's first slot. */
    String fillSyringe(String potion) {
        load(CENTRIFUGE, potion);
        act("give FEATHER", "give GLASS_PANE", "give IRON_NUGGET", "craft FEATHER GLASS_PANE IRON_NUGGET",
                "put " + CENTRIFUGE + " 0");
        String out = act(SPIN);
        act("take " + CENTRIFUGE + " 0");
        return out;
    }

    /** Two Filled Syringes from the potion, the second made beside the first in the barrel: a stack of two. */
    void fillTwoSyringes(String potion) {
        fillSyringe(potion);
        act("put " + CENTRIFUGE + " 0");
        fillSyringe(potion);
    }
}
