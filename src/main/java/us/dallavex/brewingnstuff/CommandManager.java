/*
 * Serves both commands from one executor: checktier reads the sending player's tier from
 * ProgressionManager, and any other command is taken as setbrewingtier, which stores a parsed tier
 * for an online player. Only a wrong argument count returns false, so the server shows the usage;
 * every other path answers with its own message and returns true.
 */
package us.dallavex.brewingnstuff;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandManager implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // /checktier
        if (command.getName().equalsIgnoreCase("checktier")) {
            // A console sender has no tier, and the Player cast below would fail on it.
            if (!(sender instanceof Player)) {
                sender.sendMessage("§cOnly players have a brewing tier.");
                return true;
            }
            sender.sendMessage("§6[Brewing] §fYour brewing tier is §e" + ProgressionManager.getLevel((Player) sender));
            return true;
        }

        // /setbrewingtier <player> <tier>
        if (args.length != 2) return false;

        Player target = BrewingNStuff.instance.getServer().getPlayerExact(args[0]);
        if (target == null) {
            sender.sendMessage("§cPlayer " + args[0] + " is not online.");
            return true;
        }

        int tier;
        try {
            tier = Integer.parseInt(args[1]);
        } catch (NumberFormatException e) {
            sender.sendMessage("§cThe tier must be a whole number, not " + args[1] + ".");
            return true;
        }

        // The tier is passed on without a range check, so zero or a negative number goes through
        // too.
        ProgressionManager.setLevel(target, tier);
        sender.sendMessage("§6[Brewing] §fSet " + target.getName() + "'s brewing tier to §e" + tier);
        target.sendMessage("§6[Brewing] §fYour brewing tier is now §e" + tier);
        return true;
    }
}
