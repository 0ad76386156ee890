/*
 * Turns custom-named items into usable syringes and drinks by handling three Bukkit events.
 * Sneak-right-clicking air or a block with a main-hand item whose display name contains "Filled
 * Syringe" injects the holder, and right-clicking a living entity with it injects that entity.
 * Both paths go through applySyringeEffects, which tries the item's persistent data, then its
 * lore, then random effects, before one item is taken from the stack. Consuming a potion, honey
 * bottle or mushroom stew is matched by display-name substrings to fixed potion effects. Delayed
 * chat lines are scheduled on the plugin instance, and one shared Random drives every chance and
 * pick.
 */
package us.dallavex.brewingnstuff;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Keeps no per-player state; each handler works only from its event, the held or consumed item's
 * metadata and the static BrewingNStuff.instance, which is used for data keys and task scheduling.
 */
public class DrinkListener implements Listener {
    
    /**
     * Shared by the message pickers, the one-in-three and one-in-two chances, and
     * applyRandomEffects.
     */
    private Random random = new Random();
    
    /**
     * Picked by random.nextInt(length), so entries can be added or removed without other changes;
     * a line is shown in yellow italics about a second after an alcoholic drink.
     */
    private String[] slurredMessages = {
        "Ish... hic! I'm fiiine...",
        "Wheresh my... hic!... drink?",
        "Thish ish the besht... hic!",
        "I can shtill shtand!... hic!",
        "One more... jusht one more...",
        "I'm not drunk, you're drunk!",
        "The room ish... spinny...",
        "I love you, man... hic!",
        "Why ish everything... fuzzy?",
        "I can shtop any time I want..."
    };
    
    /**
     * Used only by the Absinthe, Shroomshine and Void Rum branches of onDrink, each picking one
     * line and wrapping it in its own colour code.
     */
    private String[] hallucinationMessages = {
        "Are those... purple elephants?",
        "The walls are breathing...",
        "Colors... so many colors...",
        "Is that a flying pig?",
        "Everything is melting...",
        "I can see sounds...",
        "The floor is wavy...",
        "Time is moving backwards...",
        "I'm seeing double... triple?",
        "Reality is... flexible..."
    };
    
    /**
     * Self-injection needs the main hand, sneaking, a right-click on air or a block, and a display
     * name containing "Filled Syringe"; anything else returns untouched. The effects go to the
     * player, one syringe is consumed and the event is cancelled.
     */
    @EventHandler
    public void onSelfInject(PlayerInteractEvent e) {
        // Interact events fire once per hand, and physical actions carry no hand; keeping only the
        // main hand stops one click injecting twice and matches the main-hand item read below.
        if (e.getHand() != EquipmentSlot.HAND) return;
        Player player = e.getPlayer();
        ItemStack hand = player.getInventory().getItemInMainHand();
        
        // Check if player is right-clicking while holding a syringe (self-injection)
        if (player.isSneaking() && 
            (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) &&
            hand != null && hand.hasItemMeta() && hand.getItemMeta().hasDisplayName()) {
            
            String displayName = hand.getItemMeta().getDisplayName();
            
            // A substring match, so colour codes or extra words around the phrase still qualify.
            if (displayName.contains("Filled Syringe")) {
                // Apply effects to self
                applySyringeEffects(player, hand, true);
                
                // Remove the used syringe
                hand.setAmount(hand.getAmount() - 1);
                // Cancelling keeps the item's vanilla right-click behaviour from also running.
                e.setCancelled(true);
            }
        }
    }
    
