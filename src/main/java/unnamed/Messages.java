/*
 * Keeps the plugin's chat texts in messages.yml. load first writes any missing default into the
 * file, then puts every top-level entry, with & color codes translated, into a static map that
 * other classes read by key, such as no-permission.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Messages extends PluginModule implements Configurable {

    /**
     * Static and never cleared, so before load every lookup gives null, and a repeated load
     * overwrites existing keys without dropping old ones.
     */
    private static Map<String, String> messages = new HashMap<>();
    private final File file;
    private final FileConfiguration config;

    public Messages(EnchantShop plugin) {
        super(plugin);
        file = new File(plugin.getDataFolder(), "messages.yml");
        config = YamlConfiguration.loadConfiguration(file);
    }

    @Override
    public void addDefaults() {
        getConfig().addDefault("purchase-success", "&aYou bought {enchantment} for {amount} {type}.");
        getConfig().addDefault("not-found-funds", "&cYou need {amount} {type} to buy {enchantment}.");
        getConfig().addDefault("payment-type-set", "&aThis shop now takes {type}.");
        getConfig().addDefault("invalid-shop", "&cA shop sign needs an enchantment, a level and a price.");
        getConfig().addDefault("no-permission", "&cYou do not have permission to buy this enchantment.");
        getConfig().addDefault("no-create-permission", "&cYou do not have permission to create an enchantment shop.");
        // With copyDefaults on, save writes the defaults out and getKeys includes them; keys
        // already in the file keep their own text.
        getConfig().options().copyDefaults(true);
        save();
    }

    @Override
    public void load() {
        // Defaults go in first so a new or partial file still yields every message key.
        addDefaults();
        for (String key : getConfig().getKeys(false)) {
            messages.put(key, ChatUtils.colorize(getConfig().getString(key)));
        }
    }

    @Override
    public void save() {
        try {
            getConfig().save(file);
        } catch (IOException e) {
            getPlugin().getLogger().severe("Could not save " + file.getName() + ": " + e);
        }
    }

    @Override
    public FileConfiguration getConfig() {
        return config;
    }

    public static Map<String, String> getMessages() {
        return messages;
    }
}
