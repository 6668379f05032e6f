// Stand-in for Bukkit's LeatherArmorMeta, named by ItemBuilder.setColor.
package org.bukkit.inventory.meta;

import org.bukkit.Color;

/**
 * Bukkit's LeatherArmorMeta is an interface.
 */
public abstract class LeatherArmorMeta extends ItemMeta {
    public abstract void setColor(Color color);
}
