// Stand-in for Bukkit's EquipmentSlot: the hand that raised a PlayerInteractEvent.
package org.bukkit.inventory;

/**
 * Bukkit also has armour slots.
 */
public enum EquipmentSlot {
    HAND, OFF_HAND
}
