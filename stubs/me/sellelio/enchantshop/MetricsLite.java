// Stand-in for bStats' MetricsLite: the metrics service cannot be reached here, so nothing is sent.
package me.sellelio.enchantshop;

import org.bukkit.plugin.java.JavaPlugin;

public class MetricsLite {

    public MetricsLite(JavaPlugin plugin) {
    }
}
