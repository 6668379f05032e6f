/*
 * Reads the plugin's config.yml into cached fields. load() first writes any missing defaults back
 * to the file, then copies each setting and colourizes the sign title. Values are read once per
 * load, so later edits to the config are not seen until load() runs again.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;

import org.bukkit.configuration.file.FileConfiguration;

public class ConfigManager extends PluginModule implements Configurable {

    private boolean checkForUpdates;
    private String signTitle;
    private boolean useVault;
    private boolean permissionRequired;

    public ConfigManager(EnchantShop plugin) {
        super(plugin);
    }

    @Override
    public void addDefaults() {
        getConfig().addDefault("check-for-updates", true);
        getConfig().addDefault("sign-title", "&8[&3Enchant&8]");
        getConfig().addDefault("use-vault", true);
        getConfig().addDefault("purchase-permission", false);
        // copyDefaults together with saveConfig writes missing keys into the file, so a fresh or
        // partial config gains all four entries.
        getConfig().options().copyDefaults(true);
        getPlugin().saveConfig();
    }

    @Override
    public void load() {
        addDefaults();
        checkForUpdates = getConfig().getBoolean("check-for-updates");
        // Colour codes in sign-title are translated once here, so getSignTitle returns the
        // coloured form.
        signTitle = ChatUtils.colorize(getConfig().getString("sign-title"));
        useVault = getConfig().getBoolean("use-vault");
        permissionRequired = getConfig().getBoolean("purchase-permission");
    }

    @Override
    public void save() {
        getPlugin().saveConfig();
    }

    @Override
    public FileConfiguration getConfig() {
        return getPlugin().getConfig();
    }

    public boolean getCheckForUpdates() {
        return checkForUpdates;
    }

    public String getSignTitle() {
        return signTitle;
    }

    public boolean getUseVault() {
        return useVault;
    }

    public boolean isPermissionRequired() {
        return permissionRequired;
    }
}
