// Stand-in for Bukkit's SkullMeta, named by ItemBuilder.setSkullOwner.
package org.bukkit.inventory.meta;

/**
 * Bukkit's SkullMeta is an interface.
 */
public abstract class SkullMeta extends ItemMeta {
    public abstract boolean setOwner(String owner);
}
