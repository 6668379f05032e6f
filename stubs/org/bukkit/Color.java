// Stand-in for Bukkit's Color, named by ItemBuilder.setColor.
package org.bukkit;

public final class Color {
}
