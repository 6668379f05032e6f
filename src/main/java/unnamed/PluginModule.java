/*
 * Base for the plug-in's parts: it holds the EnchantShop instance and, if asked, registers the
 * subclass as an event listener. It also wraps the Bukkit scheduler for main-thread, asynchronous
 * and delayed tasks.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;

public class PluginModule implements Listener
{
    private final EnchantShop plugin;

    public PluginModule(EnchantShop plugin)
    {
        this(plugin, false);
    }

    public PluginModule(EnchantShop plugin, boolean listener)
    {
        this.plugin = plugin;

        if (listener) {
            plugin.getServer().getPluginManager().registerEvents(this, plugin);
        }
    }

    public EnchantShop getPlugin()
    {
        return plugin;
    }

    public void runSync(Runnable runnable)
    {
        Bukkit.getScheduler().runTask(plugin, runnable);
    }

    public void runAsync(Runnable runnable)
    {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, runnable);
    }

    /**
     * The delay is counted in server ticks.
     */
    public void runDelayed(Runnable runnable, long ticks)
    {
        Bukkit.getScheduler().runTaskLater(plugin, runnable, ticks);
    }
}
