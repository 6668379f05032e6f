// Stand-in for Bukkit's Material: the items the plug-in and the console use.
package org.bukkit;

public enum Material {
    AIR, BOOK, PAPER, ENCHANTED_BOOK, DIAMOND_SWORD, DIAMOND_PICKAXE
}
