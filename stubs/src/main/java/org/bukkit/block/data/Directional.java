// Stand-in for Bukkit's Directional: the data of a block that faces one way, such as a tripwire hook.
package org.bukkit.block.data;

import org.bukkit.block.BlockFace;

public class Directional implements BlockData {

    private final BlockFace facing;

    public Directional(BlockFace facing) {
        this.facing = facing;
    }

    public BlockFace getFacing() {
        return facing;
    }
}
