// Stand-in for Bukkit's BlockData: a block's data beyond its type.
package org.bukkit.block.data;

public interface BlockData {
}
