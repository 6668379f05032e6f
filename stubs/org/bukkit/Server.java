// Stand-in for the Minecraft server: loads Vault's stand-in and the plug-in of plugin.yml, runs their commands and events.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import net.milkbowl.vault.Vault;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final File folder;
    private final PrintStream out;

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        Bukkit.setServer(this);
    }

    public void start() throws IOException, ReflectiveOperationException {
        enable(new PluginDescriptionFile("Vault", "1.7", Vault.class.getName()));
        try (InputStream in = getClass().getResourceAsStream("/plugin.yml")) {
            enable(new PluginDescriptionFile(in));
        }
    }

    private void enable(PluginDescriptionFile description) throws ReflectiveOperationException {
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        File dataFolder = new File(folder, "plugins/" + description.getName());
        dataFolder.mkdirs();
        plugin.init(this, description, dataFolder, new Logger(description.getName(), null) {
            @Override
            public void log(LogRecord record) {
                out.println("[" + record.getLevel() + "] [" + getName() + "] " + record.getMessage());
            }
        });
        pluginManager.addPlugin(plugin);
        plugin.getLogger().info("Enabling " + description.getName() + " v" + description.getVersion());
        plugin.onEnable();
    }

    public void stop() {
        // Disables plug-ins in load order, unlike Bukkit, which disables them from the last loaded
        // to the first.
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            plugin.getLogger().info("Disabling " + plugin.getName());
            plugin.onDisable();
        }
    }

    public void join(Player player) {
        onlinePlayers.add(player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        // The label is matched exactly as typed, unlike Bukkit, which lowercases it and also
        // accepts aliases.
        PluginCommand command = getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        // The executor is called directly. Unlike Bukkit, no plugin.yml permission is tested, no
        // usage message is sent on false, and a thrown exception isn't wrapped in
        // CommandException.
        return command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getCommand(words[0]);
        List<String> completions = command != null && command.getExecutor() instanceof TabCompleter
                ? ((TabCompleter) command.getExecutor()).onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))
                : null;
        return completions == null ? Collections.emptyList() : completions;
    }

    private PluginCommand getCommand(String label) {
        for (JavaPlugin plugin : pluginManager.getPlugins()) {
            if (plugin.getCommand(label) != null) {
                return plugin.getCommand(label);
            }
        }
        return null;
    }

    public Collection<Player> getOnlinePlayers() {
        return onlinePlayers;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }
}
