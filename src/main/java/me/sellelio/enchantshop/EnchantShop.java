/*
 * Bootstraps the plugin. onEnable publishes the instance for static lookup, builds every shop
 * module, registers the command and listeners, then loads configuration, data and messages before
 * reporting update status and trying to attach a Vault economy. The getters expose the modules to
 * the rest of the plugin, so other code reaches shared state through getInstance() or through the
 * plugin reference it was built with. Order matters here: the instance is set before
 * CommandHandler is built, and config values are read only after load().
 */
package me.sellelio.enchantshop;

import java.util.logging.Level;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

import unnamed.BlockListener;
import unnamed.CommandHandler;
import unnamed.ConfigManager;
import unnamed.DataFile;
import unnamed.InventoryListener;
import unnamed.Messages;
import unnamed.MoneyPayment;
import unnamed.PatchNoteRegistry;
import unnamed.PatchNotesMenu;
import unnamed.PaymentMenu;
import unnamed.RegisteredEnchantsMenu;
import unnamed.ShopSignParser;
import unnamed.SignListener;
import unnamed.UpdateNotifier;
import unnamed.XpPurchase;

public class EnchantShop extends JavaPlugin {

    /**
     * Set in onEnable and cleared in onDisable, so getInstance() returns null while the plugin is
     * not enabled.
     */
    private static EnchantShop instance;
    private ShopSignParser signManager;
    private UpdateChecker updateChecker;
    private PatchNoteRegistry patchNoteRegistry;
    private PaymentMenu paymentMenu;
    private RegisteredEnchantsMenu registeredEnchantsMenu;
    private PatchNotesMenu patchNotesMenu;
    private XpPurchase xpPurchase;
    private MoneyPayment moneyPurchase;
    private ConfigManager configManager;
    private Messages messages;
    private DataFile dataFile;

    /**
     * Stays null unless hookEconomy succeeds, so callers of getEconomy() must handle null when
     * use-vault is off or Vault is absent.
     */
    private Economy economy = null;

    @Override
    public void onEnable() {

        // Must come before registerCommands, because CommandHandler's constructor fetches the
        // plugin through getInstance().
        instance = this;

        updateChecker = new UpdateChecker(this, 14273);

        new MetricsLite(this);

        // Modules are only constructed here; the files they read are loaded further down, after
        // commands and listeners are registered.
        initSignManagers();
        initMenus();
        initConfigs();
        initPurchases();

        registerCommands();
        registerListeners();

        // Config loads first so that the update check and the use-vault test below see the values
        // from disk plus their defaults.
        getConfigManager().load();
        getDataFile().load();
        getMessages().load();

        // Update status is logged only when check-for-updates is true; any status other than the
        // three handled prints nothing.
        if (getConfigManager().getCheckForUpdates()) {
            if (getUpdateChecker().getStatus() == UpdateChecker.UpdateStatus.UP_TO_DATE) {
                getLogger().info("The server is running on the latest version of EnchantShop.");
            } else if (getUpdateChecker().getStatus() == UpdateChecker.UpdateStatus.OUT_DATED) {
                getLogger().info("The server is running on an old version of EnchantShop. " +
                        "Your version is " + getUpdateChecker().getCurrentVersion() + " and the latest version is " +
                        getUpdateChecker().getLatestVersion() + ". Download it at " + getUpdateChecker().getDownloadUrl());
            } else if (getUpdateChecker().getStatus() == UpdateChecker.UpdateStatus.UNRELEASED) {
                getLogger().info("Your server is running a development build of EnchantShop. Report any issues to MaxTurner (Not released on Spigot)");
            }
        }

        // hookEconomy reads use-vault, so it must run after the config load above.
        if (!hookEconomy()) {
            getLogger().log(Level.WARNING, "Cannot hook up into an economy class or use-vault is disabled in the config therefore the money transaction type is unavailable.");
        } else {
            getLogger().info("Successfully hooked up into Vault!");
        }
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    private void initMenus() {
        paymentMenu = new PaymentMenu(this);
        registeredEnchantsMenu = new RegisteredEnchantsMenu(this);
        patchNotesMenu = new PatchNotesMenu(this);
    }

    private void registerCommands() {
        // The enchantshop command must be declared in the plugin descriptor, since getCommand
        // returns null for an undeclared name.
        getCommand("enchantshop").setExecutor(new CommandHandler());
    }

    private void initSignManagers() {
        signManager = new ShopSignParser(this);
        patchNoteRegistry = new PatchNoteRegistry(this);
    }

    private void registerListeners() {
        // The listener objects are created and not stored; nothing here keeps a reference to them.
        new BlockListener(this);
        new InventoryListener(this);
        new SignListener(this);
        new UpdateNotifier(this);
    }

    private void initPurchases() {
        xpPurchase = new XpPurchase(this);
        moneyPurchase = new MoneyPayment(this);
    }

    private void initConfigs() {

        configManager = new ConfigManager(this);
        messages = new Messages(this);
        dataFile = new DataFile(this);

    }

    /**
     * Returns false at the first missing piece: use-vault disabled, no plugin named Vault, no
     * Economy service registered, or a null provider. Only a non-null provider counts as success.
     */
    private boolean hookEconomy() {

        if (!getConfigManager().getUseVault()) {
            return false;
        }

        if (getServer().getPluginManager().getPlugin("Vault") == null) {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        economy = rsp.getProvider();
        return economy != null;
    }

    public static EnchantShop getInstance() {
        return instance;
    }

    public ShopSignParser getSignManager() {
        return signManager;
    }

    public UpdateChecker getUpdateChecker() {
        return updateChecker;
    }

    public PatchNoteRegistry getPatchNoteRegistry() {
        return patchNoteRegistry;
    }

    public PaymentMenu getPaymentMenu() {
        return paymentMenu;
    }

    public RegisteredEnchantsMenu getRegisteredEnchantsMenu() {
        return registeredEnchantsMenu;
    }

    public PatchNotesMenu getPatchNotesMenu() {
        return patchNotesMenu;
    }

    public XpPurchase getXpPurchase() {
        return xpPurchase;
    }

    public MoneyPayment getMoneyPurchase() {
        return moneyPurchase;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    public Messages getMessages() {
        return messages;
    }

    public DataFile getDataFile() {
        return dataFile;
    }

    public Economy getEconomy() {
        return economy;
    }
}
