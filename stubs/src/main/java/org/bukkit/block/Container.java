// Stand-in for Bukkit's Container: a block state whose inventory lives with the block.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Container extends BlockState {

    public Container(Block block) {
        super(block);
    }

    public Inventory getInventory() {
        return block.inventory;
    }
}
