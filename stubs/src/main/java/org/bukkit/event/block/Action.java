// Stand-in for Bukkit's Action: what a player's click was.
package org.bukkit.event.block;

public enum Action {
    /**
     * Right clicks only; Bukkit also has left clicks and PHYSICAL.
     */
    RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK
}
