/*
 * Keeps enchantments.yml in the data folder, mapping each enchantment's name to the aliases a shop
 * sign may use for it. load first adds a lowercase-name default for every enchantment and saves
 * the file. It then fills the sign manager's alias and permission maps from the file.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;

public class DataFile extends PluginModule implements Configurable {

    private final File file;
    private final FileConfiguration config;

    public DataFile(EnchantShop plugin) {
        super(plugin);
        file = new File(plugin.getDataFolder(), "enchantments.yml");
        config = YamlConfiguration.loadConfiguration(file);
    }

    // Enchantment name, the aliases a shop sign may name it by
    @Override
    public void addDefaults() {
        for (Enchantment enchantment : Enchantment.values()) {
            getConfig().addDefault(enchantment.getName(), Collections.singletonList(enchantment.getName().toLowerCase()));
        }
        // Copying the defaults in keeps the aliases already in the file and only adds enchantments
        // that are missing from it.
        getConfig().options().copyDefaults(true);
        save();
    }

    @Override
    public void load() {
        addDefaults();
        for (Enchantment enchantment : Enchantment.values()) {
            getPlugin().getSignManager().getEnchantments().put(enchantment, getConfig().getStringList(enchantment.getName()));
            // The permission follows the lowercase name, so DAMAGE_ALL needs
            // enchantshop.purchase.damage_all.
            getPlugin().getSignManager().getEnchantPermissions().put(enchantment, "enchantshop.purchase." + enchantment.getName().toLowerCase());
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
}
