/*
 * Turns right-clicks on small block builds into crafting stations: a grindstone on a dispenser,
 * cauldrons with glass or a redstone block above, a smoker on a barrel on a campfire, a tripwire
 * hook on a barrel, and a brewing stand on a barrel on a redstone block. Each handler receives the
 * same PlayerInteractEvent and filters it on its own, keeping only main-hand right-clicks on its
 * structure. Most handlers then walk an ordered if/else chain in which the first recipe whose
 * ingredients are all present wins. Inputs come from the player's inventory or the structure's
 * container. Outputs are ItemManager items, except the fermentation result, which BrewingRegistry
 * chooses, and the centrifuge's syringe, which this class builds; ProgressionManager gates some
 * recipes.
 */
package us.dallavex.brewingnstuff;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.Dispenser;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * Has no fields, so every handler works only from the event and the world state at click time.
 * Bukkit calls each annotated method for every interaction once the listener is registered, and
 * the guard lines at the top of each method decide whether it does anything.
 */
public class StructureListener implements Listener {

	/**
	 * Grinds one item from the dispenser below a clicked grindstone. Wheat makes flour, otherwise
	 * cocoa beans make coffee powder, otherwise a cookie makes cookie crumbles. Only the first
	 * match is used per click, so a dispenser holding both wheat and cocoa keeps giving flour
	 * until the wheat runs out.
	 */
	@EventHandler
	public void onGrind(PlayerInteractEvent e) {
		// Only right-clicks on a block pass; air clicks and left clicks stop here, and for this
		// action getClickedBlock is never null in the checks below.
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		// The event can fire once for each hand, so keeping only the main hand stops a single
		// click from running the recipe twice.
		if(e.getHand() != EquipmentSlot.HAND) return;
		if(e.getClickedBlock().getType() != Material.GRINDSTONE) return;
		Block under = e.getClickedBlock().getRelative(0, -1, 0);
		// Only a dispenser directly beneath counts; a dropper or any other container there does
		// not.
		if(under.getType() != Material.DISPENSER) return;
		
		// Grindstone at Dispenser
		Player p = e.getPlayer();
		// The cast relies on the dispenser type check just above. getInventory on the placed
		// block's state is the live dispenser inventory, so removals take effect without updating
		// the state.
		Dispenser d = (Dispenser) under.getState();
		Inventory inv = d.getInventory();
		
		// containsAtLeast compares against a plain one-wheat stack by similarity, so renamed or
		// otherwise altered wheat is not counted.
		if (inv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.WHEAT), 1)) {
			// A new ItemStack defaults to an amount of one, so exactly one wheat is taken per
			// click.
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.WHEAT));
			// Drops at the grindstone's block position, one above the dispenser, rather than at
			// the player; dropItemNaturally adds a small random offset.
			p.getWorld().dropItemNaturally(under.getLocation().add(0, 1, 0), ItemManager.FLOUR);
			// Player.playSound is heard only by this player, not by others nearby.
			p.playSound(p.getLocation(), Sound.BLOCK_GRINDSTONE_USE, 1f, 1f);
		} 
		else if (inv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.COCOA_BEANS), 1)) {
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.COCOA_BEANS));
			p.getWorld().dropItemNaturally(under.getLocation().add(0, 1, 0), ItemManager.COFFEE_POWDER);
			p.playSound(p.getLocation(), Sound.BLOCK_GRINDSTONE_USE, 1f, 1f);
		}
		else if (inv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.COOKIE), 1)) {
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.COOKIE));
			p.getWorld().dropItemNaturally(under.getLocation().add(0, 1, 0), ItemManager.COOKIE_CRUMBLES);
			// Cookie crumbles use an eating sound instead of the grindstone sound used by the
			// other two branches.
			p.playSound(p.getLocation(), Sound.ENTITY_GENERIC_EAT, 1f, 1f);
		}
	}

	/**
	 * Mixes drinks from the clicking player's own inventory at a cauldron with glass two blocks
	 * above it; the block in between is not checked. Recipes are tried top to bottom and the first
	 * complete set wins, so their order settles any overlap between ingredient sets.
	 */
	@EventHandler
	public void onMix(PlayerInteractEvent e) {
		if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
		if(e.getHand() != EquipmentSlot.HAND) return;
		// Material.CAULDRON is only the empty cauldron block, so a cauldron holding water or
		// another fluid does not match.
		if(e.getClickedBlock().getType() != Material.CAULDRON) return;
		if(e.getClickedBlock().getRelative(0, 2, 0).getType() != Material.GLASS) return;

		Player p = e.getPlayer();
		// Every ingredient below is checked and removed in the player's inventory, not in a
		// container.
		Inventory inv = p.getInventory();
		// contains(Material) needs just one item of that type with any meta, while containsAtLeast
		// sums similar plain stacks across slots; for example, 2 berries in one slot and 1 in
		// another satisfy the 3 asked for here.
		if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.SWEET_BERRIES), 3) && 
				inv.contains(Material.ICE) && inv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.SUGAR), 2)) {

			// Milk buckets do not stack, so removing one frees its slot before the empty bucket is
			// added. The same order is used in the later milk recipes.
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.MILK_BUCKET));
			inv.addItem(new org.bukkit.inventory.ItemStack(Material.BUCKET)); 
			// removeItem takes the 3 berries from as many slots as needed, matching the amount the
			// check required.
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.SWEET_BERRIES, 3));
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.ICE, 1));
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.SUGAR, 2));

			// The drink drops at the player's feet rather than going into the inventory.
			p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.STRAWBERRY_SHAKE);
			p.playSound(p.getLocation(), Sound.ENTITY_GENERIC_DRINK, 1f, 1.5f);
			p.sendMessage("§dStrawberry Milkshake!");
			return;
		}

		// Strawberry returns early, so this chain runs only when that recipe did not match. With 3
		// berries, 2 cocoa and the shared milk, ice and 2 sugar, strawberry wins, and chocolate
		// follows on a later click if a second set remains.
		if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.COCOA_BEANS), 2) && 
				inv.contains(Material.ICE) && inv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.SUGAR), 2)) {

			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.MILK_BUCKET));
			inv.addItem(new org.bukkit.inventory.ItemStack(Material.BUCKET));
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.COCOA_BEANS, 2));
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.ICE, 1));
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.SUGAR, 2));

			p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.CHOCOLATE_SHAKE);
			p.playSound(p.getLocation(), Sound.ENTITY_GENERIC_DRINK, 1f, 1.3f);
			p.sendMessage("§6Chocolate Milkshake!");
		}
		else if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(ItemManager.COFFEE_POWDER, 1) && 
				inv.contains(Material.PUMPKIN)) {
				 
		        inv.removeItem(new org.bukkit.inventory.ItemStack(Material.MILK_BUCKET));
		        inv.addItem(new org.bukkit.inventory.ItemStack(Material.BUCKET));
		        // Removing a clone takes as many powder items as the ItemManager stack holds,
		        // matched by similarity.
		        inv.removeItem(ItemManager.COFFEE_POWDER.clone());
		        inv.removeItem(new org.bukkit.inventory.ItemStack(Material.PUMPKIN, 1));
		        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.PUMPKIN_SPICE_LATTE);
		        p.playSound(p.getLocation(), Sound.ENTITY_WITCH_DRINK, 1f, 1f);
		        p.sendMessage("§6Minebucks: §ePumpkin Spice Latte!");
		   
		 }
		else if(inv.contains(Material.MILK_BUCKET) && inv.contains(Material.SUGAR) && inv.contains(Material.ICE)) {
		        // Requires Milk + Sugar + Ice (basic frappe)
		        inv.removeItem(new org.bukkit.inventory.ItemStack(Material.MILK_BUCKET));
		        inv.addItem(new org.bukkit.inventory.ItemStack(Material.BUCKET));
		        inv.removeItem(new org.bukkit.inventory.ItemStack(Material.SUGAR, 1));
		        inv.removeItem(new org.bukkit.inventory.ItemStack(Material.ICE, 1));
		        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.VANILLA_BEAN_FRAPPE);
		        p.playSound(p.getLocation(), Sound.BLOCK_GLASS_BREAK, 1f, 2f);
		        p.sendMessage("§6Minebucks: §fVanilla Bean Frappe!");
		        return;
		    }
		else if(inv.contains(Material.WATER_BUCKET) && inv.containsAtLeast(ItemManager.COFFEE_POWDER, 2)) {
			// Two clones are passed, so two powder stacks' worth is removed, one per argument.
			inv.removeItem(ItemManager.COFFEE_POWDER.clone(), ItemManager.COFFEE_POWDER.clone());
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.ESPRESSO_SHOT);
	        p.playSound(p.getLocation(), Sound.BLOCK_BREWING_STAND_BREW, 1f, 0.5f);
	        p.sendMessage("§8Strong Espresso!");
	    }
		else if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(ItemManager.COFFEE_POWDER, 1) && 
				inv.contains(Material.HONEY_BOTTLE)) {
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.MILK_BUCKET));
			inv.addItem(new org.bukkit.inventory.ItemStack(Material.BUCKET));
			inv.removeItem(ItemManager.COFFEE_POWDER.clone());
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.HONEY_BOTTLE, 1));

			p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.HAZELNUT_LATTE);
			p.playSound(p.getLocation(), Sound.BLOCK_BEEHIVE_DRIP, 1f, 1f);
			p.sendMessage("§6Hazelnut Latte!");
		}
		else if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(ItemManager.COFFEE_POWDER, 1) && 
				inv.contains(Material.GREEN_DYE)) {
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.MILK_BUCKET));
			inv.addItem(new org.bukkit.inventory.ItemStack(Material.BUCKET));
			inv.removeItem(ItemManager.COFFEE_POWDER.clone());
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.GREEN_DYE, 1));
			p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.MATCHA_LATTE);
			p.playSound(p.getLocation(), Sound.BLOCK_GRASS_BREAK, 1f, 1.5f);
			p.sendMessage("§aMatcha Latte!");
		}
		else if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(ItemManager.COFFEE_POWDER, 1) && 
				inv.containsAtLeast(ItemManager.CARAMEL, 1) && inv.contains(Material.SUGAR)) {
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.MILK_BUCKET));
			inv.addItem(new org.bukkit.inventory.ItemStack(Material.BUCKET));
			inv.removeItem(ItemManager.COFFEE_POWDER.clone());
			inv.removeItem(ItemManager.CARAMEL.clone());
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.SUGAR, 1));

			p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.SALTED_CARAMEL_MOCHA);
			p.playSound(p.getLocation(), Sound.BLOCK_HONEY_BLOCK_SLIDE, 1f, 1f);
			p.sendMessage("§6Salted Caramel Mocha!");
			return;
		}
		else if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(ItemManager.COFFEE_POWDER, 1) && 
				inv.contains(Material.BROWN_DYE)) {
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.MILK_BUCKET));
			inv.addItem(new org.bukkit.inventory.ItemStack(Material.BUCKET));
			inv.removeItem(ItemManager.COFFEE_POWDER.clone());
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.BROWN_DYE, 1));

			p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.CINNAMON_ROLL_COFFEE);
			p.playSound(p.getLocation(), Sound.BLOCK_WOOD_BREAK, 1f, 1.2f);
			p.sendMessage("§cCinnamon Roll Coffee!");
			return;
		}
		else if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(ItemManager.CARAMEL, 1) && 
				inv.contains(Material.ICE)) {
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.MILK_BUCKET));
			inv.addItem(new org.bukkit.inventory.ItemStack(Material.BUCKET));
			inv.removeItem(ItemManager.CARAMEL.clone());
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.ICE, 1));

			// This drink and the Mocha Cookie Crunch below send no chat message, only a sound.
			p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.CARAMEL_RIBBON_CRUNCH);
			p.playSound(p.getLocation(), Sound.BLOCK_GLASS_BREAK, 1f, 1.5f);
			return;
		}
		else if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(ItemManager.COFFEE_POWDER, 1) && 
				inv.containsAtLeast(ItemManager.COOKIE_CRUMBLES, 1)) {
			inv.removeItem(new org.bukkit.inventory.ItemStack(Material.MILK_BUCKET));
			inv.addItem(new org.bukkit.inventory.ItemStack(Material.BUCKET));
			inv.removeItem(ItemManager.COFFEE_POWDER.clone());
			inv.removeItem(ItemManager.COOKIE_CRUMBLES.clone());

			p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.MOCHA_COOKIE_CRUNCH);
			p.playSound(p.getLocation(), Sound.BLOCK_GRAVEL_BREAK, 1f, 1f);
			return;
		}
		else if(inv.contains(Material.WATER_BUCKET)
		        && inv.containsAtLeast(ItemManager.COFFEE_POWDER, 1)) {

		    inv.removeItem(ItemManager.COFFEE_POWDER.clone());
		    p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.DARK_ROAST_COFFEE);
		    p.playSound(p.getLocation(), Sound.BLOCK_BREWING_STAND_BREW, 1f, 2f);
		}

	}
	/**
	 * Bakes from a barrel that sits between a clicked smoker above and a campfire below, taking
	 * ingredients from the barrel and dropping the result at the player. At most one branch runs
	 * per click, in the order dough ball, macaron, cookie recipes, cake recipes, sugar to caramel.
	 * bakedSomething then chooses between a smoke puff and an empty-oven hint, unless the cake
	 * level check has already returned.
	 */
	@EventHandler
	 public void onBake(PlayerInteractEvent e) {
	     if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
	     if(e.getHand() != EquipmentSlot.HAND) return;
	     if(e.getClickedBlock().getType() != Material.SMOKER) return;
	     
	     org.bukkit.block.Block smokerBlock = e.getClickedBlock();
	     // The barrel must be exactly one block under the smoker and a plain campfire one block
	     // under the barrel; a soul campfire is a different material and does not count.
	     org.bukkit.block.Block barrelBlock = smokerBlock.getRelative(0, -1, 0);
	     org.bukkit.block.Block campfireBlock = barrelBlock.getRelative(0, -1, 0);
	     
	     if(barrelBlock.getType() != Material.BARREL || campfireBlock.getType() != Material.CAMPFIRE) return;
	     
	     Player p = e.getPlayer();
	     
	     // getInventory on the placed barrel's state is the live barrel inventory, so removals
	     // take effect without updating the state.
	     org.bukkit.block.Barrel barrel = (org.bukkit.block.Barrel) barrelBlock.getState();
	     Inventory binv = barrel.getInventory();
	     
	     boolean bakedSomething = false;
	     
	     // dough pieces
	     if(binv.containsAtLeast(ItemManager.DOUGH_BALL, 1)) {
	         // One dough ball is consumed before the roll, so every click with dough yields some
	         // bread.
	         binv.removeItem(ItemManager.DOUGH_BALL.clone());

	         // Math.random lies in [0, 1), which gives these chances: above 0.85 Baguette 15%,
	         // above 0.70 Croissant 15%, above 0.55 Brioche 15%, above 0.40 Pumpernickel 15%,
	         // above 0.25 Sourdough 15%, and Rustic Bread for the remaining 25%. For example, 0.62
	         // fails the first two tests and gives Brioche.
	         double rand = Math.random();
	         org.bukkit.inventory.ItemStack result;

	         if (rand > 0.85) {
	             result = ItemManager.BAGUETTE.clone();
	             p.sendMessage("§6Baked a Baguette!");
	         } 
	         else if (rand > 0.70) {
	             result = ItemManager.CROISSANT.clone();
	             p.sendMessage("§6Baked a Croissant!");
	         } 
	         else if (rand > 0.55) {
	             result = ItemManager.BRIOCHE.clone();
	             p.sendMessage("§6Baked a Brioche Bun!");
	         } 
	         else if (rand > 0.40) {
	             result = ItemManager.PUMPERNICKEL.clone();
	             p.sendMessage("§6Baked Pumpernickel!");
	         } 
	         else if (rand > 0.25) {
	             result = ItemManager.SOURDOUGH.clone();
	             p.sendMessage("§6Baked Sourdough!");
	         } 
	         else {
	             result = ItemManager.RUSTIC_BREAD.clone();
	             p.sendMessage("§6Baked Rustic Bread!");
	         }
	         
	         p.getWorld().dropItemNaturally(p.getLocation(), result);
	         p.playSound(p.getLocation(), Sound.BLOCK_SMOKER_SMOKE, 1f, 1f);
	         
	         // A separate roll: values above 0.8 come about one time in five. This is the only
	         // place in the class that calls ProgressionManager.levelUp.
	         if(Math.random() > 0.8) {
	             ProgressionManager.levelUp(p);
	         }
	         bakedSomething = true;
	     }
	     // macarons
	     else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.COOKIE), 1) && 
	             binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.PAPER), 1) &&
	             binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.EGG), 1) &&
	             binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.SUGAR), 2) &&
	             ProgressionManager.canCraft(p, 2)) {
	         
	         // Reached when the barrel has a cookie, paper, an egg, two sugar and canCraft(p, 2)
	         // returns true. If only the level check fails, the chain moves on to the cookie
	         // branch, so the same barrel bakes a Snickerdoodle from the cookie, egg and one
	         // sugar, as long as no caramel or cocoa is present.
	         binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COOKIE, 1));
	         binv.removeItem(new org.bukkit.inventory.ItemStack(Material.PAPER, 1));
	         binv.removeItem(new org.bukkit.inventory.ItemStack(Material.EGG, 1));
	         binv.removeItem(new org.bukkit.inventory.ItemStack(Material.SUGAR, 2));
	         
	         p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.MACARON.clone());
	         p.sendMessage("§dBaked: Macaron!");
	         p.playSound(p.getLocation(), Sound.BLOCK_SMOKER_SMOKE, 1f, 1.5f);
	         bakedSomething = true;
	     }
	     // Cookie recipes
	     else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.COOKIE), 1)) {
	         
	         // crafted records whether a flavour branch matched. If none did, the default below
	         // still takes the cookie, so a lone cookie in the barrel is always baked.
	         boolean crafted = false;
	         org.bukkit.inventory.ItemStack result = null;
	         String message = "";
	         
	         // Caramel Drizzle Cookie - Cookie + Caramel
	         if(binv.containsAtLeast(ItemManager.CARAMEL, 1)) {
	             // Each flavour takes one cookie plus its extras, and the first present wins.
	             // Caramel beats cocoa, and egg with sugar beats plain sugar: cookie, egg and
	             // sugar give a Snickerdoodle, while cookie and sugar alone give a Sugar Cookie.
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COOKIE, 1));
	             binv.removeItem(ItemManager.CARAMEL.clone());
	             result = ItemManager.CARAMEL_COOKIE.clone();
	             message = "§6Baked: Caramel Drizzle Cookie";
	             crafted = true;
	         }
	         // Double Chocolate Delight - Cookie + Cocoa Beans
	         else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.COCOA_BEANS), 1)) {
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COOKIE, 1));
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COCOA_BEANS, 1));
	             result = ItemManager.DOUBLE_CHOC_COOKIE.clone();
	             message = "§6Baked: Double Chocolate Cookie";
	             crafted = true;
	         }
	         // Snickerdoodle - Cookie + Egg + Sugar
	         else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.EGG), 1) && 
	                 binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.SUGAR), 1)) {
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COOKIE, 1));
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.EGG, 1));
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.SUGAR, 1));
	             result = ItemManager.SNICKERDOODLE.clone();
	             message = "§6Baked: Snickerdoodle";
	             crafted = true;
	         }
	         // Gingerbread Cookie - Cookie + Brown Dye + Honey Bottle
	         else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.BROWN_DYE), 1) && 
	                 binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.HONEY_BOTTLE), 1)) {
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COOKIE, 1));
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.BROWN_DYE, 1));
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.HONEY_BOTTLE, 1));
	             result = ItemManager.GINGERBREAD_COOKIE.clone();
	             message = "§6Baked: Gingerbread Cookie";
	             crafted = true;
	         }
	         // Oatmeal Raisin - Cookie + Wheat
	         else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.WHEAT), 1)) {
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COOKIE, 1));
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.WHEAT, 1));
	             result = ItemManager.OATMEAL_RAISIN_COOKIE.clone();
	             message = "§6Baked: Oatmeal Raisin Cookie";
	             crafted = true;
	         }
	         else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.SUGAR), 1)) {
	             // Tested after the Snickerdoodle, which needs egg and sugar, so reaching here
	             // with sugar means the barrel has no egg.
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COOKIE, 1));
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.SUGAR, 1));
	             result = ItemManager.SUGAR_COOKIE.clone();
	             message = "§6Baked: Sugar Cookie";
	             crafted = true;
	         }
	         else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.PAPER), 1)) {
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COOKIE, 1));
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.PAPER, 1));
	             result = ItemManager.FORTUNE_COOKIE.clone();
	             message = "§6Baked: Fortune Cookie";
	             crafted = true;
	         }
	         
	         // Default: Chunky Chip Cookie
	         if(!crafted) {
	             // Default when no flavour matched: only the cookie is used up.
	             binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COOKIE, 1));
	             result = ItemManager.CHOC_CHIP_COOKIE.clone();
	             message = "§6Baked: Chunky Chip Cookie";
	         }
	         
	         // result is set here because either a flavour branch or the default has assigned it.
	         p.getWorld().dropItemNaturally(p.getLocation(), result);
	         p.sendMessage(message);
	         p.playSound(p.getLocation(), Sound.BLOCK_SMOKER_SMOKE, 1f, 1f);
	         bakedSomething = true;
	     }
	     // Cake recipes
	     else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.CAKE), 1)) {
	         
	         // Cakes are gated as a whole. Without canCraft(p, 2) the handler sends a message and
	         // returns, so sugar in the barrel is not turned into caramel, and neither the smoke
	         // nor the empty-oven message appears.
	         if(ProgressionManager.canCraft(p, 2)) { // Only bake cakes if skilled
	             
	             // Same pattern as the cookies: the first extra present picks the flavour, in the
	             // order red dye, sweet berries, yellow dye, cocoa, orange dye, green dye, carrot.
	             boolean crafted = false;
	             org.bukkit.inventory.ItemStack result = null;
	             String message = "";
	             
	             // Red Velvet - Cake + Red Dye
	             if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.RED_DYE), 1)) {
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.CAKE, 1));
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.RED_DYE, 1));
	                 result = ItemManager.RED_VELVET_CAKE.clone();
	                 message = "§cBaked: Red Velvet Cake!";
	                 crafted = true;
	             }
	             // Berry Cheesecake - Cake + Sweet Berries
	             else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.SWEET_BERRIES), 1)) {
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.CAKE, 1));
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.SWEET_BERRIES, 1));
	                 result = ItemManager.BERRY_CHEESECAKE.clone();
	                 message = "§dBaked: Berry Cheesecake!";
	                 crafted = true;
	             }
	             // Lemon Drizzle - Cake + Yellow Dye
	             else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.YELLOW_DYE), 1)) {
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.CAKE, 1));
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.YELLOW_DYE, 1));
	                 result = ItemManager.LEMON_DRIZZLE_CAKE.clone();
	                 message = "§eBaked: Lemon Drizzle Cake!";
	                 crafted = true;
	             }
	             // Dark Chocolate Cake - Cake + Cocoa Beans
	             else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.COCOA_BEANS), 1)) {
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.CAKE, 1));
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.COCOA_BEANS, 1));
	                 result = ItemManager.DARK_CHOC_CAKE.clone();
	                 message = "§8Baked: Dark Chocolate Cake!";
	                 crafted = true;
	             }
	             // Orange Cream Cake - Cake + Orange Dye
	             else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.ORANGE_DYE), 1)) {
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.CAKE, 1));
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.ORANGE_DYE, 1));
	                 result = ItemManager.ORANGE_CREAM_CAKE.clone();
	                 message = "§6Baked: Orange Cream Cake!";
	                 crafted = true;
	             }
	             // Matcha Cake - Cake + Green Dye
	             else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.GREEN_DYE), 1)) {
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.CAKE, 1));
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.GREEN_DYE, 1));
	                 result = ItemManager.MATCHA_CAKE.clone();
	                 message = "§aBaked: Matcha Cake!";
	                 crafted = true;
	             }
	             // Carrot Cake - Cake + Carrot
	             else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.CARROT), 1)) {
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.CAKE, 1));
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.CARROT, 1));
	                 result = ItemManager.CARROT_CAKE.clone();
	                 message = "§6Baked: Carrot Cake!";
	                 crafted = true;
	             }
	             
	             // Default: random cake flavor
	             if(!crafted) {
	                 binv.removeItem(new org.bukkit.inventory.ItemStack(Material.CAKE, 1));
	                 // No flavouring found, but the cake is still consumed. Above 0.66 gives Red
	                 // Velvet (about 34%), above 0.33 gives Vanilla Bean (about 33%), and anything
	                 // else gives Carrot (about 33%); for example, 0.5 gives Vanilla Bean.
	                 double rand = Math.random();
	                 if(rand > 0.66) {
	                     result = ItemManager.RED_VELVET_CAKE.clone();
	                     message = "§cRandom: Red Velvet Cake!";
	                 } else if(rand > 0.33) {
	                     result = ItemManager.VANILLA_BEAN_CAKE.clone();
	                     message = "§fRandom: Vanilla Bean Cake!";
	                 } else {
	                     result = ItemManager.CARROT_CAKE.clone();
	                     message = "§6Random: Carrot Cake!";
	                 }
	             }
	             
	             p.getWorld().dropItemNaturally(p.getLocation(), result);
	             p.sendMessage(message);
	             // Cakes use the fire-extinguish sound instead of the smoker sound used for breads
	             // and cookies.
	             p.playSound(p.getLocation(), Sound.BLOCK_FIRE_EXTINGUISH, 1f, 1f);
	             bakedSomething = true;
	             
	         } else {
	             p.sendMessage("§cYou need Cooking Level 2 to bake cakes!");
	             return;
	         }
	     }
	     // sugar to caramel
	     else if(binv.containsAtLeast(new org.bukkit.inventory.ItemStack(Material.SUGAR), 1)) {
	         // Lowest priority: sugar becomes caramel only when the barrel has no dough ball,
	         // cookie or cake, so sugar meant for cookie or macaron recipes is not used up here
	         // first.
	         binv.removeItem(new org.bukkit.inventory.ItemStack(Material.SUGAR, 1));
	         // This is the caramel that the mix and cookie recipes look for with containsAtLeast.
	         p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.CARAMEL);
	         p.playSound(p.getLocation(), Sound.BLOCK_FIRE_EXTINGUISH, 0.5f, 2f);
	         p.sendMessage("§6Made Caramel!");
	         bakedSomething = true;
	     }
	     
	     // Still false only when the barrel held no dough ball, cookie, cake or sugar.
	     if(bakedSomething) {
	         // Small smoke effect
	         p.getWorld().spawnParticle(org.bukkit.Particle.SMOKE, smokerBlock.getLocation().add(0.5, 0.5, 0.5), 
	                                    10, 0.3, 0.3, 0.3, 0.02);
	     } else {
	         // Nothing was baked
	         p.sendMessage("§7The oven is empty. Add ingredients to the barrel below!");
	     }
	 }
	
	/**
	 * Ferments a barrel when a player clicks a tripwire hook mounted on it.
	 * BrewingRegistry.getBrewResult reads the barrel contents and returns the drink, or null when
	 * nothing matches. Listed strong drinks need a higher tier from ProgressionManager.canCraft.
	 * On success the whole barrel is emptied and replaced with the single result stack.
	 */
	@EventHandler
	 public void onFerment(PlayerInteractEvent e) {
	     if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
	     if(e.getHand() != EquipmentSlot.HAND) return;
	     if(e.getClickedBlock().getType() != Material.TRIPWIRE_HOOK) return;
	     
	     org.bukkit.block.Block hook = e.getClickedBlock();
	     // The block on the side opposite the hook's facing is the one the hook is mounted on, and
	     // it must be a barrel.
	     org.bukkit.block.data.Directional data = (org.bukkit.block.data.Directional) hook.getBlockData();
	     org.bukkit.block.Block barrelBlock = hook.getRelative(data.getFacing().getOppositeFace());
	     
	     if(barrelBlock.getType() != Material.BARREL) return;
	     
	     Player p = e.getPlayer();
	     
	     org.bukkit.block.Barrel barrel = (org.bukkit.block.Barrel) barrelBlock.getState();
	     Inventory inv = barrel.getInventory();
	     
	     // BrewingRegistry alone decides the result from the barrel's contents; nothing is removed
	     // at this point.
	     org.bukkit.inventory.ItemStack result = BrewingRegistry.getBrewResult(inv);
	     
	     // A null result means no recipe matched, and the click does nothing more.
	     if(result != null) {
	         // Check tier requirement
	         int tierReq = 1;
	         
	         // Tier 3 recipes
	         if(result.isSimilar(ItemManager.INFERNAL_DRAUGHT) || 
	            result.isSimilar(ItemManager.DRAGONS_BREATH_ALE) ||
	            result.isSimilar(ItemManager.PHOENIX_FIRE_WHISKEY) ||
	            result.isSimilar(ItemManager.ABSINTHE_VERTE) ||
	            result.isSimilar(ItemManager.SHROOMSHINE)) {
	             // isSimilar compares type and meta but not amount. Five listed drinks need tier
	             // 3, five others need tier 2, and every other result keeps tier 1.
	             tierReq = 3;
	         }
	         // Tier 2 recipes
	         else if(result.isSimilar(ItemManager.VOID_LAGER) || 
	                 result.isSimilar(ItemManager.ELVEN_WINE) ||
	                 result.isSimilar(ItemManager.MERMAIDS_TEARS) ||
	                 result.isSimilar(ItemManager.SHADOW_WHISKEY) ||
	                 result.isSimilar(ItemManager.VOID_RUM)) {
	             tierReq = 2;
	         }
	         
	         // Without the tier the handler returns without touching the barrel, so the
	         // ingredients stay for a later try.
	         if(!ProgressionManager.canCraft(p, tierReq)) return;
	         
	         // clear empties every slot, including items the recipe did not need, so afterwards
	         // the barrel holds only the brew.
	         inv.clear();
	         inv.addItem(result);
	         p.playSound(p.getLocation(), Sound.BLOCK_BREWING_STAND_BREW, 1f, 1f);
	         // The block's location is its corner, so adding 0.5, 1 and 0.5 puts the particles at
	         // the centre of the barrel's top face.
	         p.getWorld().spawnParticle(org.bukkit.Particle.HAPPY_VILLAGER, barrelBlock.getLocation().add(0.5, 1, 0.5), 15);
	         p.sendMessage("§6[Brewing] §fFermentation complete.");
	     }
	 }
	
	/**
	 * Centrifuge built as a brewing stand on a barrel on a redstone block. On a click it sorts the
	 * barrel into syringes and potions, pours every effect of every potion into one new filled
	 * syringe from createFilledSyringe, removes one syringe and all the potions, and puts the
	 * result in the barrel, dropping it at the player if it does not fit. If parts are missing,
	 * they are reported in chat instead.
	 */
	@EventHandler
	 public void onCentrifuge(PlayerInteractEvent e) {
	     if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
	     if(e.getHand() != EquipmentSlot.HAND) return;
	     if(e.getClickedBlock().getType() != Material.BREWING_STAND) return;
	     
	     org.bukkit.block.Block brewingStandBlock = e.getClickedBlock();
	     org.bukkit.block.Block barrelBlock = brewingStandBlock.getRelative(0, -1, 0);
	     org.bukkit.block.Block redstoneBlock = barrelBlock.getRelative(0, -1, 0);
	     
	     if(barrelBlock.getType() != Material.BARREL || redstoneBlock.getType() != Material.REDSTONE_BLOCK) return;
	     
	     Player p = e.getPlayer();
	     
	     org.bukkit.block.Barrel barrel = (org.bukkit.block.Barrel) barrelBlock.getState();
	     Inventory binv = barrel.getInventory();
	     
	     // Check contents - accept empty syringe and any potions
	     java.util.List<org.bukkit.inventory.ItemStack> syringes = new java.util.ArrayList<>();
	     java.util.List<org.bukkit.inventory.ItemStack> potions = new java.util.ArrayList<>();
	     
	     // getContents can hold null for empty slots, which are skipped.
	     for (org.bukkit.inventory.ItemStack item : binv.getContents()) {
	         if (item != null) {
	             // A stack counts as a syringe when its display name contains Medical Syringe,
	             // whatever its material, and this test runs first. The filled syringe built below
	             // is named Filled Syringe, so it is never taken for an empty one.
	             if (item.hasItemMeta() && item.getItemMeta().hasDisplayName() && 
	                 item.getItemMeta().getDisplayName().contains("Medical Syringe")) {
	                 syringes.add(item);
	             } else if (item.getType() == Material.POTION) {
	                 // Only Material.POTION is collected; splash and lingering potions are other
	                 // materials and stay in the barrel. Each slot gives one entry.
	                 potions.add(item);
	             }
	         }
	     }
	     
	     // Require at least 1 syringe and 1 potion (can use multiple potions!)
	     if(syringes.size() >= 1 && potions.size() >= 1) {
	         // Only the first syringe stack found is used, and only one item of it.
	         org.bukkit.inventory.ItemStack emptySyringe = syringes.get(0);
	         
	         // Extract ALL effects from ALL potions!
	         java.util.List<PotionEffect> allEffects = new java.util.ArrayList<>();
	         java.util.List<org.bukkit.Color> potionColors = new java.util.ArrayList<>();
	         
	         // Effects are appended in potion order without merging, so two potions with the same
	         // effect give two entries, and both are counted.
	         for (org.bukkit.inventory.ItemStack potion : potions) {
	             if (potion.hasItemMeta() && potion.getItemMeta() instanceof org.bukkit.inventory.meta.PotionMeta) {
	                 org.bukkit.inventory.meta.PotionMeta meta = (org.bukkit.inventory.meta.PotionMeta) potion.getItemMeta();
	                 
	                 // Get ALL custom effects from this potion (preserves amplifiers!)
	                 if (meta.hasCustomEffects()) {
	                     allEffects.addAll(meta.getCustomEffects());
	                 }
	                 // and those of its base type, which a brewed potion takes its effects from
	                 if (meta.getBasePotionType() != null) {
	                     // A potion may have no base type. When it has one, the type's standard
	                     // effects are added next to any custom ones, so a potion with both
	                     // contributes both.
	                     allEffects.addAll(meta.getBasePotionType().getPotionEffects());
	                 }
	                 
	                 // Collect potion colors (the first one tints the particles)
	                 if (meta.getColor() != null) {
	                     // getColor is set only when the potion has a custom colour, so plain
	                     // potions add nothing here, and then the blue fallback cloud is used.
	                     potionColors.add(meta.getColor());
	                 }
	             }
	         }
	         
	         // Create filled syringe with ALL extracted effects
	         org.bukkit.inventory.ItemStack filledSyringe = createFilledSyringe(allEffects, potions.size());
	         
	         // Remove used items: one syringe of the stack
	         org.bukkit.inventory.ItemStack usedSyringe = emptySyringe.clone();
	         // The syringe stack may hold several items; a one-item clone makes removeItem take
	         // just one and leaves the rest for later runs.
	         usedSyringe.setAmount(1);
	         binv.removeItem(usedSyringe);
	         for (org.bukkit.inventory.ItemStack potion : potions) {
	             // Each potion is removed by similarity with its own amount. This happens after
	             // its effects were collected into allEffects.
	             binv.removeItem(potion.clone());
	         }
	         
	         // Add filled syringe
	         java.util.HashMap<Integer, org.bukkit.inventory.ItemStack> leftover = binv.addItem(filledSyringe);
	         if(!leftover.isEmpty()) {
	             for (org.bukkit.inventory.ItemStack leftoverItem : leftover.values()) {
	                 p.getWorld().dropItemNaturally(p.getLocation(), leftoverItem);
	             }
	         }
	         
	         // effects with colored particles
	         p.playSound(p.getLocation(), Sound.BLOCK_BREWING_STAND_BREW, 1f, 0.7f);
	         p.sendMessage("§dCentrifuge: §fExtracted " + potions.size() + " potion(s) into syringe!");
	         // This count includes duplicate effects and matches the Effect Count lore line.
	         p.sendMessage("§6Preserved " + allEffects.size() + " individual effect(s)");
	         
	         // Colored particle effect based on potion color
	         if (!potionColors.isEmpty()) {
	             // Only the first collected colour tints the dust cloud, drawn at size 2.0.
	             org.bukkit.Color syringeColor = potionColors.get(0);
	             p.getWorld().spawnParticle(org.bukkit.Particle.DUST, 
	                                        brewingStandBlock.getLocation().add(0.5, 0.5, 0.5), 
	                                        25, 0.4, 0.4, 0.4, 0.0, 
	                                        new org.bukkit.Particle.DustOptions(syringeColor, 2.0f));
	             
	             // Magic particles for each potion
	             for (int i = 0; i < potions.size(); i++) {
	                 // Places one small witch puff per potion, evenly spaced on a circle of radius
	                 // 0.3 around the stand's centre. With 4 potions the angles are 0, 90, 180 and
	                 // 270 degrees, giving x/z offsets (0.3, 0), (0, 0.3), (-0.3, 0) and (0,
	                 // -0.3). This ring appears only when a colour was found.
	                 double angle = (2 * Math.PI * i) / potions.size();
	                 double x = Math.cos(angle) * 0.3;
	                 double z = Math.sin(angle) * 0.3;
	                 p.getWorld().spawnParticle(org.bukkit.Particle.WITCH, 
	                                          brewingStandBlock.getLocation().add(0.5 + x, 0.5, 0.5 + z), 
	                                          3, 0.1, 0.1, 0.1, 0.0);
	             }
	         } else {
	             // Default blue particles if no color
	             p.getWorld().spawnParticle(org.bukkit.Particle.DUST, 
	                                        brewingStandBlock.getLocation().add(0.5, 0.5, 0.5), 
	                                        20, 0.3, 0.3, 0.3, 0.0, 
	                                        new org.bukkit.Particle.DustOptions(org.bukkit.Color.fromRGB(52, 150, 235), 1.5f));
	         }
	         
	         // Additional effects
	         p.getWorld().spawnParticle(org.bukkit.Particle.HAPPY_VILLAGER, 
	                                    brewingStandBlock.getLocation().add(0.5, 0.5, 0.5), 15);
	         p.getWorld().spawnParticle(org.bukkit.Particle.WITCH, 
	                                    brewingStandBlock.getLocation().add(0.5, 0.5, 0.5), 10, 0.3, 0.3, 0.3, 0.0);
	         // World.playSound is heard by nearby players, unlike the Player.playSound calls, and
	         // it comes from the redstone block.
	         p.getWorld().playSound(redstoneBlock.getLocation(), Sound.BLOCK_REDSTONE_TORCH_BURNOUT, 0.5f, 1f);
	         
	     } else {
	         // Show what's missing
	         if(syringes.size() < 1) {
	             // Each missing part gets its own line, so an empty barrel produces both messages.
	             p.sendMessage("§7Centrifuge needs: §f1 Empty Syringe");
	         }
	         if(potions.size() < 1) {
	             p.sendMessage("§7Centrifuge needs: §f1 or more Potions");
	         }
	         if(syringes.size() >= 1 && potions.size() >= 1) {
	             p.sendMessage("§7Put ingredients in the §obarrel§7, then right-click the §obrewing stand");
	             p.sendMessage("§eYou can add ANY potions - all effects will be preserved!");
	         }
	     }
	     
	     // Runs on every path once the structure matched, including when ingredients are missing,
	     // so clicking the stand in this build never opens its brewing menu. A stand that is not
	     // on such a structure returns earlier and still opens it.
	     e.setCancelled(true);
	 }

	// Helper method to create filled syringe from effects (supports multiple effects!)
	private org.bukkit.inventory.ItemStack createFilledSyringe(java.util.List<PotionEffect> effects, int potionCount) {
	    // Builds the feather that stands for a filled syringe. The lore lists each effect for the
	    // player, and the persistent data container stores the same effects as keyed strings.
	    // potionCount is only shown and stored; all effect data comes from the list.
	    org.bukkit.inventory.ItemStack syringe = new org.bukkit.inventory.ItemStack(Material.FEATHER);
	    // getItemMeta gives a copy, so nothing set on it counts until setItemMeta at the end.
	    org.bukkit.inventory.meta.ItemMeta meta = syringe.getItemMeta();
	    
	    java.util.List<String> lore = new java.util.ArrayList<>();
	    lore.add("§7Filled syringe - Medical use only");
	    lore.add("§cRight-click entity to inject");
	    lore.add("§7Shift + Right-click to self-inject");
	    // An empty string works as a blank spacer line in the lore.
	    lore.add("");
	    
	    if (!effects.isEmpty()) {
	        // Show all effects in lore
	        lore.add("§6§lExtracted Effects (" + potionCount + " potion" + (potionCount > 1 ? "s" : "") + "):");
	        
	        // List each effect with proper names and amplifiers
	        for (PotionEffect effect : effects) {
	            // Turns the effect type's name into a label: lower case, underscores to spaces,
	            // first letter upper-cased, so a name like FIRE_RESISTANCE shows as Fire
	            // resistance.
	            String effectName = effect.getType().getName().toLowerCase().replace("_", " ");
	            effectName = effectName.substring(0, 1).toUpperCase() + effectName.substring(1); // Capitalize
	            // The amplifier is zero-based, so one is added for the shown level. Durations are
	            // in ticks at 20 per second with integer division, so amplifier 1 and 3610 ticks
	            // show as level 2, 180s.
	            lore.add("§7- " + effectName + " " + (effect.getAmplifier() + 1) + 
	                    " (§8" + (effect.getDuration() / 20) + "s§7)");
	        }
	        
	        lore.add("");
	        lore.add("§6Potion Count: §7" + potionCount);
	        lore.add("§6Effect Count: §7" + effects.size());
	    } else {
	        // With no effects the syringe is still made and shows Basic fluid, but it gets no
	        // persistent data at all.
	        lore.add("§6Contents: §7Basic fluid");
	        lore.add("§6Potion Count: §7" + potionCount);
	    }
	    
	    lore.add("");
	    lore.add("§eEffects will be applied exactly as they were in the potions");
	    
	    // The display name shows the potion count, for example (3x) for three potions.
	    meta.setDisplayName("§c§lFilled Syringe §7(" + potionCount + "x)");
	    meta.setLore(lore);
	    
	    // Store ALL effects in the persistent data container (for injection later)
	    if (!effects.isEmpty()) {
	        // Store the potion count
	        meta.getPersistentDataContainer().set(
	            new org.bukkit.NamespacedKey(BrewingNStuff.instance, "syringe_potions"), 
	            org.bukkit.persistence.PersistentDataType.INTEGER, 
	            potionCount
	        );
	        
	        // Store each effect separately as "type:duration:amplifier"
	        int effectIndex = 0;
	        // Each effect goes under its own key, effect_0, effect_1 and so on, as type name,
	        // duration in ticks and amplifier joined by colons; SPEED with 3600 ticks and
	        // amplifier 1 becomes SPEED:3600:1. The namespace comes from the BrewingNStuff
	        // instance.
	        for (PotionEffect effect : effects) {
	            String key = "effect_" + effectIndex;
	            String value = effect.getType().getName() + ":" + effect.getDuration() + ":" + effect.getAmplifier();
	            meta.getPersistentDataContainer().set(
	                new org.bukkit.NamespacedKey(BrewingNStuff.instance, key), 
	                org.bukkit.persistence.PersistentDataType.STRING, 
	                value
	            );
	            // The index grows once per effect, so after the loop it equals effects.size(), the
	            // value stored as effect_count, and the keys run from effect_0 to one below that
	            // count.
	            effectIndex++;
	        }
	        
	        // Store total effect count
	        meta.getPersistentDataContainer().set(
	            new org.bukkit.NamespacedKey(BrewingNStuff.instance, "effect_count"), 
	            org.bukkit.persistence.PersistentDataType.INTEGER, 
	            effects.size()
	        );
	    }
	    
	    // Writing the meta back attaches the name, lore and data to the feather.
	    syringe.setItemMeta(meta);
	    return syringe;
	}
	
	/**
	 * Soda fountain: a cauldron with a redstone block right on top and glass on at least two of
	 * its four sides mixes drinks from the player's inventory. onMix also reacts to cauldron
	 * clicks but checks for glass two blocks up, so a cauldron that fits both layouts runs both
	 * handlers on one click. The chain tries dog drinks, then juices, then sodas, and the first
	 * full set wins.
	 */
	@EventHandler
	public void onSodaFountain(PlayerInteractEvent e) {
	    if(e.getAction() != Action.RIGHT_CLICK_BLOCK) return;
	    if(e.getHand() != EquipmentSlot.HAND) return;
	    if(e.getClickedBlock().getType() != Material.CAULDRON) return;

	    Block cauldron = e.getClickedBlock();
	    Block top = cauldron.getRelative(0, 1, 0);
	    if(top.getType() != Material.REDSTONE_BLOCK) return;

	    // Check for at least two glass blocks around cauldron
	    int glassCount = 0;
	    // Only the four horizontal neighbours are counted; corners and the blocks above and below
	    // are ignored. Two glass sides, for example north and east, are enough.
	    Block north = cauldron.getRelative(0, 0, -1);
	    Block south = cauldron.getRelative(0, 0, 1);
	    Block east = cauldron.getRelative(1, 0, 0);
	    Block west = cauldron.getRelative(-1, 0, 0);
	    if(north.getType() == Material.GLASS) glassCount++;
	    if(south.getType() == Material.GLASS) glassCount++;
	    if(east.getType() == Material.GLASS) glassCount++;
	    if(west.getType() == Material.GLASS) glassCount++;
	    if(glassCount < 2) return;

	    Player p = e.getPlayer();
	    Inventory inv = p.getInventory();

	    // DOG DRINKS - Milk + Dog-friendly ingredients
	    if(inv.contains(Material.MILK_BUCKET) && inv.contains(Material.BONE)) {
	        // Milk with a bone is tested first, so a player who has milk and a bone gets the Puppy
	        // Pup-Cup even when also holding berries or cocoa.
	        inv.removeItem(new ItemStack(Material.MILK_BUCKET, 1));
	        inv.addItem(new ItemStack(Material.BUCKET));
	        inv.removeItem(new ItemStack(Material.BONE, 1));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.PUPPY_PUP_CUP);
	        p.playSound(p.getLocation(), Sound.ENTITY_WOLF_WHINE, 1f, 1.5f);
	        p.sendMessage("§eWoof! Puppy Pup-Cup ready!");
	    }
	    else if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(new ItemStack(Material.SWEET_BERRIES), 3)) {
	        // Needs three berries; with fewer the chain moves on, and berries with sugar and water
	        // can still make Berry Soda further down.
	        inv.removeItem(new ItemStack(Material.MILK_BUCKET, 1));
	        inv.addItem(new ItemStack(Material.BUCKET));
	        inv.removeItem(new ItemStack(Material.SWEET_BERRIES, 3));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.BERRY_PUP_CUP);
	        p.playSound(p.getLocation(), Sound.BLOCK_SWEET_BERRY_BUSH_PICK_BERRIES, 1f, 1.2f);
	        p.sendMessage("§dBerry Pup-Cup for good doggos!");
	    }
	    else if(inv.contains(Material.MILK_BUCKET) && inv.containsAtLeast(new ItemStack(Material.COCOA_BEANS), 2)) {
	        inv.removeItem(new ItemStack(Material.MILK_BUCKET, 1));
	        inv.addItem(new ItemStack(Material.BUCKET));
	        // Takes two cocoa, the amount the check asked for.
	        inv.removeItem(new ItemStack(Material.COCOA_BEANS, 2));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.CHOCO_PUP_CUP);
	        p.playSound(p.getLocation(), Sound.BLOCK_HONEY_BLOCK_SLIDE, 1f, 1f);
	        p.sendMessage("§8Choco Pup-Cup - chocolate for pups!");
	    }

	    // JUICES - Natural fruit juices
	    else if(inv.contains(Material.ORANGE_DYE) && inv.contains(Material.WATER_BUCKET) && inv.contains(Material.SUGAR)) {
	        inv.removeItem(new ItemStack(Material.ORANGE_DYE, 1));
	        inv.removeItem(new ItemStack(Material.WATER_BUCKET, 1));
	        // Each water recipe takes the water bucket and adds an empty one back.
	        inv.addItem(new ItemStack(Material.BUCKET));
	        inv.removeItem(new ItemStack(Material.SUGAR, 1));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.ORANGE_JUICE);
	        p.playSound(p.getLocation(), Sound.BLOCK_BUBBLE_COLUMN_UPWARDS_AMBIENT, 1f, 1.5f);
	        p.sendMessage("§aFresh Orange Juice!");
	    }
	    else if(inv.contains(Material.APPLE) && inv.contains(Material.WATER_BUCKET)) {
	        inv.removeItem(new ItemStack(Material.APPLE, 1));
	        inv.removeItem(new ItemStack(Material.WATER_BUCKET, 1));
	        inv.addItem(new ItemStack(Material.BUCKET));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.APPLE_JUICE);
	        p.playSound(p.getLocation(), Sound.BLOCK_BUBBLE_COLUMN_UPWARDS_AMBIENT, 1f, 1.3f);
	        p.sendMessage("§aFresh Apple Juice!");
	    }

	    // SODAS - Carbonated sugary drinks
	    else if(inv.contains(Material.SWEET_BERRIES) && inv.contains(Material.SUGAR) && inv.contains(Material.WATER_BUCKET)) {
	        // Tested before Cola, so a player with berries, two sugar, cocoa and water gets Berry
	        // Soda.
	        inv.removeItem(new ItemStack(Material.SWEET_BERRIES, 1));
	        inv.removeItem(new ItemStack(Material.SUGAR, 1));
	        inv.removeItem(new ItemStack(Material.WATER_BUCKET, 1));
	        inv.addItem(new ItemStack(Material.BUCKET));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.BERRY_SODA);
	        p.playSound(p.getLocation(), Sound.BLOCK_BUBBLE_COLUMN_UPWARDS_AMBIENT, 1f, 1.7f);
	        p.sendMessage("§dFizzy Berry Soda!");
	    }
	    else if(inv.contains(Material.COCOA_BEANS) && inv.containsAtLeast(new ItemStack(Material.SUGAR), 2) && inv.contains(Material.WATER_BUCKET)) {
	        inv.removeItem(new ItemStack(Material.COCOA_BEANS, 1));
	        // Cola takes two sugar, matching the containsAtLeast check.
	        inv.removeItem(new ItemStack(Material.SUGAR, 2));
	        inv.removeItem(new ItemStack(Material.WATER_BUCKET, 1));
	        inv.addItem(new ItemStack(Material.BUCKET));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.COLA);
	        p.playSound(p.getLocation(), Sound.BLOCK_BUBBLE_COLUMN_UPWARDS_AMBIENT, 1f, 1.6f);
	        p.sendMessage("§8Classic Cola!");
	    }
	 // SPICY SODAS
	    else if(inv.contains(Material.BROWN_DYE) && inv.contains(Material.SUGAR) && inv.contains(Material.WATER_BUCKET) && inv.contains(Material.GLOWSTONE_DUST)) {
	        // Ginger Ale uses the Root Beer ingredients plus glowstone dust and is tested first,
	        // so holding glowstone with brown dye, sugar and water always gives Ginger Ale.
	        inv.removeItem(new ItemStack(Material.BROWN_DYE, 1));
	        inv.removeItem(new ItemStack(Material.SUGAR, 1));
	        inv.removeItem(new ItemStack(Material.WATER_BUCKET, 1));
	        inv.addItem(new ItemStack(Material.BUCKET));
	        inv.removeItem(new ItemStack(Material.GLOWSTONE_DUST, 1));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.GINGER_ALE);
	        p.playSound(p.getLocation(), Sound.BLOCK_BUBBLE_COLUMN_UPWARDS_AMBIENT, 1f, 1.5f);
	        p.sendMessage("§fSpicy Ginger Ale!");
	    }

	    else if(inv.contains(Material.BROWN_DYE) && inv.contains(Material.SUGAR) && inv.contains(Material.WATER_BUCKET)) {
	        inv.removeItem(new ItemStack(Material.BROWN_DYE, 1));
	        inv.removeItem(new ItemStack(Material.SUGAR, 1));
	        inv.removeItem(new ItemStack(Material.WATER_BUCKET, 1));
	        inv.addItem(new ItemStack(Material.BUCKET));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.ROOT_BEER);
	        p.playSound(p.getLocation(), Sound.BLOCK_BUBBLE_COLUMN_UPWARDS_AMBIENT, 1f, 1.4f);
	        p.sendMessage("§6Creamy Root Beer!");
	    }

	    else if(inv.contains(Material.YELLOW_DYE) && inv.contains(Material.GREEN_DYE) && inv.containsAtLeast(new ItemStack(Material.SUGAR), 2) && inv.contains(Material.WATER_BUCKET)) {
	        inv.removeItem(new ItemStack(Material.YELLOW_DYE, 1));
	        inv.removeItem(new ItemStack(Material.GREEN_DYE, 1));
	        // Lemon Lime takes two sugar along with one yellow dye and one green dye.
	        inv.removeItem(new ItemStack(Material.SUGAR, 2));
	        inv.removeItem(new ItemStack(Material.WATER_BUCKET, 1));
	        inv.addItem(new ItemStack(Material.BUCKET));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.LEMON_LIME_SODA);
	        p.playSound(p.getLocation(), Sound.BLOCK_BUBBLE_COLUMN_UPWARDS_AMBIENT, 1f, 1.8f);
	        p.sendMessage("§eZesty Lemon Lime Soda!");
	    }
	    

	    else if(inv.contains(Material.WATER_BUCKET) && inv.contains(Material.GLOWSTONE_DUST)) {
	        // Last branch: water and glowstone make Sparkling Water only when no soda above
	        // matched; a player who also holds brown dye and sugar gets Ginger Ale instead.
	        inv.removeItem(new ItemStack(Material.WATER_BUCKET, 1));
	        inv.addItem(new ItemStack(Material.BUCKET));
	        inv.removeItem(new ItemStack(Material.GLOWSTONE_DUST, 1));
	        p.getWorld().dropItemNaturally(p.getLocation(), ItemManager.SPARKLING_WATER);
	        p.playSound(p.getLocation(), Sound.BLOCK_BUBBLE_COLUMN_UPWARDS_AMBIENT, 1f, 1.2f);
	        p.sendMessage("§bSparkling Water!");
	    }
	    
	}

}
