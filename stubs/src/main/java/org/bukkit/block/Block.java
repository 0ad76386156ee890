// Stand-in for Bukkit's Block: one block of the world, with its facing and, for a container, its inventory.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.block.data.Directional;
import org.bukkit.inventory.Inventory;

public class Block {

    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private BlockFace facing = BlockFace.NORTH;
    Inventory inventory;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    /** Sets the block; a barrel or a dispenser gets a new, empty inventory. */
    public void setType(Material type, BlockFace facing) {
        this.type = type;
        this.facing = facing;
        inventory = type == Material.BARREL ? new Inventory(27) : type == Material.DISPENSER ? new Inventory(9) : null;
    }

    public Block getRelative(int dx, int dy, int dz) {
        return world.getBlockAt(x + dx, y + dy, z + dz);
    }

    public Block getRelative(BlockFace face) {
        return getRelative(face.getModX(), face.getModY(), face.getModZ());
    }

    public BlockState getState() {
        return type == Material.BARREL ? new Barrel(this)
                : type == Material.DISPENSER ? new Dispenser(this) : new BlockState(this);
    }

    /**
     * Only a tripwire hook gets Directional data here; in Bukkit a dispenser, smoker or barrel is
     * Directional too.
     */
    public BlockData getBlockData() {
        return type == Material.TRIPWIRE_HOOK ? new Directional(facing) : new BlockData() {
        };
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }
}
