// Stand-in Minecraft server host: loads a plug-in from its plugin.yml and carries out one player action a line.
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.Container;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.yaml.snakeyaml.Yaml;

public class Host {

    private final Server server;
    private final JavaPlugin plugin;
    private final Map<String, Command> commands = new HashMap<>();
    private final Player steve;

    /** Reads plugin.yml from the loader, enables the plug-in it names, and lets Steve join. */
    @SuppressWarnings("unchecked")
    public Host(ClassLoader loader, PrintStream out) throws Exception {
        server = new Server(out);
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) throw new IllegalArgumentException("no plugin.yml");
            description = new Yaml().load(in);
        }
        Map<String, Map<String, Object>> declared =
                (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
        // Only each command's usage is read; a real server also reads its aliases, description and
        // permission from plugin.yml.
        declared.forEach((name, spec) -> commands.put(name,
                new Command(name, String.valueOf(spec.getOrDefault("usage", "/<command>")))));
        // Only this one plug-in is loaded, without the dependency and api-version checks a real
        // server makes from plugin.yml.
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader)
                .getDeclaredConstructor().newInstance();
        plugin.init(server, (String) description.get("name"), commands);
        plugin.onEnable();
        steve = (Player) server.spawn(EntityType.PLAYER, "Steve");
        server.setActor(steve);
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("usage: java -jar bukkit-stand-in-1.0.jar <plug-in jar>");
            System.exit(2);
        }
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        URLClassLoader loader = new URLClassLoader(new URL[] {Path.of(args[0]).toUri().toURL()}, Host.class.getClassLoader());
        Host host = new Host(loader, out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (System.console() == null) out.println("> " + line);
            host.act(line);
        }
        host.stop();
    }

    /** Carries out one action of Steve's; an unknown action or a bad argument is reported in one line. */
    public void act(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "" -> { }
                case "give" -> give(a);
                case "block" -> block(a[1], a[2], a[3]).setType(Material.valueOf(a[4]),
                        a.length > 5 ? BlockFace.valueOf(a[5]) : BlockFace.NORTH);
                // Items move between inventories directly, with none of the inventory events a
                // real server fires for the same clicks.
                case "put" -> move(steve.getInventory(), container(a), a);
                case "take" -> move(container(a), steve.getInventory(), a);
                case "hold" -> {
                    // Changing the held slot fires no item-held event here, unlike on a real
                    // server.
                    steve.getInventory().setHeldItemSlot(Integer.parseInt(a[1]));
                    ItemStack held = steve.getInventory().getItemInMainHand();
                    server.print("Steve holds " + (held.getType() == Material.AIR ? "nothing" : held));
                }
                case "sneak" -> {
                    // Sneaking is toggled without the toggle-sneak event a real server fires.
                    steve.setSneaking(!steve.isSneaking());
                    server.print(steve.isSneaking() ? "Steve is sneaking" : "Steve stands up");
                }
                case "use" -> eachHand(hand -> new PlayerInteractEvent(steve, Action.RIGHT_CLICK_AIR, null, hand));
                case "click" -> {
                    Block clicked = block(a[1], a[2], a[3]);
                    eachHand(hand -> new PlayerInteractEvent(steve, Action.RIGHT_CLICK_BLOCK, clicked, hand));
                }
                case "spawn" -> spawn(a);
                case "inject" -> {
                    Entity clicked = entity(a[1]);
                    eachHand(hand -> new PlayerInteractEntityEvent(steve, clicked, hand));
                }
                case "drink" -> drink();
                case "craft" -> craft(Arrays.copyOfRange(a, 1, a.length));
                case "wait" -> server.advance(Long.parseLong(a[1]));
                case "inv" -> list("Steve", steve.getInventory());
                case "look" -> list(a[1] + " " + a[2] + " " + a[3], container(a));
                case "effects" -> effects(a.length > 1 ? entity(a[1]) : steve);
                default -> {
                    if (a[0].startsWith("/")) command(steve, line.trim().substring(1));
                    else server.print("unknown action: " + a[0]);
                }
            }
        } catch (RuntimeException e) {
            server.print("bad argument: " + line.trim());
        }
    }

    /** A command typed by a player, or by another sender such as the console. */
    public void command(CommandSender sender, String line) {
        String[] words = line.trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            sender.sendMessage("An internal error occurred while attempting to perform this command");
            server.print("Error in /" + words[0] + ": " + e);
        }
    }

    /** End of input: the server stops and disables the plug-in. */
    public void stop() {
        plugin.onDisable();
    }

    /** A right-click: the server calls its interact event for the main hand, then for the off hand. */
    private void eachHand(Function<EquipmentSlot, Event> event) {
        for (EquipmentSlot hand : EquipmentSlot.values()) server.getPluginManager().callEvent(event.apply(hand));
    }

    private void give(String[] a) {
        ItemStack item = new ItemStack(Material.valueOf(a[1]));
        for (int i = 2; i < a.length; i++) {
            String[] effect = a[i].split(":");
            if (a[i].matches("\\d+")) {
                item.setAmount(positive(a[i]));
                continue;
            }
            PotionMeta meta = (PotionMeta) item.getItemMeta();
            if (effect.length == 1) meta.setBasePotionType(PotionType.valueOf(a[i]));
            else meta.addCustomEffect(new PotionEffect(PotionEffectType.valueOf(effect[0]),
                    positive(effect[1]), Integer.parseInt(effect[2])), true);
            item.setItemMeta(meta);
        }
        server.print("Steve got " + item);
        // Leftovers are only reported; a server's /give command would drop them at the player's
        // feet.
        steve.getInventory().addItem(item).values().forEach(left -> server.print("no room for " + left));
    }

    /** Moves items from a slot of one inventory into another; what does not fit stays. */
    private void move(Inventory from, Inventory to, String[] a) {
        ItemStack stack = from.getItem(Integer.parseInt(a[4]));
        int amount = a.length > 5 ? positive(a[5]) : stack.getAmount();
        if (amount > stack.getAmount()) throw new IllegalArgumentException();
        ItemStack moved = stack.clone();
        moved.setAmount(amount);
        stack.setAmount(stack.getAmount() - amount);
        for (ItemStack left : to.addItem(moved).values()) {
            stack.setAmount(stack.getAmount() + left.getAmount());
            moved.setAmount(moved.getAmount() - left.getAmount());
        }
        server.print("moved " + moved);
    }

    private void spawn(String[] a) {
        EntityType type = EntityType.valueOf(a[1]);
        if (type == EntityType.PLAYER && a.length < 3) throw new IllegalArgumentException();
        Entity entity = server.spawn(type, a.length > 2 ? a[2] : null);
        server.print("spawned " + type + (a.length > 2 ? " " + a[2] : "") + " with id " + entity.getEntityId());
    }

    /** Steve drinks the held item: unless the consume event is cancelled, one is used up. */
    private void drink() {
        // Any held item can be drunk here; a real server fires the consume event only for food,
        // potions and milk.
        ItemStack held = steve.getInventory().getItemInMainHand();
        if (held.getType() == Material.AIR) throw new IllegalArgumentException();
        PlayerItemConsumeEvent event = new PlayerItemConsumeEvent(steve, held);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) return;
        server.print("Steve drank " + event.getItem());
        // Only one item is taken off: this method hands back no glass bottle and applies no potion
        // effect, both of which a real server does for a potion.
        held.setAmount(held.getAmount() - 1);
    }

    /** Crafts through the plug-in's recipes: the ingredients, matched by material, come from Steve's inventory. */
    private void craft(String[] names) {
        List<Material> given = new ArrayList<>();
        for (String name : names) given.add(Material.valueOf(name));
        given.sort(null);
        for (ShapelessRecipe recipe : server.getRecipes()) {
            List<Material> needed = new ArrayList<>(recipe.getIngredients());
            needed.sort(null);
            if (!needed.equals(given)) continue;
            PlayerInventory inventory = steve.getInventory();
            for (Material material : given) {
                int held = 0;
                for (ItemStack stack : inventory.getContents())
                    if (stack != null && stack.getType() == material) held += stack.getAmount();
                if (held < Collections.frequency(given, material)) {
                    server.print("Steve lacks the ingredients");
                    return;
                }
            }
            for (Material material : given)
                for (ItemStack stack : inventory.getContents())
                    if (stack != null && stack.getType() == material) {
                        stack.setAmount(stack.getAmount() - 1);
                        break;
                    }
            // Only _BUCKET ingredients leave something behind here; a real crafting grid also
            // returns other containers, such as the glass bottle of a honey bottle.
            for (Material material : given)
                if (material.name().endsWith("_BUCKET")) inventory.addItem(new ItemStack(Material.BUCKET));
            inventory.addItem(recipe.getResult());
            server.print("Steve crafted " + recipe.getResult());
            return;
        }
        server.print("no recipe for " + String.join(" ", names));
    }

    private void list(String owner, Inventory inventory) {
        ItemStack[] contents = inventory.getContents();
        boolean empty = true;
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] == null) continue;
            server.print(owner + " slot " + slot + ": " + contents[slot]);
            empty = false;
        }
        if (empty) server.print(owner + ": empty");
    }

    private void effects(Entity entity) {
        String name = entity instanceof Player player ? player.getName()
                : entity.getType() + (entity.getCustomName() != null ? " " + entity.getCustomName() : "");
        server.print(name + " at " + entity.getLocation());
        for (PotionEffect effect : ((LivingEntity) entity).getActivePotionEffects())
            server.print("  " + effect.getType() + " " + (effect.getAmplifier() + 1) + ", " + effect.getDuration() / 20 + " s left");
        if (entity.getFireTicks() > 0) server.print("  on fire, " + entity.getFireTicks() / 20 + " s left");
    }

    private Block block(String x, String y, String z) {
        return server.getWorld().getBlockAt(Integer.parseInt(x), Integer.parseInt(y), Integer.parseInt(z));
    }

    private Inventory container(String[] a) {
        return ((Container) block(a[1], a[2], a[3]).getState()).getInventory();
    }

    /** An entity by its id, or a player or mob by its name. */
    private Entity entity(String reference) {
        Player player = server.getPlayerExact(reference);
        if (player != null) return player;
        for (Entity entity : server.getEntities())
            if (String.valueOf(entity.getEntityId()).equals(reference) || reference.equals(entity.getCustomName()))
                return entity;
        throw new IllegalArgumentException(reference);
    }

    private static int positive(String number) {
        int value = Integer.parseInt(number);
        if (value < 1) throw new IllegalArgumentException(number);
        return value;
    }
}