    /**
     * Injects the clicked player or mob; unlike onSelfInject there is no sneaking check. After the
     * effects, one syringe is taken, the injector is told (and the target too if it is a player),
     * and a hurt sound and particles play at the target before the event is cancelled.
     */
    @EventHandler
    public void onInject(PlayerInteractEntityEvent e) {
        if (e.getHand() != EquipmentSlot.HAND) return;
        Entity targetEntity = e.getRightClicked();
        // Non-living targets such as item frames or boats cannot hold potion effects, so the click
        // is left to vanilla.
        if (!(targetEntity instanceof LivingEntity)) return;
        
        LivingEntity target = (LivingEntity) targetEntity;
        Player player = e.getPlayer();
        ItemStack hand = player.getInventory().getItemInMainHand();
        
        if (hand != null && hand.hasItemMeta() && hand.getItemMeta().hasDisplayName()) {
            String displayName = hand.getItemMeta().getDisplayName();
            
            if (displayName.contains("Filled Syringe")) {
                // Apply effects to the target
                applySyringeEffects(target, hand, false);
                // Read from the same item before its amount is reduced; it sizes the message and
                // particles, not the effects.
                int potionCount = getPotionCount(hand);
                
                // Remove the used syringe
                hand.setAmount(hand.getAmount() - 1);
                
                // Show a nice message
                if (target instanceof Player) {
                    Player targetPlayer = (Player) target;
                    player.sendMessage("§cYou injected " + targetPlayer.getName() + " with a syringe!");
                    // Adds the plural only above one: a count of 1 prints "1 potion!", a count of
                    // 3 prints "3 potions!".
                    targetPlayer.sendMessage("§cYou've been injected with " + potionCount + " potion" + (potionCount > 1 ? "s" : "") + "!");
                } else {
                    // Mobs get no message; the injector sees their custom name or a readable type
                    // name.
                    String entityName = getEntityDisplayName(target);
                    player.sendMessage("§cYou injected " + entityName + " with a syringe!");
                }
                
                // Play a sound effect at the target's location
                target.getWorld().playSound(target.getLocation(), Sound.ENTITY_PLAYER_HURT, 1.0f, 1.5f);
                
                // Show effect
                spawnInjectionParticles(target, potionCount);
                
                // Cancelling stops the vanilla entity interaction, such as opening a villager's
                // trades, from also happening.
                e.setCancelled(true);
            }
        }
    }
    
