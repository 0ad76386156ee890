/*
 * Keeps each player's crafting level as an integer in their persistent data container under
 * BrewingNStuff.knowledgeKey, and levelUp and canCraft both read it through getLevel.
 */
package us.dallavex.brewingnstuff;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.persistence.PersistentDataType;

public class ProgressionManager {

    public static int getLevel(Player p) {
        // Missing data reads as level 1 without writing anything, so a new player passes tier-1
        // checks.
        if (!p.getPersistentDataContainer().has(BrewingNStuff.knowledgeKey, PersistentDataType.INTEGER)) return 1;
        return p.getPersistentDataContainer().get(BrewingNStuff.knowledgeKey, PersistentDataType.INTEGER);
    }

    public static void setLevel(Player p, int level) {
        p.getPersistentDataContainer().set(BrewingNStuff.knowledgeKey, PersistentDataType.INTEGER, level);
    }

    public static void levelUp(Player p) {
        int current = getLevel(p);
        // The same current + 1 is used for storage and for the message, so a level 3 player stores
        // and is told 4.
        setLevel(p, current + 1);
        p.sendMessage("§6§l[Master Chef] §eYou have improved your skills!");
        p.sendMessage("§eYou are now Level " + (current + 1));
        p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1f, 1f);
    }
    public static boolean canCraft(Player p, int requiredTier) {
        int level = getLevel(p);
        // A level equal to the tier passes, so level 2 meets tier 2 but fails tier 3, and only a
        // failure sends the player both messages.
        if (level >= requiredTier) {
            return true;
        } else {
            p.sendMessage("§cYou are not skilled enough for this recipe yet!");
            p.sendMessage("§7Current Level: " + level + " | Required: " + requiredTier);
            return false;
        }
    }
}
