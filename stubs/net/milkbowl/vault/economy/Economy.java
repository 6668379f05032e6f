// Stand-in for Vault's Economy: an in-memory account per player name.
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Vault's Economy is an interface that economy plug-ins implement; this stub fixes one in-memory
 * behaviour.
 */
public class Economy {
    private final Map<String, Double> accounts = new HashMap<>();

    public double getBalance(String playerName) {
        return accounts.getOrDefault(playerName, 0.0);
    }

    public boolean has(String playerName, double amount) {
        return getBalance(playerName) >= amount;
    }

    public EconomyResponse depositPlayer(String playerName, double amount) {
        accounts.put(playerName, getBalance(playerName) + amount);
        return new EconomyResponse(true);
    }

    public EconomyResponse withdrawPlayer(Player player, double amount) {
        if (!has(player.getName(), amount)) {
            return new EconomyResponse(false);
        }
        accounts.put(player.getName(), getBalance(player.getName()) - amount);
        return new EconomyResponse(true);
    }
}