    /**
     * Applies a syringe's effects in three tiers, each tried only if the earlier ones added
     * nothing: typed entries in the persistent data, then effect lines in the lore, then random
     * effects. selfInjection only controls the closing chat summary, since onInject sends its own
     * messages.
     */
    private void applySyringeEffects(LivingEntity target, ItemStack syringe, boolean selfInjection) {
        // Set only when an effect is really added, so a stored count whose entries are all
        // unreadable still lets the lore tier run.
        boolean appliedEffects = false;
        
        // Try to read effects from persistent data container
        if (syringe.hasItemMeta() && syringe.getItemMeta().getPersistentDataContainer().has(
            new org.bukkit.NamespacedKey(BrewingNStuff.instance, "effect_count"), PersistentDataType.INTEGER)) {
            
            // effect_count says how many numbered effect keys to check; zero or a negative count
            // runs no iterations.
            int effectCount = syringe.getItemMeta().getPersistentDataContainer().get(
                new org.bukkit.NamespacedKey(BrewingNStuff.instance, "effect_count"), PersistentDataType.INTEGER);
            
            // Apply each effect from the persistent data container
            for (int i = 0; i < effectCount; i++) {
                // Keys count from zero, so a count of 2 reads effect_0 and effect_1; a missing
                // index is skipped rather than ending the loop.
                String key = "effect_" + i;
                if (syringe.getItemMeta().getPersistentDataContainer().has(
                    new org.bukkit.NamespacedKey(BrewingNStuff.instance, key), PersistentDataType.STRING)) {
                    
                    String effectData = syringe.getItemMeta().getPersistentDataContainer().get(
                        new org.bukkit.NamespacedKey(BrewingNStuff.instance, key), PersistentDataType.STRING);
                    
                    // Parse effect data (format: "EFFECT_NAME:Duration:Amplifier")
                    String[] parts = effectData.split(":");
                    // Example: "SPEED:600:1" splits into three parts and gives Speed II for 600
                    // ticks, 30 seconds; a string with more or fewer colons is ignored.
                    if (parts.length == 3) {
                        try {
                            // An unknown name gives null, which the check below passes over
                            // without counting as applied.
                            org.bukkit.potion.PotionEffectType effectType = org.bukkit.potion.PotionEffectType.getByName(parts[0]);
                            int duration = Integer.parseInt(parts[1]);
                            int amplifier = Integer.parseInt(parts[2]);
                            
                            if (effectType != null) {
                                target.addPotionEffect(new org.bukkit.potion.PotionEffect(effectType, duration, amplifier));
                                appliedEffects = true;
                            }
                        } catch (NumberFormatException e) {
                            // Skip invalid data
                        }
                    }
                }
            }
        }
        
        // If no persistent data effects found, try lore parsing
        if (!appliedEffects && syringe.hasItemMeta() && syringe.getItemMeta().hasLore()) {
            // Every lore line is scanned, so several effect lines each add an effect.
            for (String loreLine : syringe.getItemMeta().getLore()) {
                // Effect lines are those with a dash and a space; the count lines are excluded so
                // their labels are not read as effect names.
                if (loreLine.contains("- ") && !loreLine.contains("Potions Used") && !loreLine.contains("Effect Count")) {
                    // Extract effect name and level from lore
                    String cleanLine = loreLine.replace("§7- ", "").replace(" (§8", ":").replace("s§7)", "");
                    // Example: "§7- Speed 2" becomes "Speed 2", which splits into ["Speed", "2"],
                    // giving name SPEED and amplifier 1.
                    String[] parts = cleanLine.split(" ");
                    // A cleaned line with no space has no level part and is skipped.
                    if (parts.length >= 2) {
                        String effectName = parts[0].toUpperCase();
                        int level = 0;
                        try {
                            level = Integer.parseInt(parts[1]) - 1; // Minecraft levels are 0-indexed
                        } catch (NumberFormatException e) {
                            // An unreadable level falls back to amplifier 0, the base level I.
                            level = 0;
                        }
                        
                        // Find the actual potion effect by name
                        for (org.bukkit.potion.PotionEffectType type : org.bukkit.potion.PotionEffectType.values()) {
                            // A linear search over all registered types by case-insensitive name;
                            // the first match wins and ends the search for this line.
                            if (type != null && type.getName() != null && type.getName().equalsIgnoreCase(effectName)) {
                                // The lore yields no duration here, so every lore-derived effect
                                // lasts 600 ticks, 30 seconds.
                                target.addPotionEffect(new org.bukkit.potion.PotionEffect(type, 20 * 30, level));
                                appliedEffects = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        
        // Fallback to random effects if no effects found
        if (!appliedEffects) {
            // Reached when neither tier added anything, including items with no metadata at all,
            // so the target still receives some effects.
            applyRandomEffects(target);
        }
        
        // Show message if self-injection
        if (selfInjection && target instanceof Player) {
            Player player = (Player) target;
            player.sendMessage("§cYou injected yourself with a syringe!");
            // Both numbers come from the stored values read by getEffectCount and getPotionCount,
            // not from how many effects the tiers above added.
            player.sendMessage("§7Applied " + getEffectCount(syringe) + " effect(s) from " + getPotionCount(syringe) + " potion(s)");
        }
    }
    
    /**
     * Returns the syringe_potions integer if stored, else the number on the first lore line
     * containing "Potion Count", else 1. It feeds the self-injection summary, the injected
     * player's message and the particle amounts.
     */
    private int getPotionCount(ItemStack syringe) {
        if (syringe.hasItemMeta()) {
            // Try to get from persistent data container first
            if (syringe.getItemMeta().getPersistentDataContainer().has(
                new org.bukkit.NamespacedKey(BrewingNStuff.instance, "syringe_potions"), PersistentDataType.INTEGER)) {
                return syringe.getItemMeta().getPersistentDataContainer().get(
                    new org.bukkit.NamespacedKey(BrewingNStuff.instance, "syringe_potions"), PersistentDataType.INTEGER);
            }
            
            // Fallback to lore parsing
            if (syringe.getItemMeta().hasLore()) {
                for (String loreLine : syringe.getItemMeta().getLore()) {
                    if (loreLine.contains("Potion Count")) {
                        try {
                            // Example: "§6Potion Count: §73" leaves "3" once the prefix is
                            // removed. Only the first matching line is read; if it does not parse,
                            // 1 is returned without trying later lines.
                            return Integer.parseInt(loreLine.replace("§6Potion Count: §7", ""));
                        } catch (NumberFormatException e) {
                            return 1;
                        }
                    }
                }
            }
        }
        return 1; // Default to 1 if no count is found
    }
    
    /**
     * Mirrors getPotionCount for the effect_count key and the "Effect Count" lore line, but
     * defaults to 0 instead of 1, both when nothing is stored and when the number will not parse.
     */
    private int getEffectCount(ItemStack syringe) {
        if (syringe.hasItemMeta()) {
            // Try to get from persistent data container first
            if (syringe.getItemMeta().getPersistentDataContainer().has(
                new org.bukkit.NamespacedKey(BrewingNStuff.instance, "effect_count"), PersistentDataType.INTEGER)) {
                return syringe.getItemMeta().getPersistentDataContainer().get(
                    new org.bukkit.NamespacedKey(BrewingNStuff.instance, "effect_count"), PersistentDataType.INTEGER);
            }
            
            // Fallback to lore parsing
            if (syringe.getItemMeta().hasLore()) {
                for (String loreLine : syringe.getItemMeta().getLore()) {
                    if (loreLine.contains("Effect Count")) {
                        try {
                            // Example: "§6Effect Count: §74" gives 4; any leftover text beside the
                            // number makes the parse fail and returns 0.
                            return Integer.parseInt(loreLine.replace("§6Effect Count: §7", ""));
                        } catch (NumberFormatException e) {
                            return 0;
                        }
                    }
                }
            }
        }
        return 0; // Default to 0 if no count is found
    }
    
    /**
     * The last tier of applySyringeEffects. Each effect is drawn independently from the
     * thirteen-entry pool, so one call can draw the same type more than once.
     */
    private void applyRandomEffects(LivingEntity target) {
        PotionEffectType[] possibleEffects = {
            PotionEffectType.SPEED,
            PotionEffectType.SLOWNESS,
            PotionEffectType.JUMP_BOOST,
            PotionEffectType.REGENERATION,
            PotionEffectType.POISON,
            PotionEffectType.NIGHT_VISION,
            PotionEffectType.BLINDNESS,
            PotionEffectType.STRENGTH,
            PotionEffectType.WEAKNESS,
            PotionEffectType.LEVITATION,
            PotionEffectType.INVISIBILITY,
            PotionEffectType.FIRE_RESISTANCE,
            PotionEffectType.WATER_BREATHING
        };
        
        // Apply 2-4 random effects
        int numEffects = 2 + random.nextInt(3); // 2, 3, or 4 effects
        
        for (int i = 0; i < numEffects; i++) {
            PotionEffectType effectType = possibleEffects[random.nextInt(possibleEffects.length)];
            // Example: nextInt(100) returning 50 gives 20 * 70 = 1400 ticks.
            int duration = 20 * (20 + random.nextInt(100)); // 20-119 seconds
            int amplifier = random.nextInt(2); // 0 or 1
            
            target.addPotionEffect(new PotionEffect(effectType, duration, amplifier));
        }
    }
    
    /**
     * Builds the target's name for the injector's message when the target is not a player.
     */
    private String getEntityDisplayName(LivingEntity entity) {
        // Try to get a nice display name
        if (entity.getCustomName() != null) {
            // A custom name is returned as set, with any colour codes it carries.
            return entity.getCustomName();
        }
        
        // Convert entity type to a readable name
        String typeName = entity.getType().toString().toLowerCase();
        // Example: CAVE_SPIDER becomes "cave_spider", then "cave spider", then "Cave spider", and
        // the message reads "a Cave spider"; only the first letter is capitalised and the article
        // is always "a". Entity type names are never empty, so taking the first character stays in
        // range.
        typeName = typeName.replace("_", " ");
        typeName = typeName.substring(0, 1).toUpperCase() + typeName.substring(1);
        
        return "a " + typeName;
    }
    
    /**
     * Particle amounts grow with potionCount. A count of 3 gives 16 witch particles at chest
     * height, 6 hearts above the head and, since 3 is over 1, 9 more witch particles spread wider.
     * The offsets set the random spread around each point.
     */
    private void spawnInjectionParticles(LivingEntity target, int potionCount) {
        // Spawn some particles for visual effect
        target.getWorld().spawnParticle(Particle.WITCH, 
            target.getLocation().add(0, 1, 0), 
            10 + (potionCount * 2), 0.3, 0.3, 0.3, 0);
        
        target.getWorld().spawnParticle(Particle.HEART, 
            target.getLocation().add(0, 1.5, 0), 
            3 + potionCount, 0.2, 0.2, 0.2, 0);
        
        // Add extra particles for more potions
        if (potionCount > 1) {
            // Only multi-potion syringes get this third, wider burst.
            target.getWorld().spawnParticle(Particle.WITCH, 
                target.getLocation().add(0, 1.2, 0), 
                potionCount * 3, 0.4, 0.4, 0.4, 0);
        }
    }

    /**
     * Handles a finished consume of a potion, honey bottle or mushroom stew that has item
     * metadata. One keyword test marks alcoholic drinks for a chance of slurred speech, then an
     * if-else chain applies at most one drink's effects. Branches are tried top to bottom, the
     * first match wins, and contains is case-sensitive, so a new name that includes an earlier key
     * would take that earlier branch.
     */
    @EventHandler
    public void onDrink(PlayerItemConsumeEvent e) {
        // Food, milk buckets and other consumables return here at once.
        if (e.getItem().getType() != Material.POTION && e.getItem().getType() != Material.HONEY_BOTTLE && e.getItem().getType() != Material.MUSHROOM_STEW) return;
        if (!e.getItem().hasItemMeta()) return;
        
        Player p = e.getPlayer();
        // Alcohol is judged apart from the chain below: "Dragon's Breath Ale" counts through
        // "Ale", "Ginger Ale" is carved out, and coffee, juice and soda names contain none of the
        // keywords.
        String name = e.getItem().getItemMeta().getDisplayName();
        
        // Check if it's an alcoholic drink
        boolean isAlcoholic = (name.contains("Ale") && !name.contains("Ginger Ale")) || name.contains("Vodka") || 
                             name.contains("Cider") || name.contains("Wine") || 
                             name.contains("Lager") || name.contains("Stout") || 
                             name.contains("Moonshine") || name.contains("Draught") || 
                             name.contains("Mead") || name.contains("Whiskey") || 
                             name.contains("Grog") || name.contains("Rum") ||
                             name.contains("Absinthe") || name.contains("Shroomshine");
        
        // Random chance for slurred speech when drinking alcohol
        if (isAlcoholic && random.nextInt(3) == 0) { // 33% chance
            // The line is chosen now and captured, so the delayed task only has to send it.
            String slurred = slurredMessages[random.nextInt(slurredMessages.length)];
            // Scheduled 20 ticks ahead on the main thread through the plugin instance; the effects
            // below apply at once, before the message arrives.
            new BukkitRunnable() {
                @Override
                public void run() {
                    p.sendMessage("§e§o" + slurred);
                }
            }.runTaskLater(BrewingNStuff.instance, 20L); // 1 second delay
        }
        
        // Milkshake and pup-cup effects
        if (name.contains("Strawberry Milkshake")) {
            // Durations are in ticks at 20 per second and amplifiers start at 0, so this is Speed
            // II for 60 seconds.
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 60, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 30, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 20 * 10, 0));
        } else if (name.contains("Chocolate Milkshake")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 20 * 60, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 20 * 120, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 20 * 30, 0));
        } else if (name.contains("Puppy Pup-Cup")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 60, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, 20 * 60, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.LUCK, 20 * 300, 0));
        } else if (name.contains("Berry Pup-Cup")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 30, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 120, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.GLOWING, 20 * 30, 0));
        } else if (name.contains("Choco Pup-Cup")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 20 * 30, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 20 * 10, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 20 * 300, 0));
        }
        else if (name.contains("Pumpkin Spice")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 20 * 300, 0));
        } else if (name.contains("Vanilla Bean")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 10, 3));
        }
        // Coffee effects
        else if (name.contains("Espresso Shot")) {
            // 20 * 30 = 600 ticks of Speed III and Haste II.
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 30, 2));
            p.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, 20 * 30, 1));
        } else if (name.contains("Hazelnut Latte")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 180, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 20 * 300, 0));
        } else if (name.contains("Matcha Latte")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 100, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, 20 * 180, 0));
        } else if (name.contains("Salted Caramel Mocha")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 180, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 20 * 300, 0));
        } else if (name.contains("Cinnamon Roll Coffee")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 180, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 20 * 300, 0));
        }
        // Strong alcohols, some with hallucination messages
        else if (name.contains("Absinthe")) {
            // Absinthe also passes the alcohol test, so one drink can bring a slurred line at 20
            // ticks and hallucinations at 40 and sometimes 80 ticks.
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 120, 2));
            p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20 * 30, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 20 * 60, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 20 * 90, 0));
            
            // Hallucination message
            String hallucination = hallucinationMessages[random.nextInt(hallucinationMessages.length)];
            new BukkitRunnable() {
                @Override
                public void run() {
                    p.sendMessage("§d§o" + hallucination);
                }
            }.runTaskLater(BrewingNStuff.instance, 40L); // 2 second delay
            
            // Random chance for additional hallucination
            if (random.nextInt(2) == 0) { // 50% chance
                // Independent of the first line, so half of Absinthe drinks get a second message
                // two seconds after it.
                new BukkitRunnable() {
                    @Override
                    public void run() {
                        p.sendMessage("§5§oThe green fairy whispers...");
                    }
                }.runTaskLater(BrewingNStuff.instance, 80L); // 4 second delay
            }
        } else if (name.contains("Shroomshine")) {
            // Amplifier 3, level IV, is the strongest nausea given anywhere in the chain;
            // Shroomshine also counts as alcohol, and its hallucination comes at 30 ticks.
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 180, 3));
            p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 20 * 20, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, 20 * 60, 2));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 40, 1));
            
            // Hallucination message
            String hallucination = hallucinationMessages[random.nextInt(hallucinationMessages.length)];
            new BukkitRunnable() {
                @Override
                public void run() {
                    p.sendMessage("§2§o" + hallucination);
                }
            }.runTaskLater(BrewingNStuff.instance, 30L); // 1.5 second delay
        } else if (name.contains("Shadow Whiskey")) {
            // Checked before "Phoenix Fire Whiskey" and "Corn Whiskey", but neither of those names
            // contains "Shadow Whiskey", so this order selects nothing extra.
            p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 20 * 60, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20 * 30, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 45, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 20 * 90, 0));
        } else if (name.contains("Void Rum")) {
            // Void Rum and Void Lager are separate keys; neither name contains the other.
            p.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 20 * 10, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 60, 2));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 20 * 30, 0));
            // Moves the player three blocks straight up, keeping their facing; Levitation then
            // lifts them for 10 seconds and Slow Falling covers the way down for 30.
            p.teleport(p.getLocation().add(0, 3, 0));
            
            // Hallucination message
            String hallucination = hallucinationMessages[random.nextInt(hallucinationMessages.length)];
            new BukkitRunnable() {
                @Override
                public void run() {
                    p.sendMessage("§5§o" + hallucination);
                }
            }.runTaskLater(BrewingNStuff.instance, 20L); // 1 second delay
        }
        else if (name.contains("Dwarven Stout")) {
            // 20 * 240 = 4800 ticks, four minutes of Haste II and Resistance I.
            p.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, 20 * 240, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 20 * 240, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 20, 0));
        } else if (name.contains("Fairy Mead")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 20 * 5, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 100, 1));
        } else if (name.contains("Dragon's Breath Ale")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 20 * 120, 1));
            // 100 ticks sets the player burning for five seconds; this branch adds no Fire
            // Resistance to offset it.
            p.setFireTicks(100);
        }
        else if (name.contains("Elven Wine")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 20 * 60, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 120, 1));
        } else if (name.contains("Goblin Grog")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.LUCK, 20 * 300, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 30, 0));
        } else if (name.contains("Mermaid's Tears")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.WATER_BREATHING, 20 * 300, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.DOLPHINS_GRACE, 20 * 300, 0));
        } else if (name.contains("Phoenix Fire Whiskey")) {
            // 20 * 600 = 12000 ticks, ten minutes, the longest duration in the chain.
            p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 20 * 600, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 60, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 20 * 180, 1));
        }
        else if (name.contains("Rice Wine")) {
            // Also counts as alcohol through "Wine" in the keyword test.
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 90, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, 20 * 60, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 30, 0));
        } else if (name.contains("Corn Whiskey")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 20 * 60, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOWNESS, 20 * 90, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 45, 0));
        }
        // Juice effects
        else if (name.contains("Orange Juice")) {
            // The juice, soda and coffee names contain none of the alcohol keywords, so they bring
            // no slurred speech.
            p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, 20 * 120, 0));
        } else if (name.contains("Apple Juice")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 20 * 60, 0));
        }
        // Soda effects
        else if (name.contains("Berry Soda")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 120, 0));
        } else if (name.contains("Cola")) {
            // Because contains is case-sensitive, "Cola" does not match inside a lowercase word
            // such as "chocolate".
            p.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, 20 * 120, 0));
        } else if (name.contains("Root Beer")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 20 * 120, 0));
        } else if (name.contains("Lemon Lime Soda")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP_BOOST, 20 * 120, 1));
        } else if (name.contains("Ginger Ale")) {
            // Removes rather than adds; as "Ginger Ale" is excluded from the alcohol test, this
            // cure brings no slurred speech.
            p.removePotionEffect(PotionEffectType.NAUSEA);
            p.removePotionEffect(PotionEffectType.POISON);
        } else if (name.contains("Sparkling Water")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 20 * 10, 0));
        }
        else if (name.contains("Caramel Ribbon")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 120, 2));
            p.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, 20 * 120, 1));
        } else if (name.contains("Mocha Cookie")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 120, 2));
            p.addPotionEffect(new PotionEffect(PotionEffectType.SATURATION, 20 * 10, 1));
        }
        else if (name.contains("Infernal Draught")) {
            // Counts as alcohol through "Draught".
            p.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 20 * 120, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, 20 * 300, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.HASTE, 20 * 120, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 60, 1));
        }
        else if (name.contains("Tuber Vodka")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.RESISTANCE, 20 * 60, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 40, 0));
        }
        else if (name.contains("Void Lager")) {
            // Unlike Void Rum there is no Levitation: the lift is the five-block teleport alone,
            // with Slow Falling to soften the fall.
            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW_FALLING, 20 * 30, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 10, 0));
            p.teleport(p.getLocation().add(0, 5, 0));
        }
        else if (name.contains("Toxic Stout")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.STRENGTH, 20 * 60, 1));
            p.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 20 * 10, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 100, 0));
        }
        else if (name.contains("Rotgut Moonshine")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20 * 10, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 20 * 30, 0));
            p.addPotionEffect(new PotionEffect(PotionEffectType.NAUSEA, 20 * 20, 0));
        }
        else if (name.contains("Homestead Ale")) {
            // Reached only if no earlier key matched; "Homestead Ale" and "Dragon's Breath Ale"
            // share just "Ale", which the chain never tests by itself.
            p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 20 * 60, 0));
        } else if (name.contains("Golden Cider")) {
            p.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 20 * 60, 0));
        } else if (name.contains("Forest Wine")) {
            // The last branch; a name matching no key gets no effects, though it may still have
            // drawn the slurred-speech chance above.
            p.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 20 * 120, 0));
        }
    }
}
