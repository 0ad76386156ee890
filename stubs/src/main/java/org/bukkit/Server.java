// Stand-in for a Minecraft server: its world and entities, the plug-in's events and recipes, and a clock of ticks.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;

public class Server {

    private final PrintStream out;
    private final World world = new World(this);
    private final PluginManager pluginManager = new PluginManager(this);
    private final List<ShapelessRecipe> recipes = new ArrayList<>();
    private final List<Entity> entities = new ArrayList<>();
    private final Map<Long, List<Runnable>> tasks = new HashMap<>();
    private long tick;
    private Player actor;

    public Server(PrintStream out) {
        this.out = out;
    }

    /** Prints one line to the console, without the § colour codes. */
    public void print(String line) {
        out.println(line.replaceAll("(?i)§[0-9a-fk-or]", ""));
    }

    public World getWorld() {
        return world;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public boolean addRecipe(ShapelessRecipe recipe) {
        return recipes.add(recipe);
    }

    public List<ShapelessRecipe> getRecipes() {
        return recipes;
    }

    /** A new mob, or with PLAYER a player of that name, standing at the world's spawn. */
    public Entity spawn(EntityType type, String name) {
        Location spawn = new Location(world, 0, 64, 0);
        Entity entity = type == EntityType.PLAYER ? new Player(entities.size() + 1, spawn, name)
                : new LivingEntity(entities.size() + 1, type, spawn);
        if (type != EntityType.PLAYER) entity.setCustomName(name);
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    public Player getPlayerExact(String name) {
        for (Entity entity : entities)
            if (entity instanceof Player player && player.getName().equals(name)) return player;
        return null;
    }

    /** The player whose action is being carried out: dropped items go to them. */
    public Player getActor() {
        return actor;
    }

    public void setActor(Player actor) {
        this.actor = actor;
    }

    public void runTaskLater(Runnable task, long delay) {
        tasks.computeIfAbsent(tick + Math.max(1, delay), k -> new ArrayList<>()).add(task);
    }

    /** Moves the clock on: effects and fire wear off and due tasks run, tick by tick. */
    public void advance(long ticks) {
        for (long i = 0; i < ticks; i++) {
            tick++;
            for (Entity entity : entities)
                if (entity instanceof LivingEntity living) living.tick();
            List<Runnable> due = tasks.remove(tick);
            if (due != null) due.forEach(Runnable::run);
        }
    }
}
