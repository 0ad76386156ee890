// Stand-in for Bukkit's BlockState: what a block holds beyond its type.
package org.bukkit.block;

public class BlockState {

    protected final Block block;

    public BlockState(Block block) {
        this.block = block;
    }
}
