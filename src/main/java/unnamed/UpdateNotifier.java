/*
 * On player join, schedules a check through runDelayed with a delay of 40. When update checks are
 * enabled in the config and the player has enchantshop.notify-update, it tells them whether the
 * server runs an outdated or an unreleased build.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;
import me.sellelio.enchantshop.UpdateChecker;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.PlayerJoinEvent;

public class UpdateNotifier extends PluginModule
{
    public UpdateNotifier(EnchantShop plugin)
    {
        super(plugin, true);
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event)
    {
        runDelayed(() -> {
            final Player player = event.getPlayer();

            // Both the permission and the config switch must pass, so with update checks turned
            // off no player is told anything.
            if (player.hasPermission("enchantshop.notify-update") && getPlugin().getConfigManager().getCheckForUpdates()) {
                final String currentVersion = getPlugin().getUpdateChecker().getCurrentVersion();
                final String newVersion = getPlugin().getUpdateChecker().getLatestVersion();
                final String updateURL = getPlugin().getUpdateChecker().getDownloadUrl();

                // OUT_DATED sends the current and latest versions with the download URL,
                // UNRELEASED warns of a development build, and any other status sends nothing.
                if (getPlugin().getUpdateChecker().getStatus() == UpdateChecker.UpdateStatus.OUT_DATED) {
                    player.sendMessage(ChatUtils.colorize("&6[EnchantShop] &eThe server is running on an old version of EnchantShop. " +
                            "Your version is &a" + currentVersion + " &eand the latest version is &a" + newVersion + ". " +
                                        "&eDownload it at &a" + updateURL));
                } else if (getPlugin().getUpdateChecker().getStatus() == UpdateChecker.UpdateStatus.UNRELEASED) {
                    player.sendMessage(ChatUtils.colorize("&6[EnchantShop] &eYour server is running a &adevelopment build &eof EnchantShop. " +
                            "Report any issues to ExampleDev (Not released on Spigot)"));
                }
            }
        }, 40);
    }
}
