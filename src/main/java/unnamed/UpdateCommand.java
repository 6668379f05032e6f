/*
 * Handles the checkupdate subcommand by reporting the update checker's stored status and versions
 * to the player who ran it. All of the work happens in the task handed to runAsync, and the method
 * itself returns false.
 */
package unnamed;

import me.sellelio.enchantshop.EnchantShop;
import me.sellelio.enchantshop.UpdateChecker;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class UpdateCommand extends PluginModule implements SubCommand {

    public UpdateCommand(EnchantShop plugin) {
        super(plugin);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        runAsync(() -> {
            // Senders other than players get no reply at all.
            if (sender instanceof Player) {
                Player player = (Player) sender;

                // Rechecks the node registered for this subcommand, looked up by args[0] as the
                // player typed it.
                if (player.hasPermission(CommandHandler.permissionNodes.get(args[0]))) {

                    String currentVersion = getPlugin().getUpdateChecker().getCurrentVersion();
                    String newVersion = getPlugin().getUpdateChecker().getLatestVersion();
                    String updateURL = getPlugin().getUpdateChecker().getDownloadUrl();

                    // Only the three known statuses produce a message; any other status leaves the
                    // player without a reply.
                    if (getPlugin().getUpdateChecker().getStatus() == UpdateChecker.UpdateStatus.OUT_DATED) {
                        player.sendMessage(ChatUtils.colorize("&6[EnchantShop] &eThe server is running on an old " +
                                "version of EnchantShop. Your version is &a" + currentVersion + " &eand the " +
                                "latest version is &a" + newVersion + ". &eDownload it at &a" + updateURL));
                    } else if (getPlugin().getUpdateChecker().getStatus() == UpdateChecker.UpdateStatus.UNRELEASED) {
                        player.sendMessage(ChatUtils.colorize("&6[EnchantShop] &eYour server is running a &adevelopment build &eof EnchantShop. Report any issues to MaxTurner (Not released on Spigot)"));
                    } else if (getPlugin().getUpdateChecker().getStatus() == UpdateChecker.UpdateStatus.UP_TO_DATE) {
                        player.sendMessage(ChatUtils.colorize("&6[EnchantShop] &eThe server is running on the most up to date version of the plugin, no downloads are required."));
                    }
                }
            }
        });
        return false;
    }
}
