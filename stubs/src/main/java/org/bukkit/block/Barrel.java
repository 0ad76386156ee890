// Stand-in for Bukkit's Barrel: 27 slots.
package org.bukkit.block;

public class Barrel extends Container {

    public Barrel(Block block) {
        super(block);
    }
}
