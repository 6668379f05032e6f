// Stand-in for Bukkit's Action of a PlayerInteractEvent.
package org.bukkit.event.block;

public enum Action {
    /**
     * Bukkit also has left clicks and physical.
     */
    RIGHT_CLICK_BLOCK
}
