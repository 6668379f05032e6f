// Stand-in for the Vault plug-in: registers its in-memory Economy as the server's economy service.
package net.milkbowl.vault;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {

    @Override
    public void onEnable() {
        // Registers an in-memory economy at once, whereas Vault registers one only for an
        // installed economy plugin.
        getServer().getServicesManager().register(Economy.class, new Economy());
    }
}
