// Stand-in for Bukkit's Dispenser: 9 slots.
package org.bukkit.block;

public class Dispenser extends Container {

    public Dispenser(Block block) {
        super(block);
    }
}
