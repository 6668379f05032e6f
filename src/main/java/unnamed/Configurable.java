package unnamed;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Contract for file-backed settings: ConfigManager calls addDefaults from load, so defaults exist
 * before values are read.
 */
public interface Configurable {

    /**
     * Used to add any default values to the configuration file.
     */
    void addDefaults();

    /**
     * Loads the configuration into memory.
     */
    void load();

    /**
     * Saves the configuration from memory.
     */
    void save();

    /**
     * Obtain the {@link FileConfiguration} provided by Bukkit.
     *
     * @return the configuration
     */
    FileConfiguration getConfig();

}
