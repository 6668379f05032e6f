/*
 * Sends debug chat output to the players who have switched debug on. A static list of UUIDs
 * records who receives messages, and a static flag gates the plain-text debug method. All state is
 * static, so it is shared across the whole plugin.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PurchaseLogger {

    /**
     * Global switch, checked only by debug(); starts on.
     */
    private static boolean enabled = true;
    /**
     * Holds UUIDs rather than Player objects, so membership survives a player logging out and back
     * in.
     */
    private static List<UUID> debugPlayers = new ArrayList<>();

    public static boolean isEnabled() {
        return enabled;
    }

    public static void toggle() {
        enabled = !enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /**
     * Flips membership: an absent player is added and a present one is removed.
     */
    public static void toggleDebug(Player player) {
        if (!debugPlayers.contains(player.getUniqueId())) {
            debugPlayers.add(player.getUniqueId());
        } else {
            debugPlayers.remove(player.getUniqueId());
        }
    }

    public static void addDebugPlayer(UUID uuid) {
        if (!debugPlayers.contains(uuid)) {
            debugPlayers.add(uuid);
        }
    }

    public static void removeDebugPlayer(UUID uuid) {
        if (debugPlayers.contains(uuid)) {
            debugPlayers.remove(uuid);
        }
    }

    public static List<UUID> getDebugPlayers() {
        // Returns the live list, so callers that change it change who receives debug output.
        return debugPlayers;
    }

    public static void debug(String msg) {

        if (!isEnabled()) {
            return;
        }

        msg = colorize(msg);

        for (Player player : Bukkit.getOnlinePlayers()) {
            if (debugPlayers.contains(player.getUniqueId())) {
                // The blank line before each message sets debug output apart in chat.
                player.sendMessage(" ");
                player.sendMessage(colorize("&7[DEBUG] &f" + msg));
            }
        }
    }

    public static void broadcastDebug(TextComponent component, String hover) {
        TextComponent output = new TextComponent(ChatColor.GRAY + "[DEBUG] " + ChatColor.RESET);

        output.addExtra(component);
        // The hover text appears when the debug line is hovered in chat; the whole line, prefix
        // included, carries it.
        output.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hover).create()));

        Bukkit.getOnlinePlayers().forEach(player -> {
            if (debugPlayers.contains(player.getUniqueId())) {
                player.sendMessage(" ");
                player.spigot().sendMessage(output);
            }
        });
    }

    private static String colorize(String message) {
        // Fully qualified because the bungee ChatColor import takes the short name in this file.
        return org.bukkit.ChatColor.translateAlternateColorCodes('&', message);
    }
}
